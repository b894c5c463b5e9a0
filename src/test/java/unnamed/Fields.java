package unnamed;

import java.lang.reflect.Field;

import dorvoria.OreDetector;

/** Reads the private fields through which a test sees the mod's state. */
final class Fields {
	private Fields() {
	}

	static Object get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void setStatic(Class<?> owner, String name, Object value) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The detector state of a loaded mod. */
	static OreDetector state(BaseMod mod) {
		return (OreDetector) get(get(mod, "detector"), "m_state");
	}
}
