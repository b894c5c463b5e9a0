/*
 * Stand-in for the game client (stubs/): not the game. It opens an LWJGL window, has the mod loader
 * stand-in load the mod, and runs frames: the in-game hooks, then the open screen, which gets the
 * mouse clicks and typed keys. The world and the player come from world.txt in the game folder.
 */
package net.minecraft.client;

import static org.lwjgl.opengl.GL11.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import unnamed.GameSettings;
import unnamed.ModLoader;
import unnamed.Player;
import unnamed.Textures;
import unnamed.World;
import unnamed.aou;
import unnamed.apm;
import unnamed.apn;

public class Minecraft {
	public GameSettings y = new GameSettings();
	/** Window width and height in pixels. */
	public int c = 854, d = 480;
	/** The open screen, null in game. */
	public apm r;
	public Player g = new Player();
	public World e;
	public Textures o = new Textures();
	public aou p = new aou(), q = this.p;

	public static void main(String[] args) throws Exception {
		Minecraft minecraft = new Minecraft();
		ModLoader.loadMod("mod_DorvoRia");
		while (!Display.isCloseRequested()) {
			minecraft.runFrame();
			Display.sync(60);
		}
		Display.destroy();
	}

	/** The game folder, .name in the user's home. */
	public static File a(String name) {
		File folder = new File(System.getProperty("user.home"), "." + name);
		folder.mkdirs();
		return folder;
	}

	/** Opens the window and reads the world file. */
	public Minecraft() throws LWJGLException, IOException {
		Display.setDisplayMode(new DisplayMode(this.c, this.d));
		Display.setTitle("Game stand-in");
		Display.create();
		glEnable(GL_TEXTURE_2D);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		glClearColor(0.25F, 0.4F, 0.6F, 1.0F);
		this.e = loadWorld(new File(a("minecraft"), "world.txt"));
	}

	/**
	 * Lines "player x y z yaw" and "x y z id"; a # starts a comment. With no player line the player
	 * stands at 0.5 64 0.5 facing 0; stone fills everything below the player's feet.
	 */
	private World loadWorld(File file) throws IOException {
		this.g.q = 0.5;
		this.g.r = 64.0;
		this.g.s = 0.5;
		List<int[]> blocks = new ArrayList<>();
		for (String line : file.exists() ? Files.readAllLines(file.toPath()) : List.<String>of()) {
			String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
			if (words[0].equals("player")) {
				this.g.q = Double.parseDouble(words[1]);
				this.g.r = Double.parseDouble(words[2]);
				this.g.s = Double.parseDouble(words[3]);
				this.g.h = Float.parseFloat(words[4]);
			} else if (words.length == 4) {
				blocks.add(new int[] { Integer.parseInt(words[0]), Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]) });
			}
		}
		World world = new World((int) Math.floor(this.g.r));
		for (int[] block : blocks)
			world.set(block[0], block[1], block[2], block[3]);
		return world;
	}

	/** Shows a screen, or with null goes back to the game. */
	public void a(apm screen) {
		if (this.r != null)
			this.r.c();
		this.r = screen;
		if (screen != null) {
			apn scale = new apn(this.y, this.c, this.d);
			screen.e = this;
			screen.k = this.p;
			screen.f = scale.a();
			screen.g_2 = scale.b();
			screen.h = new ArrayList();
			screen.w_();
		}
	}

	/** One frame: input to the open screen, the in-game hooks, the screen drawn. */
	public void runFrame() {
		apn scale = new apn(this.y, this.c, this.d);
		while (Mouse.next()) {
			if (this.r != null && Mouse.getEventButton() == 0 && Mouse.getEventButtonState())
				this.r.click(guiX(scale, Mouse.getEventX()), guiY(scale, Mouse.getEventY()));
		}
		while (Keyboard.next()) {
			if (this.r != null && Keyboard.getEventKeyState())
				this.r.type(Keyboard.getEventCharacter(), Keyboard.getEventKey());
		}
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		glOrtho(0, scale.a(), scale.b(), 0, -1000, 1000);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		ModLoader.onTick(0.0F, this);
		if (this.r != null) {
			glDisable(GL_DEPTH_TEST);
			this.r.a(guiX(scale, Mouse.getX()), guiY(scale, Mouse.getY()), 0.0F);
			this.r.b();
		}
		Display.update();
	}

	/** A window pixel column in GUI units. */
	private int guiX(apn scale, int x) {
		return x * scale.a() / this.c;
	}

	/** A window pixel row, counted from the bottom as LWJGL does, in GUI units from the top. */
	private int guiY(apn scale, int y) {
		return scale.b() - 1 - y * scale.b() / this.d;
	}
}
