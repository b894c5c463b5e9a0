package unnamed;

import net.minecraft.client.Minecraft;

/**
 * A vertical scrollbar over a list of maximum entries of which visibleCount show at once. The value
 * is the first entry shown, from 0 to maximum - visibleCount.
 */
public class EllianGuiScrollbar extends EllianGuiButton {

	private int maximum;
	private int visibleCount;
	private float value;

	public EllianGuiScrollbar(int id, int x, int y, int width, int height) {
		super(id, x, y, width, height, "");
	}

	public final void setMaximum(int maximum) {
		this.maximum = maximum;
		this.setValue(this.value);
	}

	public final int getMaximum() {
		return this.maximum;
	}

	public final void setVisibleCount(int visibleCount) {
		this.visibleCount = visibleCount;
		this.setValue(this.value);
	}

	public final float getValue() {
		return this.value;
	}

	public final void setValue(float value) {
		this.value = Math.max(0.0F, Math.min(value, this.maximum - this.visibleCount));
	}

	/**
	 * Scrolls just far enough that the entry at index shows.
	 */
	public final void scrollTo(int index) {
		if(index < this.value)
			this.setValue(index);
		else if(index >= this.value + this.visibleCount)
			this.setValue(index - this.visibleCount + 1);
	}

	private int thumbHeight() {
		return this.maximum <= this.visibleCount ? this.b : Math.max(8, this.b * this.visibleCount / this.maximum);
	}

	@Override
	public void a(Minecraft minecraft, int mouseX, int mouseY) {
		if(!this.g)
			return;
		
		a(this.c, this.d, this.c + this.a, this.d + this.b, -1610612736);
		int range = this.maximum - this.visibleCount;
		int top = this.d + (range <= 0 ? 0 : (int) ((this.b - this.thumbHeight()) * this.value / range));
		a(this.c + 1, top, this.c + this.a - 1, top + this.thumbHeight(), 0xffc0c0c0);
	}

	/**
	 * A click on the track centres the thumb on the point.
	 */
	@Override
	public boolean c(Minecraft minecraft, int mouseX, int mouseY) {
		if(!super.c(minecraft, mouseX, mouseY))
			return false;
		
		int travel = this.b - this.thumbHeight();
		if(travel > 0)
			this.setValue((float) (mouseY - this.d - this.thumbHeight() / 2) * (this.maximum - this.visibleCount) / travel);
		return true;
	}

}
