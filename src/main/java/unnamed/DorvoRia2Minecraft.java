/*
 * Static helpers that route draw calls, size queries, current-screen type checks and the opening
 * of the option screen through the client held in OreDetector.minecraft.
 */
package unnamed;

import dorvoria.OreDetector;

public class DorvoRia2Minecraft {
	public static void drawPost() {
		avd.a.a();
	}

	public static void drawPre() {
		avd.a.b();
	}

	/**
	 * A new apn is built from the client's y, c and d fields on each call, so the value follows
	 * their current state; getWidth does the same.
	 */
	public static Integer getHeight() {
		return new apn(
				OreDetector.minecraft.y,
				OreDetector.minecraft.c,
				OreDetector.minecraft.d
			)
			.b();
	}

	public static Integer getWidth() {
		return new apn(
				OreDetector.minecraft.y,
				OreDetector.minecraft.c,
				OreDetector.minecraft.d
				)
				.a();
	}

	public static Boolean isConflictWarning() {
		return OreDetector.minecraft.r instanceof qs;
	}

	public static Boolean isGameOver() {
		return OreDetector.minecraft.r instanceof un;
	}

	public static void ldrawthree(double x, double y, double z, double u, double v) {
		avd.a.a(x, y, z, u, v);
	}
	
	public static void displayOptionScreen(OreDetector config) {
		OreDetector.minecraft.a(new EllianGuiOptionScreen(config));
	}
}
