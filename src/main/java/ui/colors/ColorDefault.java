/*
 * Shared singleton instance of a ColorProviderBase subtype with no extra state.
 */
package ui.colors;

public final class ColorDefault extends ColorProviderBase {
    public static final ColorDefault INSTANCE = new ColorDefault();
}
