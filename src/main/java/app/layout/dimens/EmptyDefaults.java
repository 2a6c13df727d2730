/*
 * Adds nothing to DefaultsBase; all of its behaviour is inherited unchanged.
 */
package app.layout.dimens;

public final class EmptyDefaults extends DefaultsBase {
}
