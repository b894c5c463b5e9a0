/*
 * Stand-in for the game's screen (stubs/): a list of buttons that are drawn, clicked and given the
 * typed keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class apm extends Gui {
	public Minecraft e;
	/** Width and height in GUI units. */
	public int f, g_2;
	public List h = new ArrayList();
	public aou k;

	/** Lays the screen out. */
	public void w_() {
	}

	/** Draws the buttons. */
	public void a(int mouseX, int mouseY, float partialTicks) {
		for (Object button : this.h)
			((aog) button).a(this.e, mouseX, mouseY);
	}

	/** A button was clicked. */
	protected void a(aog button) {
	}

	/** A key was typed; Escape closes the screen. */
	protected void a(char c, int key) {
		if (key == Keyboard.KEY_ESCAPE)
			this.e.a((apm) null);
	}

	/** Runs once a frame while the screen is open. */
	public void b() {
	}

	/** Runs when the screen closes or is replaced. */
	public void c() {
	}

	/** The stand-in's click: each button under the point, while this screen stays open. */
	public void click(int mouseX, int mouseY) {
		for (Object button : new ArrayList(this.h)) {
			if (this.e.r != this)
				return;
			if (((aog) button).c(this.e, mouseX, mouseY))
				a((aog) button);
		}
	}

	/** The stand-in's typed key. */
	public void type(char c, int key) {
		a(c, key);
	}
}
