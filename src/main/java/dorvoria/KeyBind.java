/*
 * Keeps two named key bindings, each with a fixed default and a current key, and stores them as
 * NAME:KEY lines in a settings file. load sends each line through find and loadKey into setKey, so
 * loaded values follow the same rules as edits. Escape clears a binding, the menu binding can't be
 * cleared, and taking a key another binding holds swaps the two.
 */
package dorvoria;

import java.io.File;
import java.io.PrintWriter;
import java.util.Scanner;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public final class KeyBind {

	private final int defaultKey;
	private String name;
	private int key;

	public static final KeyBind MENU_KEY = new KeyBind("MENU_KEY", Keyboard.KEY_V);
	public static final KeyBind ZOOM_KEY = new KeyBind("ZOOM_KEY", Keyboard.KEY_B);

	private static final KeyBind[] values = { MENU_KEY, ZOOM_KEY };

	/**
	 * Returns a copy, so callers can't replace entries in the shared array.
	 */
	public static KeyBind[] values() {
		final KeyBind[] keyBinds = new KeyBind[values.length];
		System.arraycopy(values, 0, keyBinds, 0, keyBinds.length);
		return keyBinds;
	}

	@Override
	public String toString() {
		return getKeyName().toString();
	}

	/**
	 * Reads the NAME:KEY lines that save writes; with no file the keys stay as they are, and a
	 * line naming no binding is skipped.
	 */
	public static void load() {
		Scanner scan = null;
		try {
			scan = new Scanner(file());
			while (scan.hasNextLine()) {
				try {
					final String[] keyBindStrings = scan.nextLine().split(":");
					final KeyBind keyBind = find(keyBindStrings[0].trim());
					// A line without a colon fails on index 1, and the empty catch drops that line
					// too.
					keyBind.loadKey(keyBindStrings[1].trim());
				} catch (final Exception e) {

				}
			}
		} catch (final Exception e) {
			if (scan != null) {
				scan.close();
			}
		}

		if (scan != null) {
			scan.close();
		}
	}

	/**
	 * The key screen's own file, beside the other settings files.
	 */
	private static File file() {
		return new File(Minecraft.a("minecraft"), "DorvoRia.keys.settings");
	}

	private KeyBind(String name, int defaultKey) {
		this.defaultKey = defaultKey;
		this.key = defaultKey;
		this.name = name;
	}

	public final int getKey() {
		return key;
	}

	public final String getName() {
		return name;
	}

	public final String getKeyName() {
		final String keyName = Keyboard.getKeyName(key);
		// When there is no name, it falls back to hex with at least two digits, e.g. key 5 gives
		// "#05". loadKey parses that form back.
		return keyName != null ? keyName : String.format("#%02X", key);
	}

	public final void setKey(int key) {
		// Escape clears the bind to 0.
		if (key == Keyboard.KEY_ESCAPE) {
			key = 0;
		}

		if (key == 0 && this == MENU_KEY) {
			return;
		}

		// Example with the defaults V and B: ZOOM_KEY.setKey(V) finds MENU_KEY on V, gives it B,
		// then takes V. If ZOOM_KEY was cleared to 0, the same call returns early, so MENU_KEY
		// never ends at 0.
		if (key != 0) {
			// a bind already using the new key takes over this bind's old key
			for (final KeyBind keyBind : values()) {
				if (keyBind.key == key) {
					if (keyBind == MENU_KEY && this.key == 0) {
						return;
					}
					keyBind.key = this.key;
					break;
				}
			}
		}
		this.key = key;
	}

	private void loadKey(String keyString) {
		int key = Keyboard.getKeyIndex(keyString);

		// A "#" string such as "#A5" is read as hex, giving 165. If parsing fails, the getKeyIndex
		// result is kept.
		if (keyString.startsWith("#")) {
			try {
				key = Integer.parseInt(keyString.substring(1), 16);
			} catch (final Exception e) {

			}
		}

		setKey(key);
	}

	private static KeyBind find(String name) {
		KeyBind keyBind = null;
		for (int i = 0; i < values.length; i++) {
			if ((keyBind = values[i]).name.equals(name)) {
				return keyBind;
			}
		}
		return null;
	}

	public static boolean save() {
		PrintWriter writer = null;
		try {
			// Overwrites the whole file. On any failure it closes what was opened and returns
			// false.
			writer = new PrintWriter(file());
			for (final KeyBind keyBind : values()) {
				writer.println(keyBind.getName() + ":" + keyBind.toString());
			}
		} catch (final Exception e) {
			if (writer != null) {
				writer.flush();
				writer.close();
			}
			return false;
		}

		writer.flush();
		writer.close();
		return true;
	}

	public final void reset() {
		this.key = this.defaultKey;
	}

	public final boolean isDefault() {
		return key == defaultKey;
	}
}
