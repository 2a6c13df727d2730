/*
 * Singleton ColorProviderBase subtype; all its state comes from its base class.
 */
package ui.colors;

public final class ColorUnspecified extends ColorProviderBase {
    public static final ColorUnspecified INSTANCE = new ColorUnspecified();
}
