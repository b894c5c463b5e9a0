/*
 * Row button of the material list, showing the entry handed to setMaterial: a numbered label
 * clipped to 160 pixels, a toggle box at the right edge reading ON/OFF (X in the screen's remove
 * mode), and a block-id tooltip over the label part. setBounds places the row and its toggle; a
 * null entry leaves the row blank and unclickable. A toggle click flips enabled or removes through
 * the screen, and two label clicks within 300 ms open EllianGuiMaterialEditorScreen.
 */
package unnamed;

import dorvoria.MaterialEntry;
import dorvoria.OreDetector;

import net.minecraft.client.Minecraft;

class EllianGuiMaterial extends EllianGuiButton {

	// label colours; only the first entry of each is drawn
	private static final int[] highlightColors = { 0xffffffff, 0xffff0000 };
	private static final int[] normalColors = { 0xffc0c0c0, 0xffc00000 };
	private OreDetector context;
	
	private EllianGuiMaterialScreen screen;
	private MaterialEntry material;
	private int index;
	private String label;
	/**
	 * nanoTime of the last non-toggle click; also set at construction, so a click within 300 ms of
	 * creating the row already opens the editor.
	 */
	private long lastClickTime;
	private int top;
	private int bottom;
	private int left;
	private int right;
	private int nameRight;
	private int hoverRight;
	private int toggleTop;
	private int toggleBottom;
	private int toggleLeft;
	private int toggleRight;

	EllianGuiMaterial(OreDetector context, int id, EllianGuiMaterialScreen screen) {
		super(id, 0, 0, 0, 0, null);
		this.context = context;
		lastClickTime = System.nanoTime();
		this.screen = screen;
	}
	
	@Override
	public void a(Minecraft minecraft, int mouseX, int mouseY) {
		if(this.material == null) {
			return;
		}
		// The label is built once and cached until setMaterial clears it; characters are dropped
		// from the end until it measures 160 or less.
		if(this.label == null) {
			this.label = String.valueOf(this.index) + ") " + this.material.getName();
			while(EllianGUIFontRenderer.fontRenderer.a(this.label) > 160) {
				this.label = this.label.substring(0, this.label.length() - 1);
			}
		}
		
		boolean mouseOver = this.isOverRow(mouseX, mouseY);
		final int[] colors = mouseOver ? highlightColors : normalColors;
		b(EllianGUIFontRenderer.fontRenderer, this.label, this.c + 1, this.d + 1, colors[0]);
		boolean mouseOverLabel = mouseOver && mouseX < this.hoverRight;
		boolean mouseOverToggle = this.isOverToggle(mouseX, mouseY);
		String toggleText = this.screen.isRemoveMode() ? "X" : (this.material.isEnabled() ? "ON" : "OFF");
		int toggleColor = mouseOverToggle ? -2130706433 : (this.screen.isRemoveMode() ? 1358954495 : (this.material.isEnabled() ? -1610547456 : -1593901056));
		a(this.toggleLeft, this.toggleTop, this.toggleRight, this.toggleBottom, toggleColor);
		a(EllianGUIFontRenderer.fontRenderer, toggleText, this.toggleLeft + this.toggleRight >> 1, this.toggleTop + 1, -1);
		if(mouseOverLabel) {
			String tooltip = String.format("Block id:%d", this.material.getId());
			int textWidth = EllianGUIFontRenderer.fontRenderer.a(tooltip);
			// The tooltip box is centred on the mouse with 1 pixel of padding each side, spanning
			// from 11 to 1 above the cursor.
			int boxLeft = mouseX - (textWidth / 2) - 1;
			int boxRight = boxLeft + textWidth + 2;
			a(boxLeft, mouseY - 11, boxRight, mouseY - 1, -1610612736);
			a(EllianGUIFontRenderer.fontRenderer, tooltip, mouseX, mouseY - 10, -1);
		}
	}
	
	/**
	 * Rows are always 9 high; e.g. left 100 and width 200 give right 300, toggle 268 to 298,
	 * nameRight 266 and hoverRight 257.
	 */
	final void setBounds(int left, int top, int width, int height) {
		this.c = left;
		this.d = top;
		this.a = width;
		this.b = 9;
		this.top = top;
		this.bottom = top + 9;
		this.left = left;
		this.right = left + width;
		this.nameRight = this.right - 2 - 30 - 2;
		this.hoverRight = this.nameRight - 9;
		this.toggleTop = this.top;
		this.toggleBottom = this.bottom;
		this.toggleRight = this.right - 2;
		this.toggleLeft = this.toggleRight - 30;
	}
	
	private boolean isOverToggle(int mouseX, int mouseY) {
		return mouseY >= this.toggleTop  &&  mouseY < this.toggleBottom  &&  mouseX >= this.toggleLeft  &&  mouseX < this.toggleRight;
	}

	
	@Override
	public boolean c(Minecraft minecraft, int mouseX, int mouseY) {
		if(this.material == null) {
			return false;
		}
		
		if(this.isOverRow(mouseX, mouseY)) {
			if(this.isOverToggle(mouseX, mouseY)) {
				// In remove mode the toggle removes the entry, which also ends remove mode;
				// otherwise it flips enabled and has the screen pass the list on.
				if(this.screen.isRemoveMode()) {
					this.screen.removeMaterial(this.material);
				} else {
					this.material.setEnabled(!this.material.isEnabled());
					this.screen.updateMaterial(this.material);
				}
				return true;
			} else {
				long time = System.nanoTime();
				// a second click within 300 ms opens the editor
				if(time < this.lastClickTime + 300000000L) {
					minecraft.a(new EllianGuiMaterialEditorScreen(this.context, this.screen, this.material));
					return true;
				}
				
				// The first click of a pair only stores its time and returns false.
				this.lastClickTime = time;
				return false;
			}
		}
		return false;
	}
	
	private boolean isOverRow(int mouseX, int mouseY) {
		return mouseY >= this.top  &&  mouseY < this.bottom  &&  mouseX >= this.left  &&  mouseX < this.right;
	}
	
	/**
	 * index is the number shown in the label; the screen passes the list position plus 1.
	 */
	final void setMaterial(int index, MaterialEntry material) {
		this.index = index;
		this.material = material;
		this.label = null;
	}

}
