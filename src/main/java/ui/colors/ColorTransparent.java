/*
 * Shared singleton ColorProviderBase subtype that adds no fields or behavior.
 */
package ui.colors;

public final class ColorTransparent extends ColorProviderBase {
    public static final ColorTransparent INSTANCE = new ColorTransparent();
}
