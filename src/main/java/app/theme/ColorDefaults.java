/*
 * Abstract holder whose only field, defaultValue, is set to zero when the class loads.
 */
package app.theme;

import app.theme.cities.ColorPaletteLondon;

public abstract class ColorDefaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        long tone3 = ColorPaletteLondon.tone3;
        long tone8 = ColorPaletteLondon.tone8;
    }
}
