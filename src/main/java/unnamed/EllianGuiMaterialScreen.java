/*
 * Scrollable view of the context's material entries, shown through nine reused EllianGuiMaterial
 * rows and an EllianGuiScrollbar. refresh recomputes the label width, resets the scrollbar to the
 * top, lays the rows out and fills them, and each draw refills the rows when the scrollbar value
 * has moved. The rows call back into addMaterial, removeMaterial and updateMaterial, which pass
 * the whole list to context.updateEntries and refresh. Remove mode swaps Close, Add and Remove for
 * a single Cancel at Add's position.
 */
package unnamed;

import dorvoria.MaterialEntry;
import dorvoria.OreDetector;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class EllianGuiMaterialScreen extends EllianGUIScreenInterface {

	private OreDetector context = null;
	
	private Minecraft minecraft = e;
	private int width = f;
	private int height = g_2;
	private List buttons = h;
	/**
	 * The list from getEntryList, edited in place and passed back after each change.
	 */
	private List materials;
	private EllianGuiMaterial[] rows;
	private EllianGuiScrollbar scrollbar;
	
	private EllianGuiSimpleButton closeButton;
	private EllianGuiSimpleButton addButton;
	private EllianGuiSimpleButton removeButton;
	private EllianGuiSimpleButton cancelButton;
	private int scrollOffset;
	private boolean removeMode;
	private int maxTextWidth;
	private EllianGUIScreenInterface parent;
	
	public EllianGuiMaterialScreen(EllianGUIScreenInterface parent, OreDetector context) {
		this.context = context;
		this.materials = context.getEntryList();
		
		// Nine rows exist whatever the list length; rows past its end get null and draw nothing.
		this.rows = new EllianGuiMaterial[9];
		this.scrollbar = new EllianGuiScrollbar(0, 0, 0, 12, 90);
		this.parent = parent;
		
		for(int i = 0; i < this.rows.length; ++i) {
			this.rows[i] = new EllianGuiMaterial(context, i, this);
		}
		
		this.minecraft = OreDetector.minecraft;
	}
	
	public void w_() {
		this.width = this.f;
		this.height = this.g_2;
		this.buttons = this.h;
		
		// Cleared first because w_ appends the rows, the scrollbar and four new buttons; a second
		// call would otherwise add duplicates.
		this.buttons.clear();
		
		Keyboard.enableRepeatEvents(true);
		EllianGuiMaterial[] rowArray = this.rows;
		int rowCount = this.rows.length;
		
		for(int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
			EllianGuiMaterial btn = rowArray[rowIndex];
			this.buttons.add(btn);
		}
		
		this.buttons.add(this.scrollbar);
		this.refresh();
		final int centerX = this.f / 2;
		// centerY equals the list box bottom, (height + 90) / 2, so the buttons sit 7 below it.
		final int centerY = this.height + 90 >> 1;
		this.closeButton = new EllianGuiSimpleButton(0, centerX - 65, centerY + 7, 40, 14, this.parent != null ? "Back" : "Close");
		this.buttons.add(this.closeButton);
		this.addButton = new EllianGuiSimpleButton(0, centerX - 20, centerY + 7, 40, 14, "Add");
		this.buttons.add(this.addButton);
		this.removeButton = new EllianGuiSimpleButton(0, centerX + 25, centerY + 7, 40, 14, "Remove");
		this.buttons.add(this.removeButton);
		// Cancel shares Add's spot; setRemoveMode sets g and h on Cancel to the opposite of Add's.
		this.cancelButton = new EllianGuiSimpleButton(0, centerX - 20, centerY + 7, 40, 14, "Cancel");
		this.buttons.add(this.cancelButton);
		// Needs the buttons to exist; re-applying the current mode restores the right button set
		// when w_ runs again.
		this.setRemoveMode(this.removeMode);
	}
	
	public void b() {
		Keyboard.enableRepeatEvents(false);
	}
	
	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		// The rows follow the scrollbar, moved by a click on it or by scrollTo.
		if(this.scrollOffset != (int) this.scrollbar.getValue()) {
			this.scrollOffset = (int) this.scrollbar.getValue();
			this.fillRows();
		}
		
		// The box is the clamped text width plus 16, the 45-wide toggle area and a 10 margin,
		// centred: e.g. width 320 and maxTextWidth 128 give boxWidth 144, left 60, right 259.
		int boxWidth = Math.min(160, this.maxTextWidth) + 16;
		int top = this.height - 90 >> 1;
		int bottom = this.height + 90 >> 1;
		int left = this.width - boxWidth - 45 - 10 >> 1;
		int right = this.width + boxWidth + 45 + 10 >> 1;
		
		a(left - 2, top - 2, right + 2, bottom + 2, -1610612736);
		String title = "Materials";
		int stringWidth = EllianGUIFontRenderer.fontRenderer.a(title);
		a((this.width - stringWidth >> 1) - 2, top - 22, (this.width + stringWidth >> 1) + 2, top - 8, -1610612736);
		a(EllianGUIFontRenderer.fontRenderer, title, this.width / 2, top - 19, -1);
		super.a(mouseX, mouseY, partialTicks);
	}
	
	protected void a(aog button) {
		if(button == this.closeButton) {
			this.minecraft.a(this.parent);
		}
		
		if(button == this.removeButton) {
			this.setRemoveMode(true);
		}
		
		if(button == this.cancelButton) {
			this.setRemoveMode(false);
		}
		
		if(button == this.addButton) {
			this.minecraft.a(new EllianGuiMaterialEditorScreen(this.context, this, (MaterialEntry) null));
		}
	}
	
	private void setRemoveMode(boolean remove) {
		this.closeButton.g = this.closeButton.h = !remove;
		this.addButton.g = this.addButton.h = !remove;
		this.removeButton.g = this.removeButton.h = !remove;
		this.cancelButton.g = this.cancelButton.h = remove;
		
		if(this.removeMode != remove) {
			this.removeMode = remove;
		}
		
	}
	
	final boolean isRemoveMode() {
		return this.removeMode;
	}
	
	final void addMaterial(MaterialEntry material) {
		if(!this.materials.contains(material)) {
			this.materials.add(material);
			this.context.updateEntries(this.materials);
			this.refresh();
			// refresh resets the scrollbar to 0, so it is moved to its maximum afterwards.
			this.scrollbar.scrollTo(this.scrollbar.getMaximum());
		}
	}
	
	final void removeMaterial(MaterialEntry material) {
		if(this.materials.remove(material)) {
			this.context.updateEntries(this.materials);
			this.refresh();
		}
		
		// Remove mode ends after any remove attempt, even when the entry was not in the list.
		this.setRemoveMode(false);
	}
	
	final void updateMaterial(MaterialEntry material) {
		if(this.materials.contains(material)) {
			this.context.updateEntries(this.materials);
			this.refresh();
		}
		
	}
	
	private void refresh() {
		// The width starts at 128 and grows to the widest numbered name; layout and drawing clamp
		// it to 160.
		this.maxTextWidth = 128;
		
		MaterialEntry entry;
		for(int i = 0, l = this.materials.size(); i < l; ++i) {
			entry = (MaterialEntry) this.materials.get(i);
			this.maxTextWidth = Math.max(this.maxTextWidth, EllianGUIFontRenderer.fontRenderer.a(String.valueOf(i + 1) + ") " + entry.getName()));
		}
		
		this.scrollbar.setValue(0.0F);
		this.scrollbar.setMaximum(this.materials.size());
		// At most nine entries are visible, while the maximum is the full count.
		this.scrollbar.setVisibleCount(Math.min(9, this.materials.size()));
		this.scrollOffset = (int) this.scrollbar.getValue();
		this.layoutRows();
		this.fillRows();
	}
	
	private void layoutRows() {
		int buttonWidth = Math.min(160, this.maxTextWidth) + 16;
		int top = this.height - 90 - 4 >> 1;
		int left = this.f - buttonWidth - 45 - 12 >> 1;
		int right = this.f + buttonWidth + 45 + 12 >> 1;
		
		for(int i = 0; i < 9; ++i) {
			this.rows[i].setBounds(left + 2, top + 2 + i * 10, buttonWidth + 45, 9);
		}
		
		// The scrollbar sits 12 in from the right edge, level with the first row.
		this.scrollbar.c = right - 12;
		this.scrollbar.d = top + 2;
	}
	
	private void fillRows() {
		for(int i = 0; i < 9; ++i) {
			// e.g. offset 3 puts entries 3 to 11 in the rows, labelled 4) to 12).
			int idx = i + this.scrollOffset;
			this.rows[i].setMaterial(idx + 1, idx >= this.materials.size() ? null : (MaterialEntry) this.materials.get(idx));
		}
		
	}
	
}
