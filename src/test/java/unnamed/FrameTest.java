/*
 * Runs frames of a fresh Game and checks the highlight cache, read as a map keyed "x_z", the
 * overlay image and the window pixels of the minimap. A scan replaces the cached map only after a
 * move or a forcing hotkey, so the tests compare map instances across frames.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.input.Keyboard;

import dorvoria.BlockId;
import dorvoria.HighlightCache;
import dorvoria.Minimap;

/** Each frame in game scans, paints the overlay and draws the minimap. */
class FrameTest {
	/** A point inside the minimap, at the right middle of a 427 x 240 GUI. */
	private static final int MAP_X = 380, MAP_Y = 120;

	@TempDir
	Path home;

	private static Map<String, BlockId> highlights() {
		return HighlightCache.getInstance().getHighlights();
	}

	/** The overlay pixel of block column (x, z) at zoom 1, the player at 0, 0. */
	private static int overlay(Game game, int x, int z) {
		// The player's column is pixel (32, 32), so column (3, 4) reads pixel (28, 35).
		return game.state.getOverlayImage(1).getRGB(32 - z, x + 32);
	}

	private static float mapRotation() {
		return (Float) Fields.get(Minimap.getInstance(), "rotation");
	}

	@Test
	void frameFindsTheOreNearbyPaintsAndDrawsTheMap() throws Exception {
		Game game = new Game(this.home);
		game.mc.e.set(3, 62, 4, 15);
		game.mc.e.set(-6, 40, -7, 15);
		game.frames(1);
		assertEquals(Set.of("3_4"), highlights().keySet());
		// Height is relative to the player at 64: 62 - 64 = -2. The block at y 40 under (-6, -7)
		// stays out with the default settings.
		assertEquals(-2, highlights().get("3_4").getRelativeHeight());
		assertEquals(0xffe9e9e9, overlay(game, 3, 4));
		assertEquals(0x686868, game.pixel(MAP_X, MAP_Y));

		// A move of 100 blocks along x forces a rescan that reaches neither block.
		game.mc.g.q = 100.5;
		game.frames(1);
		assertTrue(highlights().isEmpty());

		game.mc.g.h = 90.0F;
		game.frames(1);
		assertEquals(270.0F, mapRotation());
	}

	@Test
	void aScanRunsOnlyWhenThePlayerMovedOrAHotkeyForcedIt() throws Exception {
		Game game = new Game(this.home);
		game.frames(1);
		Map<String, BlockId> first = highlights();
		game.frames(1);
		// The same instance means that with no move there was no new scan.
		assertSame(first, highlights());
		// The zoom key forces a scan while press runs its frames, and the two frames after it
		// reuse that map.
		game.press(KeyEvent.VK_B, Keyboard.KEY_B);
		Map<String, BlockId> forced = highlights();
		assertNotSame(first, forced);
		game.frames(2);
		assertSame(forced, highlights());
	}

	@Test
	void distanceSettingAndFilterSetHowDeepTheScanGoes() throws Exception {
		Game game = new Game(this.home, "DorvoRia.settings", "Distance=30\n");
		game.mc.e.set(3, 40, 4, 15);
		game.mc.e.set(6, 20, 4, 15);
		game.frames(1);
		// Distance=30 reaches the block 24 below the player but not the one 44 below.
		assertEquals(Set.of("3_4"), highlights().keySet());

		game = new Game(this.home, "DorvoRia.settings", "Distance=30\n", "DorvoRia.current.settings", "Material=15\nFiltered=false\n");
		game.mc.e.set(6, 20, 4, 15);
		game.frames(1);
		// Filtered=false lifts that limit, so 20 - 64 = -44 is highlighted.
		assertEquals(-44, highlights().get("6_4").getRelativeHeight());
	}

	@Test
	void lavaWaterAndListedBlocksColourTheOverlay() throws Exception {
		Game game = new Game(this.home);
		game.mc.e.set(5, 62, 0, 11);
		game.mc.e.set(-5, 62, 0, 9);
		game.mc.e.set(0, 62, 5, 56);
		game.mc.e.set(0, 62, -5, 3);
		game.mc.e.set(5, 61, 5, 9);
		game.mc.e.set(5, 62, 5, 11);
		game.frames(1);
		assertEquals(0xffd96514, overlay(game, 5, 0));
		assertEquals(0xff3256ff, overlay(game, -5, 0));
		assertEquals(0xff32c5ff, overlay(game, 0, 5));
		assertEquals(0xff686868, overlay(game, 0, -5));
		// Column (5, 5) holds id 9 under id 11 and takes id 9's colour, as column (-5, 0) does.
		assertEquals(0xff3256ff, overlay(game, 5, 5));
	}

	@Test
	void neighbouringHighlightsAreThinned() throws Exception {
		Game game = new Game(this.home);
		game.mc.e.set(3, 62, 4, 15);
		game.mc.e.set(4, 62, 5, 15);
		game.mc.e.set(6, 62, 5, 15);
		game.frames(1);
		assertEquals(2, highlights().size());
		// Only one of the diagonal pair (3, 4) and (4, 5) stays.
		assertTrue(highlights().containsKey("6_5"));
	}

	@Test
	void rotationWrapsIntoOneTurn() throws Exception {
		Game game = new Game(this.home);
		float[] yaws = { -30.0F, 400.0F, -30.0F };
		// Rotation is 360 minus the yaw, wrapped into one turn: -30 gives 30, and 400 gives -40,
		// which wraps to 320.
		float[] rotations = { 30.0F, 320.0F, 30.0F };
		for (int i = 0; i < yaws.length; i++) {
			game.mc.g.h = yaws[i];
			game.frames(1);
			assertEquals(rotations[i], game.state.getRotation());
		}
	}

	@Test
	void hiddenStopsScanAndDraw() throws Exception {
		Game game = new Game(this.home, "DorvoRia.current.settings", "Hidden=true\n");
		game.mc.e.set(3, 62, 4, 15);
		game.frames(2);
		assertTrue(highlights().isEmpty());
		assertNotEquals(0x686868, game.pixel(MAP_X, MAP_Y));
	}
}
