package unnamed;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

import dorvoria.HighlightCache;
import dorvoria.KeyBind;
import dorvoria.Minimap;
import dorvoria.OreDetector;
import net.minecraft.client.Minecraft;

/**
 * The stand-in game as a player runs it: one window for all tests of a JVM, and for each test a
 * fresh start: the game folder given, a flat stone world below height 64, no singletons or keys left
 * from before, and the mod loaded through the mod loader.
 * Keys and clicks are real X events sent with java.awt.Robot.
 */
final class Game {
	private static Minecraft window;
	private static Robot robot;

	final Minecraft mc;
	final Path folder;
	final BaseMod mod;
	final OreDetector state;

	/** files: file name, text, file name, text... */
	Game(Path home, String... files) throws Exception {
		System.setProperty("user.home", home.toString());
		this.folder = Files.createDirectories(home.resolve(".minecraft"));
		for (int i = 0; i < files.length; i += 2)
			Files.writeString(this.folder.resolve(files[i]), files[i + 1]);
		if (window == null) {
			window = new Minecraft();
			robot = new Robot();
		}
		this.mc = window;
		this.mc.a((apm) null);
		this.mc.e = new World(64);
		this.mc.g.q = 0.5;
		this.mc.g.r = 64.0;
		this.mc.g.s = 0.5;
		this.mc.g.h = 0.0F;
		Fields.setStatic(Minimap.class, "instance", null);
		Fields.setStatic(HighlightCache.class, "instance", null);
		for (KeyBind binding : KeyBind.values())
			binding.reset();
		ModLoader.inGameHooks.clear();
		this.mod = ModLoader.loadMod("mod_DorvoRia");
		this.state = Fields.state(this.mod);
		pointAt(1, 1);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++)
			this.mc.runFrame();
	}

	/** Runs frames until the input state shows the event, then one more for the mod to see it. */
	private void framesUntil(BooleanSupplier seen) {
		for (int i = 0; !seen.getAsBoolean(); i++) {
			if (i > 1000)
				throw new AssertionError("the window got no event");
			robot.delay(1);
			this.mc.runFrame();
		}
		this.mc.runFrame();
	}

	/** Presses and releases a key, then waits out the hotkeys' cooldown. */
	void press(int awtKey, int key) {
		robot.keyPress(awtKey);
		framesUntil(() -> Keyboard.isKeyDown(key));
		robot.keyRelease(awtKey);
		framesUntil(() -> !Keyboard.isKeyDown(key));
		frames(20);
	}

	/** Types letters, digits and spaces. */
	void type(String text) {
		for (char c : text.toCharArray())
			press(KeyEvent.getExtendedKeyCodeForChar(c), c == ' ' ? Keyboard.KEY_SPACE : Keyboard.getKeyIndex(String.valueOf(Character.toUpperCase(c))));
	}

	private int scale() {
		return this.mc.c / new apn(this.mc.y, this.mc.c, this.mc.d).a();
	}

	/** Moves the pointer to a point in GUI units. */
	void pointAt(int x, int y) {
		robot.mouseMove(Display.getX() + x * scale() + scale() / 2, Display.getY() + y * scale() + scale() / 2);
	}

	/** Clicks at a point in GUI units. */
	void click(int x, int y) {
		pointAt(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		framesUntil(() -> Mouse.isButtonDown(0));
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		framesUntil(() -> !Mouse.isButtonDown(0));
	}

	/** Clicks the middle of a button. */
	void click(aog button) {
		click(button.c + button.a / 2, button.d + button.b / 2);
	}

	/** Clicks the shown button with this text on the open screen. */
	void click(String text) {
		for (Object button : this.mc.r.h) {
			if (text.equals(((aog) button).e) && ((aog) button).g) {
				click((aog) button);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** The colour shown at a point in GUI units, as RGB. */
	int pixel(int x, int y) {
		return robot.getPixelColor(Display.getX() + x * scale(), Display.getY() + y * scale()).getRGB() & 0xffffff;
	}
}
