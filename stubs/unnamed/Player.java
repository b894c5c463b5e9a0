/*
 * Stand-in for the game's player (stubs/): yaw and position, the fields the mod reads.
 */
package unnamed;

public class Player {
	/** Yaw in degrees. */
	public float h;
	/** Position x, y and z. */
	public double q, r, s;
}
