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
    public void drawButton(Minecraft minecraft, int x, int y)
    {
        // Disabled buttons are not drawn at all.
        if (!this.enabled)
        {
            return;
        }

        // The hover test is half-open: the right and bottom edges fall outside.
        boolean flag = x >= this.xPosition
                    && y >= this.yPosition
                    && x < this.xPosition
                            + this.width && y < this.yPosition + this.height;
        int i = 0xA0000000;

        if (flag && this.enabled)
        {
            // Hovering swaps the translucent black fill for a lighter grey.
            i = 0xC8666666;
        }

        drawRect(this.xPosition, this.yPosition, this.xPosition + this.width, this.yPosition + this.height, i);
        // The text is 8 pixels tall, so with height 14 it starts 3 pixels down.
        drawCenteredString(EllianGUIFontRenderer.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, enabled ? 0xFFFFFFFF : 0xFF808080);
    }
}
