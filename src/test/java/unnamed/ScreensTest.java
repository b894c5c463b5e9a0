/*
 * Opens the options screen with the menu key, then drives it, the materials list and the material
 * editor with real clicks and typing. It checks the minimap and detector state and what each
 * change saves to the settings and materials files. Rows and the scrollbar are read from the
 * screens' private fields to aim the clicks.
 */
package unnamed;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.input.Keyboard.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvoria.MaterialEntry;
import dorvoria.Minimap;
import dorvoria.OptionGroup;

/** The options, materials and material editor screens, opened with the menu key. */
class ScreensTest {
	@TempDir
	Path home;

	private Game openOptions(String... files) throws Exception {
		Game game = new Game(this.home, files);
		game.frames(1);
		game.press(VK_V, KEY_V);
		return game;
	}

	private static String file(Game game, String name) throws Exception {
		return Files.readString(game.folder.resolve(name));
	}

	private static void clickOption(Game game, OptionGroup group) {
		for (Object button : game.mc.r.h) {
			// The point 2 in and 5 down from the button's corner lies on the button.
			if (button instanceof EllianGuiOptionButton && ((EllianGuiOptionButton) button).getOption() == group)
				game.click(((aog) button).c + 2, ((aog) button).d + 5);
		}
	}

	private static EllianGuiMaterial[] rows(Game game) {
		return (EllianGuiMaterial[]) Fields.get(game.mc.r, "rows");
	}

	private static MaterialEntry material(EllianGuiMaterial row) {
		return (MaterialEntry) Fields.get(row, "material");
	}

	/** Clicks a row's ON/OFF or X box. */
	private static void toggle(Game game, EllianGuiMaterial row) {
		// The box sits at the row's right end, and 17 units in from there and 4 down lands on it.
		game.click(row.c + row.a - 17, row.d + 4);
	}

	/** Double-clicks the row that shows this material, after the last click's time has run out. */
	private static void doubleClick(Game game, String name) throws Exception {
		Thread.sleep(350);
		for (EllianGuiMaterial row : rows(game)) {
			if (material(row) != null && material(row).getName().equals(name)) {
				// Two clicks at the same point, 10 in from the row's left, count as a double-click
				// and open the editor on that material.
				game.click(row.c + 10, row.d + 4);
				game.click(row.c + 10, row.d + 4);
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	void eachOptionStepsAppliesAndSaves() throws Exception {
		Game game = openOptions();
		clickOption(game, OptionGroup.BIGGER);
		assertEquals(1.25F, Minimap.getInstance().getScale());
		clickOption(game, OptionGroup.DISTANCE_FILTER);
		assertFalse(game.state.isDistanceFiltered());
		clickOption(game, OptionGroup.DETECTOR_HIDDEN);
		assertTrue(game.state.isHidden());
		clickOption(game, OptionGroup.DETECTOR_POSITION);
		assertEquals("RIGHT_BOTTOM", Minimap.getInstance().getPosition());
		clickOption(game, OptionGroup.DETECTOR_VIEW);
		assertTrue(game.state.isVertical());
		// Values the clicks left alone, ZoomLevel=1 and Material=15, are written too, and the keys
		// come in this fixed order.
		assertEquals("ZoomLevel=1\nMaterial=15\nFiltered=false\nVertical=true\nBigger=SIZE_125\nHidden=true\nPosition=RIGHT_BOTTOM\n",
				file(game, "DorvoRia.current.settings"));

		game.click("Materials");
		assertTrue(game.mc.r instanceof EllianGuiMaterialScreen);
		game.click("Back");
		game.click("Exit");
		assertNull(game.mc.r);
	}

	@Test
	void materialsListTogglesScrollsRemovesAndGoesBack() throws Exception {
		StringBuilder list = new StringBuilder();
		// Eleven materials give the scrollbar a range to move through.
		for (int id = 1; id <= 11; id++)
			list.append("M").append(id).append('=').append(id).append('\n');
		Game game = openOptions("DorvoRia.materials.settings", list.toString());
		game.click("Materials");
		EllianGuiMaterialScreen screen = (EllianGuiMaterialScreen) game.mc.r;
		EllianGuiMaterial[] rows = rows(game);
		toggle(game, rows[0]);
		assertTrue(file(game, "DorvoRia.materials.settings").contains("#M1=1\n"));

		EllianGuiScrollbar scrollbar = (EllianGuiScrollbar) Fields.get(screen, "scrollbar");
		// The point lies within half a thumb of the track's bottom, and the thumb is at least 8
		// high. The computed value therefore reaches or passes maximum - visibleCount, setValue
		// clamps it there, and M3 ends up first.
		game.click(scrollbar.c + 6, scrollbar.d + scrollbar.b - 2);
		assertEquals("M3", material(rows[0]).getName());

		game.click("Remove");
		// After the scroll, rows[1] shows M4. In remove mode its box deletes it, and remove mode
		// ends after that one removal.
		toggle(game, rows[1]);
		assertFalse(file(game, "DorvoRia.materials.settings").contains("M4=4"));
		assertFalse(screen.isRemoveMode());

		game.click("Remove");
		game.click("Cancel");
		assertFalse(screen.isRemoveMode());
		assertSame(screen, game.mc.r);
		game.click("Back");
		assertTrue(game.mc.r instanceof EllianGuiOptionScreen);
	}

	@Test
	void editorAddsAndEditsButRejectsBadEntriesAndPutsBackOnCancel() throws Exception {
		Game game = openOptions("DorvoRia.materials.settings", "Iron=15\n");
		game.click("Materials");
		game.click("Add");
		game.type("gold");
		// Tab moves the focus from the name field to the id field.
		game.press(VK_TAB, KEY_TAB);
		game.type("14");
		game.press(VK_ENTER, KEY_RETURN);
		assertTrue(game.mc.r instanceof EllianGuiMaterialScreen);
		assertTrue(file(game, "DorvoRia.materials.settings").contains("gold=14\n"));

		game.click("Add");
		game.type("red ore");
		game.press(VK_TAB, KEY_TAB);
		game.type("73");
		game.press(VK_ENTER, KEY_RETURN);
		game.click("Add");
		game.type("lapis");
		game.press(VK_TAB, KEY_TAB);
		game.type("2x");
		game.click("OK");
		// Only Iron and gold stay: neither red ore with 73 nor lapis with 2x was saved.
		assertEquals(2, file(game, "DorvoRia.materials.settings").lines().count());

		doubleClick(game, "gold");
		game.press(VK_TAB, KEY_TAB);
		// Each Backspace drops the last character, so two presses clear 14.
		game.press(VK_BACK_SPACE, KEY_BACK);
		game.press(VK_BACK_SPACE, KEY_BACK);
		game.type("41");
		game.click("OK");
		assertTrue(file(game, "DorvoRia.materials.settings").contains("gold=41\n"));

		doubleClick(game, "gold");
		game.type("zz");
		// Escape and Cancel both discard the typed zz, so the reopened editor's first field still
		// reads gold.
		game.press(VK_ESCAPE, KEY_ESCAPE);
		doubleClick(game, "gold");
		game.type("zz");
		game.click("Cancel");
		assertTrue(game.mc.r instanceof EllianGuiMaterialScreen);
		doubleClick(game, "gold");
		assertEquals("gold", ((EllianGuiMaterialEditorScreen) game.mc.r).h.stream().map(field -> ((aog) field).e).findFirst().get());
	}
}
