/*
 * Loads and saves the detector's state as text files in the directory given by
 * Minecraft.a("minecraft"). DorvoRia.settings holds key bindings, radius, scale, position and
 * older material lists. DorvoRia.materials.settings holds the material list,
 * DorvoRia.current.settings the values changed at run time, and materialsColours.txt the block
 * colours. Each method catches and prints its own exceptions, so a failure leaves whatever the
 * state already held. DetectorController calls loadSettings, then loadMaterials, then
 * loadCurrentSettings, so later files override earlier ones, and it calls saveCurrentSettings
 * after each key action.
 */
package dorvoria;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public final class DetectorSettings
{
  /**
   * Under this key DorvoRia.settings stores a float scale such as 1.25, while
   * DorvoRia.current.settings stores an option name such as SIZE_125.
   */
  private static String BIGGER_KEY = "Bigger";
  private static String DIRECTION_KEY_NAME = "DirectionKey";
  private static String DISTANCE_KEY = "Distance";

  private static String MENU_KEY = "MenuKey";
  private static String FILTERED_KEY = "Filtered";
  private static String HIDDEN_KEY = "Hidden";
  /**
   * The diamond and iron ids seed the material list whenever a load finds no entries.
   */
  public static int DIAMOND_ID = 56;

  public static int IRON_ID = 15;

  public static int LAVA_ID = 11;

  public static int WATER_ID = 9;
  private static String CURRENT_MATERIAL_KEY = "Material";
  private static String MATERIAL_KEY = "MaterialKey";
  private static String POSITION_KEY = "Position";

  private static String VERTICAL_KEY = "Vertical";
  private static String ZOOM_KEY = "ZoomKey";
  private static String ZOOM_LEVEL_KEY = "ZoomLevel";

  /**
   * Builds a colour table indexed by block id, so ids run from 0 to 4999. Colours from
   * materialsColours.txt override the built-in ones, and the merged table is then written back to
   * that file. A line whose id is not a number or lies outside the table is skipped.
   */
  public static void applyMaterialColours(OreDetector state)
  {
    int[] colours = new int[5000];
    // magenta marks a block without a colour of its own
    for (int i = 0; i < colours.length; i++) {
      colours[i] = 16711935;
    }
    // Built-in colours for known ids; any id not set here keeps the default.
    colours[1] = 6842472;
    colours[2] = 7648330;
    colours[3] = 7951674;
    colours[4] = 9803157;
    colours[5] = 12359778;
    colours[6] = 9724968;
    colours[7] = 3355443;
    colours[8] = 3299071;
    colours[9] = 3299071;
    colours[10] = 14247188;
    colours[11] = 14247188;
    colours[12] = 14538656;
    colours[13] = 7631988;
    colours[14] = 16710493;
    colours[15] = 15329769;
    colours[16] = 7471104;
    colours[17] = 3418393;
    colours[18] = 1461516;
    colours[19] = 15066446;
    colours[20] = 16777215;
    colours[24] = 13024621;
    colours[35] = 15856113;
    colours[37] = 15857922;
    colours[38] = 16189199;
    colours[39] = 9530709;
    colours[40] = 10098460;
    colours[41] = 16710493;
    colours[42] = 15329769;
    colours[43] = 11053224;
    colours[44] = 11053224;
    colours[45] = 11162683;
    colours[46] = 14369818;
    colours[47] = 11833434;
    colours[48] = 2049823;
    colours[49] = 1052696;
    colours[50] = 16766976;
    colours[51] = 12605953;
    colours[52] = 2514823;
    colours[53] = 12359778;
    colours[54] = 9398557;
    colours[55] = 4718592;
    colours[56] = 3327487;
    colours[57] = 8578272;
    colours[58] = 10644286;
    colours[59] = 57872;
    colours[60] = 6504228;
    colours[61] = 7631988;
    colours[62] = 7631988;
    colours[63] = 11833434;
    colours[64] = 8018731;
    colours[65] = 11307090;
    colours[66] = 10790052;
    colours[67] = 10395294;
    colours[68] = 10454093;
    colours[69] = 6902835;
    colours[70] = 9408399;
    colours[71] = 12698049;
    colours[72] = 12359778;
    colours[73] = 9830912;
    colours[74] = 9830912;
    colours[75] = 2686976;
    colours[76] = 16580608;
    colours[77] = 7631988;
    colours[78] = 16515071;
    colours[79] = 9355263;
    colours[80] = 16777215;
    colours[81] = 1146910;
    colours[82] = 16777215;
    colours[83] = 10594226;
    colours[84] = 11197300;
    colours[85] = 10184267;
    colours[86] = 12359778;
    colours[87] = 5775896;
    colours[88] = 10053425;
    colours[89] = 13477944;
    colours[90] = 7545990;
    colours[91] = 16763021;
    colours[92] = 12961221;
    colours[93] = 10066329;
    colours[94] = 10066329;
    colours[95] = 4140301;
    colours[96] = 8676658;
    colours[97] = 7368816;
    colours[98] = 7368816;
    colours[99] = 8676173;
    colours[100] = 11083035;
    colours[101] = 16777215;
    colours[102] = 16777215;
    colours[103] = 7831328;
    colours[104] = 9224030;
    colours[105] = 9224030;
    colours[106] = 2316811;
    colours[107] = 3155736;
    colours[108] = 10385775;
    colours[109] = 5197647;
    colours[110] = 6182745;
    colours[111] = 1337632;
    colours[112] = 2560791;
    colours[113] = 2560791;
    colours[114] = 2560791;
    colours[115] = 7603718;
    colours[116] = 5373952;
    colours[117] = 2697513;
    colours[118] = 2560791;
    colours[119] = 2560791;
    colours[120] = 3562068;
    colours[121] = 14409647;
    colours[122] = 2560791;
    colours[123] = 1839112;
    colours[124] = 5128233;
    colours[129] = 39168;
    colours[247] = 1179392;
    colours[248] = 10092492;
    colours[249] = 13408767;
    try {
      File file = new File(Minecraft.a("minecraft"), "materialsColours.txt");
      if (file.exists()) {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line = "";
        // Expected line form is Block:<id>:<hex colour>; for example, Block:7:ff sets colours[7]
        // to 255. Lines with another first field or another field count are ignored.
        while ((line = reader.readLine()) != null) {
          String[] parts = line.split(":");
          int id = -1;
          try {
            // parts[0] exists even for an empty line, because split then returns one empty string,
            // so this test itself cannot throw.
            if ((parts[0].equals("Block")) && (parts.length == 3)) {
              id = Integer.parseInt(parts[1]);
              // A hex value above 7fffffff throws NumberFormatException, and an id outside 0 to
              // 4999 throws ArrayIndexOutOfBoundsException; both are caught below.
              colours[id] = Integer.parseInt(parts[2], 16);
            }
          }
          catch (RuntimeException e) {
            e.printStackTrace();
            // a bad colour of a usable id gives that id the default colour
            if (id >= 0 && id < colours.length) {
              colours[id] = 16711935;
            }
          }
        }
        reader.close();
      }
      // The file is rewritten even when it was absent, so the built-in table is saved on first
      // use. Only non-default colours are written, as lowercase hex without leading zeros.
      PrintWriter writer = new PrintWriter(new FileWriter(file));
      for (int j = 0; j < colours.length; j++) {
        if (colours[j] != 16711935) {
          writer.println("Block:" + j + ":" + Integer.toHexString(colours[j]));
        }
      }
      writer.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs even when reading or writing failed, so the state gets the table as built up to the
    // failure.
    state.setBlockColors(colours);
  }

  /**
   * Reads key bindings, search radius, minimap scale and position from DorvoRia.settings, plus the
   * material list when no separate materials file exists. Each recognised key is removed after use
   * so that only material entries remain in the properties. If the file is missing it writes a new
   * one holding ZoomKey=B and MaterialKey=N, which take effect only on a later load because no key
   * setter is called in that branch.
   */
  public static void loadSettings(DetectorController controller, OreDetector state)
  {
    File file = new File(Minecraft.a("minecraft"), "DorvoRia.settings");
    HashMap map = new HashMap();
    try
    {
      if (file.exists()) {
        Properties properties = new Properties();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        loadKeepingDisabled(properties, reader);
        if (properties.containsKey(MATERIAL_KEY)) {
          controller.setMaterialKey(Keyboard.getKeyIndex(properties.getProperty(MATERIAL_KEY)));
          properties.remove(MATERIAL_KEY);
        }
        if (properties.containsKey(ZOOM_KEY)) {
          controller.setZoomKey(Keyboard.getKeyIndex(properties.getProperty(ZOOM_KEY)));
          properties.remove(ZOOM_KEY);
        }
        if (properties.containsKey(MENU_KEY)) {
          controller.setMenuKey(Keyboard.getKeyIndex(properties.getProperty(MENU_KEY)));
          properties.remove(MENU_KEY);
        }
        if (properties.containsKey(DIRECTION_KEY_NAME)) {
          controller.setDirectionKey(Keyboard.getKeyIndex(properties.getProperty(DIRECTION_KEY_NAME)));
          properties.remove(DIRECTION_KEY_NAME);
        }
        // A non-numeric Distance throws NumberFormatException into the outer catch. Then no later
        // setting and no material list is applied.
        if (properties.containsKey(DISTANCE_KEY)) {
          HighlightCache.getInstance().setRadius(Integer.parseInt(properties.getProperty(DISTANCE_KEY)));
          properties.remove(DISTANCE_KEY);
        }
        if (properties.containsKey(BIGGER_KEY)) {
          Minimap.getInstance().setScale(Float.parseFloat(properties.getProperty(BIGGER_KEY)));
          properties.remove(BIGGER_KEY);
        } else {
          Minimap.getInstance().setScale(1.0F);
        }
        if (properties.containsKey(POSITION_KEY)) {
          Minimap.getInstance().setPosition(properties.getProperty(POSITION_KEY));
          properties.remove(POSITION_KEY);
        } else {
          Minimap.getInstance().setPosition("RIGHT_MIDDLE");
        }
        // remaining keys are materials, unless a separate materials file exists
        if (!new File(Minecraft.a("minecraft"), "DorvoRia.materials.settings").exists()) {
          if (properties.size() > 0) {
            // A key "Gold" with value 14 becomes an enabled entry for id 14, and "#Gold" a
            // disabled one named Gold. Entries are keyed by id, so of two names sharing an id the
            // one iterated later wins, and Properties gives no fixed order.
            for (Object key : properties.keySet()) {
              String name = (String)key;
              if (!name.startsWith("#")) {
                MaterialEntry entry = new MaterialEntry(name, true, Integer.parseInt(properties.getProperty(name)), 0.0F, 0.0F, 0.0F);
                map.put(Integer.parseInt(properties.getProperty(name)), entry);
              } else {
                MaterialEntry entry = new MaterialEntry(name.substring(1), false, Integer.parseInt(properties.getProperty(name)), 0.0F, 0.0F, 0.0F);
                map.put(Integer.parseInt(properties.getProperty(name)), entry);
              }
            }

          }
          // An empty list, for example from a file holding only key bindings, is replaced by
          // diamond and iron.
          if (map.size() == 0) {
            MaterialEntry diamond = new MaterialEntry("Diamond", true, DIAMOND_ID, 0.0F, 0.0F, 0.0F);
            map.put(Integer.valueOf(DIAMOND_ID), diamond);
            MaterialEntry iron = new MaterialEntry("Iron", true, IRON_ID, 0.0F, 0.0F, 0.0F);
            map.put(Integer.valueOf(IRON_ID), iron);
          }
        }
      } else {
        MaterialEntry diamond = new MaterialEntry("Diamond", true, DIAMOND_ID, 0.0F, 0.0F, 0.0F);
        map.put(DIAMOND_ID, diamond);
        MaterialEntry iron = new MaterialEntry("Iron", true, IRON_ID, 0.0F, 0.0F, 0.0F);
        map.put(IRON_ID, iron);

        PrintWriter writer = new PrintWriter(new FileWriter(file));
        writer.println(ZOOM_KEY + "=B");
        writer.println(MATERIAL_KEY + "=N");
        writer.close();
      }

      // When the materials file exists the map is still empty here, so the state holds no entries
      // until loadMaterials replaces them.
      state.setOreEntries(map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Properties would skip a disabled entry's "#name=id" line as a comment, so its "#" is escaped;
   * other lines starting with "#" stay comments. The reader is closed once it is read.
   */
  private static void loadKeepingDisabled(Properties properties, BufferedReader reader) throws IOException
  {
    StringBuilder text = new StringBuilder();
    for (String line; (line = reader.readLine()) != null; ) {
      // Only whole lines of the form #name=digits with no spaces are escaped: "#Gold=14" becomes
      // key "#Gold", while "# Gold=14" or "#Gold = 14" stay comments.
      text.append(line.matches("#\\S+=\\d+") ? "\\" : "").append(line).append('\n');
    }
    reader.close();
    properties.load(new StringReader(text.toString()));
  }

  /**
   * Replaces the material list with the one in DorvoRia.materials.settings, using the same name=id
   * and #name=id rules as loadSettings. Without that file the state keeps the list loadSettings
   * gave it.
   */
  public static void loadMaterials(OreDetector state)
  {
    File file = new File(Minecraft.a("minecraft"), "DorvoRia.materials.settings");
    try {
      if (file.exists()) {
        HashMap map = new HashMap();
        Properties properties = new Properties();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        loadKeepingDisabled(properties, reader);

        for (Object key : properties.keySet()) {
          String name = (String)key;
          if (!name.startsWith("#")) {
            MaterialEntry entry = new MaterialEntry(name, true, Integer.parseInt(properties.getProperty(name)), 0.0F, 0.0F, 0.0F);
            map.put(Integer.parseInt(properties.getProperty(name)), entry);
          } else {
            MaterialEntry entry = new MaterialEntry(name.substring(1), false, Integer.parseInt(properties.getProperty(name)), 0.0F, 0.0F, 0.0F);
            map.put(Integer.parseInt(properties.getProperty(name)), entry);
          }
        }
        // A file with no entries yields diamond and iron, as in loadSettings.
        if (map.size() == 0) {
          MaterialEntry diamond = new MaterialEntry("Diamond", true, DIAMOND_ID, 0.0F, 0.0F, 0.0F);
          map.put(Integer.valueOf(DIAMOND_ID), diamond);
          MaterialEntry iron = new MaterialEntry("Iron", true, IRON_ID, 0.0F, 0.0F, 0.0F);
          map.put(Integer.valueOf(IRON_ID), iron);
        }

        state.setOreEntries(map);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes the entry list in its order, overwriting the file. Disabled entries get a leading # so
   * loadKeepingDisabled reads them back as disabled.
   */
  public static void saveMaterials(OreDetector state)
  {
    File file = new File(Minecraft.a("minecraft"), "DorvoRia.materials.settings");
    try {
      PrintWriter writer = new PrintWriter(new FileWriter(file));
      for (MaterialEntry entry : (ArrayList<MaterialEntry>)state.getEntryList()) {
        if (entry.isEnabled())
          writer.println(entry.getName() + "=" + entry.getId());
        else {
          writer.println("#" + entry.getName() + "=" + entry.getId());
        }
      }
      writer.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void loadCurrentSettings(OreDetector state)
  {
    File file = new File(Minecraft.a("minecraft"), "DorvoRia.current.settings");
    try {
      // Without the file, every value set by the earlier loads is kept.
      if (!file.exists()) return;
      Properties properties = new Properties();
      BufferedReader reader = new BufferedReader(new FileReader(file));
      properties.load(reader);
      reader.close();
      // Zoom defaults to level 1 when absent. A missing Material advances the state with
      // cycleMaterial instead of selecting an index.
      if (properties.containsKey(ZOOM_LEVEL_KEY))
        state.setZoomLevel(Integer.parseInt(properties.getProperty(ZOOM_LEVEL_KEY)));
      else {
        state.setZoomLevel(1);
      }
      if (properties.containsKey(CURRENT_MATERIAL_KEY))
        state.setCurrentMaterial(Integer.parseInt(properties.getProperty(CURRENT_MATERIAL_KEY)));
      else {
        state.cycleMaterial();
      }
      // Filtered and Vertical stay unchanged when absent, unlike Hidden, which falls back to
      // false.
      if (properties.containsKey(FILTERED_KEY))
        state.setDistanceFiltered(Boolean.parseBoolean(properties.getProperty(FILTERED_KEY)));
      if (properties.containsKey(VERTICAL_KEY))
        state.setVertical(Boolean.parseBoolean(properties.getProperty(VERTICAL_KEY)));
      if (properties.containsKey(HIDDEN_KEY))
        state.setHidden(Boolean.parseBoolean(properties.getProperty(HIDDEN_KEY)));
      else {
        state.setHidden(false);
      }
      // The saved option name goes through fromName and scaleOf; for example, SIZE_125 gives 1.25,
      // and an unknown name gives 2.0. This overrides the float scale read by loadSettings.
      if (properties.containsKey(BIGGER_KEY))
        Minimap.getInstance().setScale(DetectorOption.scaleOf(DetectorOption.fromName(properties.getProperty(BIGGER_KEY))));
      else {
        Minimap.getInstance().setScale(1.0F);
      }
      if (properties.containsKey(POSITION_KEY))
        Minimap.getInstance().setPosition(properties.getProperty(POSITION_KEY));
      else
        Minimap.getInstance().setPosition("RIGHT_MIDDLE");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Overwrites DorvoRia.current.settings with all seven values, so each save holds a complete set.
   * The scale goes through currentSize, so a scale outside the four sizes is saved as SIZE_2 and
   * reloads as 2.0.
   */
  public static void saveCurrentSettings(OreDetector state)
  {
    File file = new File(Minecraft.a("minecraft"), "DorvoRia.current.settings");
    try {
      PrintWriter writer = new PrintWriter(new FileWriter(file));
      writer.println(ZOOM_LEVEL_KEY + "=" + state.getZoomLevel());
      writer.println(CURRENT_MATERIAL_KEY + "=" + state.getCurrentMaterial());
      writer.println(FILTERED_KEY + "=" + state.isDistanceFiltered());
      writer.println(VERTICAL_KEY + "=" + state.isVertical());
      writer.println(BIGGER_KEY + "=" + DetectorOption.currentSize().getName());
      writer.println(HIDDEN_KEY + "=" + state.isHidden());
      writer.println(POSITION_KEY + "=" + Minimap.getInstance().getPosition());
      writer.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
