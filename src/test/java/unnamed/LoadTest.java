/*
 * Loads the mod through the mod loader against files in a temporary game folder and checks the
 * state it reads: the material list, zoom, material, block colours, and the minimap scale and
 * position. The second test checks what the mod starts with and writes when the files are missing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorvoria.MaterialEntry;
import dorvoria.Minimap;
import dorvoria.OreDetector;

/** The mod loader creates the mod, which reads the game folder's files and sets its hook. */
class LoadTest {
	@TempDir
	Path home;

	private Path gameFolder() throws Exception {
		// The mod finds its files in .minecraft under user.home, so pointing that property at the
		// temp folder keeps each test apart.
		System.setProperty("user.home", this.home.toString());
		return Files.createDirectories(this.home.resolve(".minecraft"));
	}

	@Test
	void takesWhatTheFilesSay() throws Exception {
		Path folder = gameFolder();
		Files.writeString(folder.resolve("materialsColours.txt"), "Block:56:123456\n");
		Files.writeString(folder.resolve("DorvoRia.settings"), "Distance=12\nBigger=1.0\nPosition=RIGHT_TOP\nCoal=16\n");
		Files.writeString(folder.resolve("DorvoRia.materials.settings"), "# list\nDiamond=56\n#Gold=14\nIron=15\n");
		Files.writeString(folder.resolve("DorvoRia.current.settings"), "ZoomLevel=0\nMaterial=14\nBigger=SIZE_15\nPosition=LEFT_BOTTOM\n");

		BaseMod mod = ModLoader.loadMod("mod_DorvoRia");

		assertTrue(ModLoader.inGameHooks.contains(mod));
		assertTrue(mod.getVersion().startsWith("V1.33"));
		OreDetector state = Fields.state(mod);
		List<String> materials = ((List<MaterialEntry>) state.getEntryList()).stream()
				.map(entry -> entry.getName() + "=" + entry.getId() + (entry.isEnabled() ? "" : " off")).sorted().collect(Collectors.toList());
		// Only the materials file builds the list: the # comment line is skipped, #Gold becomes a
		// disabled entry, and Coal in DorvoRia.settings adds nothing.
		assertEquals(List.of("Diamond=56", "Gold=14 off", "Iron=15"), materials);
		assertEquals(0, state.getZoomLevel());
		assertEquals(14, state.getCurrentMaterial());
		assertEquals(0x123456, state.getBlockColor(56));
		// Id 15 has no colour line, so it gets e9e9e9 and that line is written to the colours
		// file.
		assertEquals(0xe9e9e9, state.getBlockColor(15));
		assertTrue(Files.readString(folder.resolve("materialsColours.txt")).contains("Block:15:e9e9e9\n"));
		// The current settings win over DorvoRia.settings: SIZE_15 gives scale 1.5 and LEFT_BOTTOM
		// gives the position.
		assertEquals(1.5F, Minimap.getInstance().getScale());
		assertEquals("LEFT_BOTTOM", Minimap.getInstance().getPosition());
	}

	@Test
	void startsWithDiamondAndIronAndWritesTheStarterSettings() throws Exception {
		Path folder = gameFolder();

		OreDetector state = Fields.state(ModLoader.loadMod("mod_DorvoRia"));

		List<String> names = ((List<MaterialEntry>) state.getEntryList()).stream().map(MaterialEntry::getName).sorted().collect(Collectors.toList());
		assertEquals(List.of("Diamond", "Iron"), names);
		assertEquals(List.of("ZoomKey=B", "MaterialKey=N"), Files.readAllLines(folder.resolve("DorvoRia.settings")));
	}
}
