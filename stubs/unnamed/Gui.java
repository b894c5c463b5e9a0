/*
 * Stand-in for the base of the game's buttons and screens (stubs/): filled rectangles and text,
 * handed on to OpenGL.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

public class Gui {
	/** Fills the rectangle between the two corners with an ARGB colour. */
	protected void a(int x1, int y1, int x2, int y2, int argb) {
		glDisable(GL_TEXTURE_2D);
		glEnable(GL_BLEND);
		colour(argb);
		glBegin(GL_QUADS);
		glVertex2i(Math.min(x1, x2), Math.max(y1, y2));
		glVertex2i(Math.max(x1, x2), Math.max(y1, y2));
		glVertex2i(Math.max(x1, x2), Math.min(y1, y2));
		glVertex2i(Math.min(x1, x2), Math.min(y1, y2));
		glEnd();
		glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		glEnable(GL_TEXTURE_2D);
	}

	/** Text centred on centreX. */
	protected void a(aou font, String text, int centreX, int y, int argb) {
		font.a(text, centreX - font.a(text) / 2, y, argb);
	}

	protected void b(aou font, String text, int x, int y, int argb) {
		font.a(text, x, y, argb);
	}

	static void colour(int argb) {
		glColor4f((argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >>> 24) / 255.0F);
	}
}
