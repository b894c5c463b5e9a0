/*
 * Static slot for the aou these screens measure and draw text with; it is null until assigned.
 */
package unnamed;

public class EllianGUIFontRenderer {
	public static aou fontRenderer = null;

	public EllianGUIFontRenderer() {
	}
}
