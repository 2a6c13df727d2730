/*
 * Holds three text color longs, with two presets built when the class loads.
 */
package app.theme;

import app.theme.cities.ColorGroupG;
import app.theme.cities.ColorPaletteLondon;
import app.theme.cities.ColorPaletteRed;

public final class TextColors {
    public static final TextColors standard;
    public static final TextColors alternate;
    public final long primary;
    public final long secondary;
    public final long tertiary;

    static {
        long redFirst;
        standard = new TextColors(ColorGroupG.second, ColorPaletteLondon.tone1, redFirst = ColorPaletteRed.first);
        // Reuses the redFirst local from standard for tertiary, so both presets share that slot
        // and this line must follow the one above.
        alternate = new TextColors(ColorPaletteLondon.tone3, ColorPaletteLondon.tone10, redFirst);
    }

    public TextColors(long primary, long secondary, long tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
