/*
 * Empty abstract class with no members and no declared supertype.
 */
package app.navigation4;

public abstract class UiStateHolder {
}
