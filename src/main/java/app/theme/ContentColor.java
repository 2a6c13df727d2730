/*
 * Wraps one color long: the standard preset holds ColorPaletteLondon.tone4 and the alternate
 * preset holds tone7.
 */
package app.theme;

import app.theme.cities.ColorPaletteLondon;

public final class ContentColor {
    public static final ContentColor standard = new ContentColor(ColorPaletteLondon.tone4);
    public static final ContentColor alternate = new ContentColor(ColorPaletteLondon.tone7);
    public final long value;

    public ContentColor(long value) {
        this.value = value;
    }
}
