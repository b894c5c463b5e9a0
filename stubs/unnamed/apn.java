/*
 * Stand-in for the game's GUI scale (stubs/): the largest whole factor that keeps the screen at
 * least 320 x 240 GUI units.
 */
package unnamed;

public class apn {
	private final int width;
	private final int height;

	public apn(GameSettings settings, int width, int height) {
		int factor = 1;
		while (width / (factor + 1) >= 320 && height / (factor + 1) >= 240)
			factor++;
		this.width = width / factor;
		this.height = height / factor;
	}

	public int a() {
		return this.width;
	}

	public int b() {
		return this.height;
	}
}
