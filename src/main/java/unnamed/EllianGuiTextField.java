package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

/**
 * A one-line text field that sits in a screen's button list. Its text is the button text e. One
 * field at a time has the focus and receives the typed keys; Tab moves it to the next field.
 */
public class EllianGuiTextField extends EllianGuiButton {

	private static EllianGuiTextField focused;

	private int tabIndex;
	private EllianGuiTextField next;
	private EllianGuiTextField previous;

	public EllianGuiTextField() {
		this("");
	}

	public EllianGuiTextField(String text) {
		super(0, 0, 0, 0, 9, text);
	}

	public static EllianGuiTextField getFocused() {
		return focused;
	}

	/**
	 * Printable characters are added to the focused field and Backspace takes the last one away.
	 * Tab moves the focus to the next field, Shift+Tab to the previous one.
	 */
	public static void handleKeyTyped(Minecraft minecraft, char c, int key) {
		EllianGuiTextField field = focused;
		if(field == null)
			return;
		
		if(key == Keyboard.KEY_TAB) {
			EllianGuiTextField target = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT) ? field.previous : field.next;
			if(target != null)
				target.focus();
		} else if(key == Keyboard.KEY_BACK) {
			if(field.e.length() > 0)
				field.e = field.e.substring(0, field.e.length() - 1);
		} else if(!Character.isISOControl(c)) {
			field.e += c;
		}
	}

	public final void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public final void focus() {
		focused = this;
	}

	public final void unfocus() {
		if(focused == this)
			focused = null;
	}

	public final void setNext(EllianGuiTextField next) {
		this.next = next;
	}

	public final void setPrevious(EllianGuiTextField previous) {
		this.previous = previous;
	}

	public final void setBounds(int left, int top, int width, int height) {
		this.c = left;
		this.d = top;
		this.a = width;
		this.b = height;
	}

	@Override
	public void a(Minecraft minecraft, int mouseX, int mouseY) {
		if(!this.g)
			return;
		
		a(this.c, this.d, this.c + this.a, this.d + this.b, focused == this ? 0xff202020 : 0xff000000);
		String text = focused == this ? this.e + "_" : this.e;
		b(EllianGUIFontRenderer.fontRenderer, text, this.c + 2, this.d + 1, 0xffe0e0e0);
	}

	/**
	 * A click on the field gives it the focus.
	 */
	@Override
	public boolean c(Minecraft minecraft, int mouseX, int mouseY) {
		if(!super.c(minecraft, mouseX, mouseY))
			return false;
		
		this.focus();
		return true;
	}

}
