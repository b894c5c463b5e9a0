/*
 * Screen for rebinding each KeyBind. It snapshots every key at construction, lays out one
 * EllianGuiKeyConfigButton per binding plus OK, Cancel and Default, and routes clicks and key
 * presses. A clicked row becomes selected, and the next key press is stored on its binding before
 * the rows are rebuilt to show it. OK saves through KeyBind.save, Cancel and Escape restore the
 * snapshot, and Default resets every binding; OK and Cancel then open the option screen.
 */
package unnamed;

import dorvoria.KeyBind;
import dorvoria.OreDetector;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class EllianGuiKeyConfigScreen extends EllianGUIScreenInterface {

	private OreDetector config;
	
	/**
	 * Copies of inherited fields: w_ re-reads f, g_2 and h each time it runs, and the constructor
	 * replaces minecraft with OreDetector.minecraft.
	 */
	private Minecraft minecraft = e;
	private int width = f;
	private int height = g_2;
	private List buttons = h;
	
	private int listTop;
	private int listBottom;
	private int contentLeft;
	private int contentRight;
	
	private EllianGuiSimpleButton okButton;
	private EllianGuiSimpleButton cancelButton;
	private EllianGuiSimpleButton defaultButton;
	
	private EllianGuiKeyConfigButton selectedButton;
	/**
	 * Key of each KeyBind in values() order at construction; Cancel and Escape write them back by
	 * the same index.
	 */
	private int[] originalKeys;
	
	EllianGuiKeyConfigScreen(OreDetector config) {
		this.config = config;
		
		KeyBind[] allKeyBinds = KeyBind.values();
		this.originalKeys = new int[allKeyBinds.length];
		for(int i = 0; i < originalKeys.length; i++) {
			this.originalKeys[i] = allKeyBinds[i].getKey();
		}
		
		this.minecraft = OreDetector.minecraft;
	}
	
	public void w_() {
		this.width = this.f;
		this.height = this.g_2;
		this.buttons = this.h;
		
		int maxNameWidth = -1;
		for(KeyBind kb : KeyBind.values())
			maxNameWidth = Math.max(maxNameWidth, EllianGUIFontRenderer.fontRenderer.a(kb.getName()));
		
		// The binding box is at least 30 wide, widened to the widest key name with its > <
		// markers, plus 2.
		int maxBindingWidth = 30;
		for(KeyBind kb : KeyBind.values())
			maxBindingWidth = Math.max(maxBindingWidth, EllianGUIFontRenderer.fontRenderer.a(">" + kb.getKeyName() + "<"));
		maxBindingWidth += 2;
		
		// The content is centred: e.g. width 320, names 60 and bindings 32 with the 12 gap give
		// left 108 and right 212.
		this.contentLeft = (this.width - maxNameWidth - maxBindingWidth - 12)/2;
		this.contentRight = (this.width + maxNameWidth + maxBindingWidth + 12)/2;
		// Each row is 10 high, so 5 bindings on a 240-high screen put the list from 95 to 145.
		this.listTop = (this.height - KeyBind.values().length*10)/2;
		this.listBottom = (this.height + KeyBind.values().length*10)/2;
		
		int y = this.listTop;
		for(KeyBind kb : KeyBind.values()) {
			EllianGuiKeyConfigButton configButton = new EllianGuiKeyConfigButton(this, 0, this.contentLeft, y, maxNameWidth, maxBindingWidth, kb);
			this.buttons.add(configButton);
			y += 10;
		}
		
		int centerX = this.width/2;
		// The three 46-wide buttons sit 7 below the list, 5 apart and centred on centerX.
		this.okButton = new EllianGuiSimpleButton(0, centerX - 74, this.listBottom + 7, 46, 14, "OK");
		this.buttons.add(this.okButton);
		this.cancelButton = new EllianGuiSimpleButton(0, centerX - 23, this.listBottom + 7, 46, 14, "Cancel");
		this.buttons.add(this.cancelButton);
		this.defaultButton = new EllianGuiSimpleButton(0, centerX + 28, this.listBottom + 7, 46, 14, "Default");
		this.buttons.add(this.defaultButton);
	}
	
	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		String text = "Keys";
		// The >> 1 applies after the subtraction, so left is (width - textWidth) / 2.
		int left = this.width - this.k.a(text) >> 1;
		int right = this.width + this.k.a(text) >> 1;
		a(left - 2, this.listTop - 22, right + 2, this.listTop - 8, 0xa0000000);
		a(this.k, text, this.width/2, this.listTop - 19, 0xffffffff);
		
		a(this.contentLeft - 2, this.listTop - 2, this.contentRight + 2, this.listBottom + 1, 0xa0000000);
		
		super.a(mouseX, mouseY, partialTicks);
	}
	
	final EllianGuiKeyConfigButton getSelectedButton() {
		return this.selectedButton;
	}
	
	/**
	 * The checks are separate ifs; a row click only records the selection, and the markers appear
	 * on the next draw.
	 */
	protected void a(aog button) {
		if(button instanceof EllianGuiKeyConfigButton)
			this.selectedButton = (EllianGuiKeyConfigButton) button;
		
		if(button == this.okButton) {
			KeyBind.save();
			this.minecraft.a(new EllianGuiOptionScreen(this.config));
		}
		
		if(button == this.defaultButton) {
			for(KeyBind kb : KeyBind.values())
				kb.reset();
				
			// Clearing first is needed because w_ appends new rows and buttons; without it the old
			// ones would stay in the list.
			this.buttons.clear();
			this.w_();
		}
		
		if(button == this.cancelButton) {
			KeyBind[] allKeyBinds = KeyBind.values();
			for(int i = 0; i < this.originalKeys.length; i++) {
				allKeyBinds[i].setKey(this.originalKeys[i]);
			}
			
			this.minecraft.a(new EllianGuiOptionScreen(this.config));
		}
	}
	
	protected void a(char c, int key) {
		// A selected row takes the next key, Escape included, as its new binding; the selection
		// then clears and the rows are rebuilt to show the new key name.
		if(this.selectedButton != null) {
			this.selectedButton.getBinding().setKey(key);
			this.selectedButton = null;
			
			this.buttons.clear();
			this.w_();
		} else if(key == Keyboard.KEY_ESCAPE) {
			// With no row selected, Escape puts back the keys from the snapshot and closes the screen.
			KeyBind[] allKeyBinds = KeyBind.values();
			for(int i = 0; i < this.originalKeys.length; i++) {
				allKeyBinds[i].setKey(this.originalKeys[i]);
			}
			
			// Only Escape reaches the base handler; any other key pressed with no row selected is
			// dropped.
			super.a(c, key);
		}
	}

}
