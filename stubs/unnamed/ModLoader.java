/*
 * Stand-in for the game's mod loader (stubs/): it creates a mod by its class name, as the loader
 * would, and calls the in-game hooks every frame.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public final class ModLoader {
	static final List<BaseMod> inGameHooks = new ArrayList<>();

	private ModLoader() {
	}

	/** Creates the mod named, a class of this package, and lets it load. */
	public static BaseMod loadMod(String name) throws ReflectiveOperationException {
		BaseMod mod = (BaseMod) Class.forName("unnamed." + name).getDeclaredConstructor().newInstance();
		mod.load();
		System.out.println("ModLoader: loaded " + name + " " + mod.getVersion());
		return mod;
	}

	/** The clock flag is not used: the stand-in calls every hook once a frame. */
	public static void setInGameHook(BaseMod mod, boolean enable, boolean useClock) {
		inGameHooks.remove(mod);
		if (enable)
			inGameHooks.add(mod);
	}

	public static void onTick(float partialTick, Minecraft minecraft) {
		inGameHooks.removeIf(mod -> !mod.onTickInGame(partialTick, minecraft));
	}
}
