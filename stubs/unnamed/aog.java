/*
 * Stand-in for the game's button (stubs/): a plain box with centred text.
 */
package unnamed;

import net.minecraft.client.Minecraft;

public class aog extends Gui {
	/** Width, height, x and y. */
	public int a, b, c, d;
	public String e;
	/** Visible, enabled. */
	public boolean g = true, h = true;

	public aog(int id, int x, int y, int width, int height, String text) {
		this.c = x;
		this.d = y;
		this.a = width;
		this.b = height;
		this.e = text;
	}

	/** Draws the button. */
	public void a(Minecraft minecraft, int mouseX, int mouseY) {
		if (!this.g)
			return;
		a(this.c, this.d, this.c + this.a, this.d + this.b, c(minecraft, mouseX, mouseY) ? 0xff8080a0 : 0xff606060);
		a(minecraft.p, this.e, this.c + this.a / 2, this.d + (this.b - 8) / 2, this.h ? 0xffffffff : 0xffa0a0a0);
	}

	/** True for a visible, enabled button under the point. */
	public boolean c(Minecraft minecraft, int mouseX, int mouseY) {
		return this.g && this.h && mouseX >= this.c && mouseY >= this.d && mouseX < this.c + this.a && mouseY < this.d + this.b;
	}
}
