/*
 * Presses the hotkeys in the window through Game and checks three things after each change: the
 * detector state, the message it shows (read from a private field) and the current settings file
 * it rewrites.
 */
package unnamed;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.input.Keyboard.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The hotkeys, pressed in the window while the mod runs. */
class HotkeyTest {
	@TempDir
	Path home;

	private static String message(Game game) {
		return (String) Fields.get(Fields.get(game.mod, "detector"), "m_message");
	}

	private static String saved(Game game) throws Exception {
		return Files.readString(game.folder.resolve("DorvoRia.current.settings"));
	}

	@Test
	void zoomKeyStepsFourOneTwoAndSaves() throws Exception {
		Game game = new Game(this.home);
		game.frames(1);
		// Zoom starts at level 1 and each press steps down, wrapping from 0 to 2. Level 0 shows
		// 4.0x and level 2 shows 1.0x.
		int[] levels = { 0, 2, 1 };
		String[] shown = { "4.0x", "1.0x", "2.0x" };
		for (int i = 0; i < levels.length; i++) {
			game.press(VK_B, KEY_B);
			assertEquals(levels[i], game.state.getZoomLevel());
			assertEquals("Zoom Level: (" + shown[i] + ")", message(game));
			assertTrue(saved(game).contains("ZoomLevel=" + levels[i] + "\n"));
		}
	}

	@Test
	void materialKeyMovesPastADisabledMaterialAndSaves() throws Exception {
		// HashMap order of the ids: 16, 56, 14, 15
		Game game = new Game(this.home, "DorvoRia.materials.settings", "Coal=16\nDiamond=56\n#Gold=14\nIron=15\n",
				"DorvoRia.current.settings", "Material=56\n");
		game.frames(1);
		// From Diamond the next id is Gold, which its # disables, so Iron is chosen. The press
		// after that wraps round to Coal.
		game.press(VK_N, KEY_N);
		assertEquals(15, game.state.getCurrentMaterial());
		assertEquals("Material: Iron", message(game));
		assertTrue(saved(game).contains("Material=15\n"));
		game.press(VK_N, KEY_N);
		assertEquals("Material: Coal", message(game));
	}

	@Test
	void directionKeyTogglesVerticalAndSaves() throws Exception {
		Game game = new Game(this.home);
		game.frames(1);
		// Each press flips the direction and saves the new value.
		game.press(VK_H, KEY_H);
		assertTrue(game.state.isVertical());
		assertEquals("Detection direction: Vertical", message(game));
		assertTrue(saved(game).contains("Vertical=true\n"));
		game.press(VK_H, KEY_H);
		assertFalse(game.state.isVertical());
		assertEquals("Detection direction: Horizontal", message(game));
	}

	@Test
	void menuKeyOpensTheOptionsAndHotkeysRestWhileAScreenIsOpen() throws Exception {
		Game game = new Game(this.home);
		game.frames(1);
		game.press(VK_V, KEY_V);
		assertTrue(game.mc.r instanceof EllianGuiOptionScreen);
		// While the options screen is open, keys go to the screen: the zoom and direction keys
		// change nothing and do not close it.
		game.press(VK_B, KEY_B);
		game.press(VK_H, KEY_H);
		assertEquals(1, game.state.getZoomLevel());
		assertFalse(game.state.isVertical());
		assertTrue(game.mc.r instanceof EllianGuiOptionScreen);
	}
}
