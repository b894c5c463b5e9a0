/*
 * One row of the key-config screen: the binding's name on the left and its key name in a
 * bindingWidth-wide box at the right end, wrapped in > < while this row is the screen's selected
 * one. Name and key text are read once in the constructor, so a changed key shows only after the
 * screen rebuilds its rows. Only the right-hand box reports a click.
 */
package unnamed;

import dorvoria.KeyBind;

import net.minecraft.client.Minecraft;

public class EllianGuiKeyConfigButton extends EllianGuiButton {

	private EllianGuiKeyConfigScreen screen;
	private KeyBind binding;
	private String name;
	private String keyName;
	private int bindingWidth;
	
	public EllianGuiKeyConfigButton(EllianGuiKeyConfigScreen screen, int id, int x, int y, int nameWidth, int bindingWidth, KeyBind binding) {
		// The row spans the name width, a 12-pixel gap and the binding box, at a fixed height of
		// 9.
		super(0, x, y, nameWidth + 12 + bindingWidth, 9, "");
		this.screen = screen;
		this.binding = binding;
		this.bindingWidth = bindingWidth;
		
		this.name = this.binding.getName();
		this.keyName = this.binding.getKeyName();
	}
	
	@Override
	public void a(Minecraft minecraft, int mouseX, int mouseY) {
		if(this.binding == null)
			return;
		
		boolean mouseOverMain = mouseX >= this.c && mouseX < this.c + this.a &&  mouseY >= this.d && mouseY < this.d + this.b;
		
		b(minecraft.q, this.name, this.c, this.d + 1, mouseOverMain ? -1 : -4144960);
		
		String text = this.keyName;
		if(this == this.screen.getSelectedButton())
			text = ">" + text + "<";
		
		boolean mouseOverBinding = mouseX >= this.c + this.a - this.bindingWidth  &&  mouseX < this.c + this.a  &&  mouseY >= this.d  &&  mouseY < this.d + this.b;
		// Hover wins; otherwise one of four colours is picked by whether a key is set (non-zero)
		// and whether the binding is at its default.
		int backgroundColor = mouseOverBinding ? 0x66ffffff
								: this.binding.getKey() != 0 ? (this.binding.isDefault() ? -1610547456 : -1593901056)
									: (this.binding.isDefault() ? -1610612481 : -1593868288);
		
		a(this.c + this.a - this.bindingWidth, this.d, this.c + this.a, this.d + this.b, backgroundColor);
		
		a(minecraft.q, text, this.c + this.a - this.bindingWidth/2, this.d + 1, 0xffffffff);
	}
	
	@Override
	public boolean c(Minecraft minecraft, int mouseX, int mouseY) {
		if(mouseX >= this.c + this.a - this.bindingWidth  &&  mouseX < this.c + this.a  &&  mouseY >= this.d  &&  mouseY < this.d + this.b)
			return true;
		return false;
	}

	final KeyBind getBinding() {
		return this.binding;
	}

}
