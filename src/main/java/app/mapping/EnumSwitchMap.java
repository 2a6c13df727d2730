/*
 * Declares an abstract class with no members, so it cannot be instantiated directly.
 */
package app.mapping;

public abstract class EnumSwitchMap {
}
