/*
 * Row button that cycles one OptionGroup through its DetectorOption values: the name on the left,
 * the current value in a coloured box at a shared column. The column widths are static and only
 * grow as buttons are built, so every button aligns to the widest name and value seen so far. A
 * click advances the local value, while each draw reloads it from context.getOption.
 */
package unnamed;

import dorvoria.DetectorOption;
import dorvoria.OptionGroup;
import dorvoria.OreDetector;

import net.minecraft.client.Minecraft;

public class EllianGuiOptionButton extends EllianGuiButton {

	private static int nameWidth;
	private static int valueWidth;
	private static int totalWidth;

	private OptionGroup option;
	private DetectorOption value;
	private OreDetector context;

	public EllianGuiOptionButton(OreDetector config, OptionGroup option) {
		super(0, 0, 0, 0, 10, "");
		
		this.context = config;
		this.option = option;
		
		this.value = this.option.getOption(0);
		
		for(int i = 0; i < option.getOptionCount(); i++) {
			String valueName = option.getOption(i).getDisplayName();
			valueWidth = Math.max( valueWidth, EllianGUIFontRenderer.fontRenderer.a(valueName) + 4 );
		}
		nameWidth = Math.max( nameWidth, EllianGUIFontRenderer.fontRenderer.a(option.getName() + ": ") );
		
		// e.g. widest value 40 (text plus 4) and widest name 70 give 118 across the 8-pixel gap.
		totalWidth = valueWidth + 8 + nameWidth; 
	}

	public static int getTotalWidth() {
		return totalWidth;
	}
	
	@Override
	public void a(Minecraft minecraft, int mouseX, int mouseY) {
		if(!this.h) {
			return;
		}
		
		this.value = this.context.getOption(this.option);
		
		boolean mouseOver = mouseX >= this.c  &&  mouseY >= this.d  &&  mouseX < this.c + totalWidth  &&  mouseY < this.d + 10;
		int nameColor = mouseOver ? 0xffffffff : 0xffc0c0c0;
		int valueColor = mouseOver ? 0x66ffffff : this.value.colour;
		
		b(EllianGUIFontRenderer.fontRenderer, this.option.getName(), this.c, this.d + 1, nameColor);
		
		int left = this.c + nameWidth + 8;
		int right = left + valueWidth;
		
		a(left, this.d, right, this.d + 10 - 1, valueColor);
		a(EllianGUIFontRenderer.fontRenderer, this.value.getDisplayName(), left + valueWidth/2, this.d + 1, 0xffffffff);
	}
	
	@Override
	public boolean c(Minecraft minecraft, int mouseX, int mouseY) {
		if(!this.h)
			return false;
		
		if( mouseX >= this.c  &&  mouseY >= this.d  &&  mouseX < this.c + totalWidth  &&  mouseY < this.d + 10 ) {
			// Steps to the next option, wrapping from the last back to index 0.
			this.value = this.option.getOption((this.option.indexOf(this.value) + 1) % this.option.getOptionCount());
			return true;
		}
			
		return false;
	}

	public final OptionGroup getOption() {
		return option;
	}

	public final DetectorOption getValue() {
		return value;
	}

	public final void setValue(DetectorOption value) {
		// Values that are not part of this group are left out.
		if(this.option.indexOf(value) == -1)
			return;
		
		this.value = value;
	}

}
