/*
 * Stand-in for the game's font renderer (stubs/): text drawn plainly through Java2D into a texture,
 * one texture per string, kept for later frames.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public class aou {
	/** Glyphs are drawn at twice the GUI resolution. */
	private static final int DETAIL = 2;
	private final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8 * DETAIL);
	private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(this.font);
	private final Map<String, Integer> textures = new HashMap<>();

	/** Width in GUI units. */
	public int a(String text) {
		return (this.metrics.stringWidth(text) + DETAIL - 1) / DETAIL;
	}

	/** Draws the text with its top left at x, y; a colour without alpha is drawn opaque. */
	public void a(String text, int x, int y, int argb) {
		if (text == null || text.isEmpty())
			return;
		int width = this.metrics.stringWidth(text);
		int height = this.metrics.getHeight();
		Integer texture = this.textures.get(text);
		if (texture == null) {
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = image.createGraphics();
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			graphics.setFont(this.font);
			graphics.setColor(Color.WHITE);
			graphics.drawString(text, 0, this.metrics.getAscent());
			graphics.dispose();
			texture = Textures.upload(image);
			glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
			this.textures.put(text, texture);
		}
		glBindTexture(GL_TEXTURE_2D, texture);
		glEnable(GL_TEXTURE_2D);
		glEnable(GL_BLEND);
		Gui.colour((argb & 0xfc000000) == 0 ? argb | 0xff000000 : argb);
		float right = x + (float) width / DETAIL;
		float bottom = y + (float) height / DETAIL;
		glBegin(GL_QUADS);
		glTexCoord2f(0, 1);
		glVertex2f(x, bottom);
		glTexCoord2f(1, 1);
		glVertex2f(right, bottom);
		glTexCoord2f(1, 0);
		glVertex2f(right, y);
		glTexCoord2f(0, 0);
		glVertex2f(x, y);
		glEnd();
		glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
}
