/*
 * Editor for one MaterialEntry's name and block id, opened on an existing entry or, with null, to
 * add a new one. The private constructor snapshots the entry and links the two text fields, and w_
 * places them with OK and Cancel. Saving writes the fields into the entry or creates one,
 * cancelling copies the snapshot back, and both then open the parent screen. Enter in the id field
 * saves and Escape cancels.
 */
package unnamed;

import dorvoria.MaterialEntry;
import dorvoria.OreDetector;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class EllianGuiMaterialEditorScreen extends EllianGUIScreenInterface {

	private Minecraft minecraft = e;
	private int width = f;
	private int height = g_2;
	private List buttons = h;
	
	private EllianGuiMaterialScreen parent;
	private OreDetector context;
	private MaterialEntry material;
	/**
	 * Taken with the copying constructor, so cancel can undo edits already written into material.
	 */
	private MaterialEntry originalMaterial;
	
	private EllianGuiTextField nameField;
	private EllianGuiTextField idField;
	
	private EllianGuiSimpleButton okButton;
	private EllianGuiSimpleButton cancelButton;
	
	public EllianGuiMaterialEditorScreen(OreDetector config, EllianGuiMaterialScreen screen, MaterialEntry material) {
		// Chains to the private constructor, which sets context and minecraft as well; this one
		// adds the parent that save and cancel return to.
		this(config, material);
		this.context = config;
		this.parent = screen;
		
		this.minecraft = OreDetector.minecraft;
	}
	
	private EllianGuiMaterialEditorScreen(OreDetector config, MaterialEntry material) {
		this.material = material;
		this.context = config;
		
		this.minecraft = OreDetector.minecraft;
		
		this.originalMaterial = material != null ? new MaterialEntry(material) : null;
		
		this.nameField = new EllianGuiTextField(material == null ? "" : material.getName());
		this.nameField.setTabIndex(0);
		this.nameField.focus();
		
		if(this.material != null)
			this.idField = new EllianGuiTextField(Integer.toString(this.material.getId()));
		else
			this.idField = new EllianGuiTextField();
		
		this.idField.setTabIndex(1);
		// Each field names the other as next, so tabbing cycles between the two.
		this.nameField.setNext(this.idField);
		this.idField.setPrevious(this.nameField);
		this.idField.setNext(this.nameField);
	}
	
	/**
	 * Unparsable text, empty included, gives 0: an existing entry then gets id 0, and a new entry
	 * is not created.
	 */
	private static int parseIntOrZero(String text) {
		try {
			return Integer.parseInt(text);
		} catch(Exception e) {
			return 0;
		}
	}
	
	public void w_() {
		this.width = this.f;
		this.height = this.g_2;
		this.buttons = this.h;
		
		// Repeat events are switched on here and back off in c.
		Keyboard.enableRepeatEvents(true);
		
		this.nameField.setBounds(this.width - 150 >> 1, this.height/2 - 40, 150, 9);
		this.idField.setBounds(this.width - 150 >> 1, this.height/2 - 20, 150, 9);
		
		this.buttons.add(this.nameField);
		this.buttons.add(this.idField);
		
		this.okButton = new EllianGuiSimpleButton(0, this.width/2 - 65, this.height/2 + 58, 60, 14, "OK");
		this.cancelButton = new EllianGuiSimpleButton(1, this.width/2 + 5, this.height/2 + 58, 60, 14, "Cancel");
		this.buttons.add(this.okButton);
		this.buttons.add(this.cancelButton);
	}
	
	protected void a(char c, int key) {
		if(key == Keyboard.KEY_ESCAPE) {
			this.cancel();
		} else if(key == Keyboard.KEY_RETURN && EllianGuiTextField.getFocused() == this.idField) {
			this.idField.unfocus();
			this.save();
		} else{
			EllianGuiTextField.handleKeyTyped(this.e, c, key);
		}
	}
	
	protected void a(aog button) {
		if(button == this.okButton) {
			this.save();
		} else if(button == this.cancelButton) {
			this.cancel();
		}
	}
	
	@Override
	public void a(int mouseX, int mouseY, float partialTicks) {
		String title = "Material Edit";
		int titleWidth = EllianGUIFontRenderer.fontRenderer.a(title);
		int left = this.width - titleWidth >> 1;
		int right = this.width + titleWidth >> 1;
		a(left - 2, this.height / 2 - 71, right + 2, this.height / 2 - 57, -1610612736);
		a(EllianGUIFontRenderer.fontRenderer, title, this.width / 2, this.height / 2 - 68, -1);
		
		// background behind both fields
		a((this.width - 150) / 2 - 2, this.height / 2 - 50, (this.width + 150) / 2 + 2, this.height / 2 + 52, -1610612736);
		a(EllianGUIFontRenderer.fontRenderer, "Material Name", this.width >> 1, this.height / 2 - 49, -1);
		
		// Block Id label
		a(EllianGUIFontRenderer.fontRenderer, "Block Id", this.width >> 1, this.height / 2 - 29, -1);
		
		super.a(mouseX, mouseY, partialTicks);
	}
	
	private void save() {
		if(this.material != null) {
			this.material.setName(this.nameField.e);
			this.material.setId(parseIntOrZero(this.idField.e));
			this.parent.updateMaterial(this.material);
		} else {
			String name = this.nameField.e;
			int blockId = parseIntOrZero(this.idField.e);
			
			// A new entry needs a name without spaces and a non-zero id; otherwise nothing is
			// added, yet the parent still reopens below.
			if(name.indexOf(" ") < 0 && blockId != 0) {
				this.material = new MaterialEntry(name, true, blockId, 0.0F, 0.0F, 0.0F);
				
				// With no parent, the list is fetched from the context, extended and handed
				// straight back.
				if(this.parent == null) {
					ArrayList entries = this.context.getEntryList();
					entries.add(this.material);
					this.context.updateEntries(entries);
				} else {
					this.parent.addMaterial(this.material);
				}
			}
		}
		
		this.minecraft.a(this.parent);
	}
	
	private void cancel() {
		if(this.material != null)
			this.material.copyFrom(this.originalMaterial);
		
		this.minecraft.a(this.parent);
	}
	
	@Override
	public void c() {
		Keyboard.enableRepeatEvents(false);
		super.c();
	}

}
