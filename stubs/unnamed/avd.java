/*
 * Stand-in for the game's vertex batch (stubs/): textured quads handed on to OpenGL.
 */
package unnamed;

import static org.lwjgl.opengl.GL11.*;

public class avd {
	public static avd a = new avd();

	/** Starts a batch of quads. */
	public void b() {
		glBegin(GL_QUADS);
	}

	public void a(double x, double y, double z, double u, double v) {
		glTexCoord2d(u, v);
		glVertex3d(x, y, z);
	}

	/** Draws the batch. */
	public void a() {
		glEnd();
	}
}
