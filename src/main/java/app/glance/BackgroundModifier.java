/*
 * Holds the color provider that paints a background and takes part in modifier chains through the
 * default methods of ModifierElement.
 */
package app.glance;

import ui.colors.ColorProvider;

public final class BackgroundModifier implements ModifierElement {

    public final ColorProvider colorProvider;

    public BackgroundModifier(ColorProvider colorProvider) {
        this.colorProvider = colorProvider;
    }

    @Override
    public final String toString() {
        return "BackgroundModifier(colorProvider=" + this.colorProvider + ')';
    }
}
