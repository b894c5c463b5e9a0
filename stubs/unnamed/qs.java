/*
 * Stand-in for one of the game's screens (stubs/); the mod only tests for it with instanceof.
 */
package unnamed;

public class qs extends apm {
}
