/*
 * Stand-in for the game's settings (stubs/): only the flag the mod reads.
 */
package unnamed;

public class GameSettings {
	/** The GUI is hidden. */
	public boolean N;
}
