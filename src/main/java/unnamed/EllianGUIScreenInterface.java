/*
 * Empty abstract base over apm that the key-config and material screens extend.
 */
package unnamed;

public abstract class EllianGUIScreenInterface extends apm {

	public EllianGUIScreenInterface() {
	}

}
