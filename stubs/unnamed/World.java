/*
 * Stand-in for the game's world (stubs/): the blocks a world file names, on flat stone that fills
 * everything below the ground height.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class World {
	public static final int STONE = 1;
	private final Map<Long, Integer> blocks = new HashMap<>();
	private final Map<Long, Integer> columnTops = new HashMap<>();
	private final int ground;

	public World(int ground) {
		this.ground = ground;
	}

	public void set(int x, int y, int z, int id) {
		this.blocks.put(key(x, y, z), id);
		this.columnTops.merge(key(x, 0, z), y, Math::max);
	}

	/** The block id at a place. */
	public int a(int x, int y, int z) {
		Integer id = this.blocks.get(key(x, y, z));
		return id != null ? id : y < this.ground ? STONE : 0;
	}

	/** The height of the column: one above its top block. */
	public int f(int x, int z) {
		int y = Math.max(this.ground - 1, this.columnTops.getOrDefault(key(x, 0, z), 0));
		while (y >= 0 && a(x, y, z) == 0)
			y--;
		return y + 1;
	}

	private static long key(int x, int y, int z) {
		return ((long) x & 0x3ffffff) << 38 | ((long) y & 0xfff) << 26 | (long) z & 0x3ffffff;
	}
}
