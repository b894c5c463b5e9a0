/*
 * Stand-in for the mod loader's base class of a mod (stubs/): not the loader's code, only what the
 * mod calls and overrides.
 */
package unnamed;

import net.minecraft.client.Minecraft;

public abstract class BaseMod {
	public abstract void load();

	public abstract String getVersion();

	/** Called every frame while the mod's in-game hook is set; false drops the hook. */
	public boolean onTickInGame(float partialTick, Minecraft minecraft) {
		return false;
	}
}
