/*
 * Opens the key screen from the options with real key presses and clicks, rebinds keys there, and
 * checks three results: the bindings, the keys file and which hotkeys answer afterwards.
 */
package unnamed;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.input.Keyboard.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvoria.KeyBind;

/** The key screen, reached from the options, and the hotkeys that answer to it. */
class KeyScreenTest {
	@TempDir
	Path home;

	private static void openKeys(Game game) {
		game.press(VK_V, KEY_V);
		game.click("Keys");
		assertTrue(game.mc.r instanceof EllianGuiKeyConfigScreen);
	}

	/** Clicks the key box of a binding's row, then presses the new key. */
	private static void rebind(Game game, KeyBind binding, int awtKey, int key) {
		for (Object button : game.mc.r.h) {
			if (button instanceof EllianGuiKeyConfigButton && ((EllianGuiKeyConfigButton) button).getBinding() == binding) {
				EllianGuiKeyConfigButton row = (EllianGuiKeyConfigButton) button;
				// The binding's name must fit to the left of the key box, which takes bindingWidth
				// at the row's right end. The click 4 units in from that end lands in the box.
				assertTrue(EllianGUIFontRenderer.fontRenderer.a(binding.getName()) < row.a - (Integer) Fields.get(row, "bindingWidth"));
				game.click(row.c + row.a - 4, row.d + 4);
				game.press(awtKey, key);
				return;
			}
		}
		throw new AssertionError("no row " + binding.getName());
	}

	@Test
	void keysAreRebound_swapped_savedForTheHotkeys_restoredAndDefaulted() throws Exception {
		Game game = new Game(this.home);
		game.frames(1);
		openKeys(game);
		rebind(game, KeyBind.MENU_KEY, VK_M, KEY_M);
		assertEquals(KEY_M, KeyBind.MENU_KEY.getKey());
		// Taking a key that another binding holds swaps them: zoom gets M and the menu takes
		// zoom's old B.
		rebind(game, KeyBind.ZOOM_KEY, VK_M, KEY_M);
		assertEquals(KEY_M, KeyBind.ZOOM_KEY.getKey());
		assertEquals(KEY_B, KeyBind.MENU_KEY.getKey());
		game.click("OK");
		assertEquals("MENU_KEY:B\nZOOM_KEY:M\n", Files.readString(game.folder.resolve("DorvoRia.keys.settings")));
		game.click("Exit");
		game.press(VK_M, KEY_M);
		// M, now the zoom key, steps the zoom from 1 to 0.
		assertEquals(0, game.state.getZoomLevel());

		// Game resets the bindings, but the keys file written above still makes B open the menu.
		game = new Game(this.home);
		game.frames(1);
		game.press(VK_B, KEY_B);
		assertTrue(game.mc.r instanceof EllianGuiOptionScreen);
		game.click("Keys");
		rebind(game, KeyBind.MENU_KEY, VK_K, KEY_K);
		game.click("Cancel");
		assertEquals(KEY_B, KeyBind.MENU_KEY.getKey());
		assertTrue(game.mc.r instanceof EllianGuiOptionScreen);
		game.click("Keys");
		// Default applies V and B at once, and Escape then returns to the saved B and M.
		game.click("Default");
		assertEquals(KEY_V, KeyBind.MENU_KEY.getKey());
		assertEquals(KEY_B, KeyBind.ZOOM_KEY.getKey());
		game.press(VK_ESCAPE, KEY_ESCAPE);
		assertEquals(KEY_B, KeyBind.MENU_KEY.getKey());
		assertEquals(KEY_M, KeyBind.ZOOM_KEY.getKey());
	}

	@Test
	void settingsKeysHoldUntilTheKeyScreenSavedItsOwn() throws Exception {
		Game game = new Game(this.home, "DorvoRia.settings", "MenuKey=K\nZoomKey=J\n");
		game.frames(1);
		game.press(VK_J, KEY_J);
		assertEquals(0, game.state.getZoomLevel());
		game.press(VK_K, KEY_K);
		assertTrue(game.mc.r instanceof EllianGuiOptionScreen);

		// The keys file wins over the earlier DorvoRia.settings with MenuKey=K, which stays in
		// this folder: K does nothing and L opens the options.
		game = new Game(this.home, "DorvoRia.keys.settings", "MENU_KEY:L\nZOOM_KEY:B\n");
		game.frames(1);
		game.press(VK_K, KEY_K);
		assertNull(game.mc.r);
		game.press(VK_L, KEY_L);
		assertTrue(game.mc.r instanceof EllianGuiOptionScreen);
	}
}
