/*
 * A button drawn as a flat translucent box with centred text, whose height is always forced to 14.
 */
package unnamed;

import net.minecraft.client.Minecraft;

public class EllianGuiSimpleButton extends EllianGuiButton
{
	public EllianGuiSimpleButton(int id, int x, int y, int width, int height, String displayName)
    {
        // the given height is ignored, simple buttons are always 14 high
        super(id, x, y, width, 14, displayName);
    }


    /**
     * Draws this on the screen
     */
    @Override
    public void a(Minecraft minecraft, int mouseX, int mouseY)
    {
        if (!this.h)
        {
            return;
        }

        // The hover test is half-open: a mouse exactly at c+a or d+b counts as outside.
        boolean mouseOver = mouseX >= this.c
                    && mouseY >= this.d
                    && mouseX < this.c
                            + this.a && mouseY < this.d + this.b;
        int fillColor = 0xA0000000;

        if (mouseOver && this.h)
        {
            fillColor = 0xC8666666;
        }

        a(this.c, this.d, this.c + this.a, this.d + this.b, fillColor);
        // The vertical offset is (b - 8) / 2, which gives 3 for the fixed height of 14.
        a(EllianGUIFontRenderer.fontRenderer, this.e, this.c + this.a / 2, this.d + (this.b - 8) / 2, h ? 0xFFFFFFFF : 0xFF808080);
    }
}
