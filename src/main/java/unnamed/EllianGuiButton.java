/*
 * Button drawn as a filled rectangle with its label centred on it. Nothing is drawn while field h
 * is false, and the fill colour changes while the mouse is inside.
 */
package unnamed;

import net.minecraft.client.Minecraft;

public class EllianGuiButton extends aog  {

	public EllianGuiButton(int id, int x, int y, int width, int height, String displayName) {
		super(id, x, y, width, height, displayName);
	}

	public void a(Minecraft minecraft, int mouseX, int mouseY) {
		if(!this.h) {
			return;
		}
		
		// The test is half-open, so a mouse exactly at c + a or d + b counts as outside.
		boolean mouseOver = mouseX >= this.c  &&  mouseY >= this.d  &&  mouseX < this.c + this.a  &&  mouseY < this.d + this.b;
		int fillColor = mouseOver && this.h ? -932813210 : -1610612736;
		a(this.c, this.d, this.c + this.a, this.d + this.b, fillColor);
		
		a(EllianGUIFontRenderer.fontRenderer, this.e, this.c + this.a/2, this.d + (this.b - 8)/2, this.h ? 0xffffffff : 0xff808080);
	}

}
