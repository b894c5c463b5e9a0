package unnamed;

import net.minecraft.client.Minecraft;

public class EllianGuiSimpleButton extends EllianGuiButton
{
	public EllianGuiSimpleButton(int par1, int par2, int par3, int par4, int par5, String par6String)
    {
        // the given height is ignored, simple buttons are always 14 high
        super(par1, par2, par3, par4, 14, par6String);
    }


    /**
     * Draws this on the screen
     */
    @Override
    public void a(Minecraft minecraft, int x, int y)
    {
        // Disabled buttons are not drawn at all.
        if (!this.h)
        {
            return;
        }

        // The hover test is half-open: the right and bottom edges fall outside.
        boolean flag = x >= this.c
                    && y >= this.d
                    && x < this.c
                            + this.a && y < this.d + this.b;
        int i = 0xA0000000;

        if (flag && this.h)
        {
            // Hovering swaps the translucent black fill for a lighter grey.
            i = 0xC8666666;
        }

        a(this.c, this.d, this.c + this.a, this.d + this.b, i);
        // The text is 8 pixels tall, so with height 14 it starts 3 pixels down.
        a(EllianGUIFontRenderer.fontRenderer, this.e, this.c + this.a / 2, this.d + (this.b - 8) / 2, h ? 0xFFFFFFFF : 0xFF808080);
    }
}
