/*
 * Defines five fixed groups of DetectorOption choices, each with a label and a selected index that
 * starts at 0. Callers read a group's options by index or look up an option's index, and
 * copyValues hands out the list of groups.
 */
package dorvoria;

public final class OptionGroup
{
  public static final OptionGroup BIGGER = new OptionGroup("Bigger", 0, new DetectorOption[] { 
    DetectorOption.SIZE_1, DetectorOption.SIZE_125, 
    DetectorOption.SIZE_15, DetectorOption.SIZE_2 });

  public static final OptionGroup DISTANCE_FILTER = new OptionGroup("Distance filtered", 0, new DetectorOption[] { 
    DetectorOption.ENABLE, DetectorOption.DISABLE });

  public static final OptionGroup DETECTOR_HIDDEN = new OptionGroup("Detector hidden", 0, new DetectorOption[] { 
    DetectorOption.ENABLE, DetectorOption.DISABLE });

  public static final OptionGroup DETECTOR_POSITION = new OptionGroup("Detector position", 0, new DetectorOption[] { 
    DetectorOption.RIGHT_MIDDLE, DetectorOption.RIGHT_BOTTOM, 
    DetectorOption.RIGHT_TOP, DetectorOption.LEFT_TOP, 
    DetectorOption.LEFT_MIDDLE, DetectorOption.LEFT_BOTTOM, 
    DetectorOption.CENTER_TOP });

  public static final OptionGroup DETECTOR_VIEW = new OptionGroup("Detector view", 0, new DetectorOption[] { 
    DetectorOption.HORIZONTAL, DetectorOption.VERTICAL });
  private String         name;
  private int            selectedIndex;
  private DetectorOption[] options;
  /**
   * Declared after the five groups so it holds them rather than nulls; copyValues returns them in
   * this order.
   */
  private static final   OptionGroup[] VALUES = { BIGGER, DISTANCE_FILTER, DETECTOR_HIDDEN, DETECTOR_POSITION, 
    DETECTOR_VIEW };

  static
  {
    copyValues();
  }

  private OptionGroup(String name, int ordinal, DetectorOption[] options)
  {
    this.name = name;
    selectedIndex = 0;
    this.options = options;
  }

  public final String getName() {
    return name; } 
  public final int getSelectedIndex() { return selectedIndex; }
  

  public final int getOptionCount() {
    return options.length;
  }

  /**
   * An index outside the range falls back to the first option; for example, getOption(5) on
   * DETECTOR_VIEW returns HORIZONTAL.
   */
  public final DetectorOption getOption(int index) {
    if ((index >= 0) && (index < options.length))
      return options[index];
    return options[0];
  }

  /**
   * Compares by identity and returns -1 for an option not in this group, for example VERTICAL
   * looked up in BIGGER.
   */
  public final int indexOf(DetectorOption option) {
    for (int i = 0; i < options.length; i++) {
      if (options[i] == option) {
        return i;
      }
    }
    return -1;
  }


  /**
   * Returns a new array on each call, so changing it leaves VALUES intact, though the groups
   * inside are the shared instances.
   */
  public static OptionGroup[] copyValues()
  {
    OptionGroup[] source = VALUES;
    int length = source.length;
    OptionGroup[] copy = new OptionGroup[length];
    System.arraycopy(source, 0, copy, 0, length);
    return copy;
  }
}
