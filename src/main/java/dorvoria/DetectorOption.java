/*
 * A fixed set of option values that OptionGroup lists as choices; each has a saved name, a colour
 * int and a display label. Static helpers map size options to and from the minimap scale, booleans
 * to ENABLE or DISABLE, and saved names back to options for DetectorSettings.
 */
package dorvoria;

public final class DetectorOption
{
  public static final DetectorOption SIZE_1    = new DetectorOption("SIZE_1", -1610547456, "Normal Size");
  public static final DetectorOption SIZE_125  = new DetectorOption("SIZE_125", -1610547456, "25% Bigger");
  public static final DetectorOption SIZE_15   = new DetectorOption("SIZE_15", -1610547456, "50% Bigger");
  public static final DetectorOption SIZE_2    = new DetectorOption("SIZE_2", -1610547456, "100% Bigger");
  public static final DetectorOption ENABLE    = new DetectorOption("ENABLE", -1610547456, "ENABLE");
  public static final DetectorOption DISABLE   = new DetectorOption("DISABLE", -1593901056, "DISABLE");

  public static final DetectorOption RIGHT_MIDDLE = new DetectorOption("RIGHT_MIDDLE", -1610547456, "RIGHT_MIDDLE");
  public static final DetectorOption RIGHT_TOP    = new DetectorOption("RIGHT_TOP", -1610547456, "RIGHT_TOP");
  public static final DetectorOption RIGHT_BOTTOM = new DetectorOption("RIGHT_BOTTOM", -1610547456, "RIGHT_BOTTOM");
  public static final DetectorOption LEFT_MIDDLE  = new DetectorOption("LEFT_MIDDLE", -1610547456, "LEFT_MIDDLE");
  public static final DetectorOption LEFT_TOP     = new DetectorOption("LEFT_TOP", -1610547456, "LEFT_TOP");
  public static final DetectorOption LEFT_BOTTOM  = new DetectorOption("LEFT_BOTTOM", -1610547456, "LEFT_BOTTOM");
  public static final DetectorOption CENTER_TOP   = new DetectorOption("CENTER_TOP", -1610547456, "CENTER_TOP");

  public static final DetectorOption HORIZONTAL = new DetectorOption("HORIZONTAL", -1610547456, "Horizontal");
  public static final DetectorOption VERTICAL   = new DetectorOption("VERTICAL", -1610547456, "Vertical");

  public final  int    colour;
  private final String displayName;
  private       String name;
  /**
   * Declared after every constant so the array holds them rather than nulls. Its order is the
   * search order of fromName, whose fallback is therefore VERTICAL.
   */
  private static final DetectorOption[] VALUES = { SIZE_1, SIZE_125, SIZE_15, SIZE_2, ENABLE, DISABLE, RIGHT_MIDDLE, RIGHT_TOP, 
    RIGHT_BOTTOM, LEFT_MIDDLE, LEFT_TOP, LEFT_BOTTOM, CENTER_TOP, HORIZONTAL, VERTICAL };

  /**
   * Compares the scale exactly, so any scale other than 1, 1.25 or 1.5, such as 1.1, is reported
   * as SIZE_2. 1.25 and 1.5 are exact in float, so the float-to-double comparisons do match them.
   */
  public static DetectorOption currentSize()
  {
    if (Minimap.getInstance().getScale() == 1.0F)
      return SIZE_1;
    if (Minimap.getInstance().getScale() == 1.25D)
      return SIZE_125;
    if (Minimap.getInstance().getScale() == 1.5D) {
      return SIZE_15;
    }
    return SIZE_2;
  }

  /**
   * Any option other than SIZE_1, SIZE_125 or SIZE_15 gives 2.0. For example, fromName("SIZE_9")
   * yields VERTICAL, which maps to 2.0.
   */
  public static float scaleOf(DetectorOption option)
  {
    if (option == SIZE_1)
      return 1.0F;
    if (option == SIZE_125)
      return 1.25F;
    if (option == SIZE_15)
      return 1.5F;
    return 2.0F;
  }

  private DetectorOption(String name, int colour, String displayName)
  {
    this.name = name;
    this.colour = colour;
    this.displayName = displayName;
  }

  public static DetectorOption fromBoolean(boolean enabled) {
    if (enabled)
      return ENABLE;
    return DISABLE;
  }

  /**
   * Compares by identity, so only the ENABLE instance counts as enabled.
   */
  public static boolean isEnabled(DetectorOption option) {
    if (option == ENABLE)
      return true;
    return false;
  }

  // falls back to the last option when no name matches
  public static DetectorOption fromName(String name) {
    DetectorOption option = null;
    for (int i = 0; i < VALUES.length; i++) {
      option = VALUES[i];
      if (option.name.equals(name)) {
        return option;
      }
    }
    return option;
  }

  public final String getDisplayName()
  {
    return displayName; } 
  public final String getName() { return name; }

}
