/*
 * Holds four icon color longs, with two presets built when the class loads.
 */
package app.theme;

import app.theme.cities.ColorPaletteA;
import app.theme.cities.ColorPaletteLondon;

public final class IconColors {
    public static final IconColors standard;
    public static final IconColors alternate;
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long quaternary;

    static {
        long tone6;
        long tone5;
        // In standard, primary and secondary share tone6.
        standard = new IconColors(tone6 = ColorPaletteLondon.tone6, tone6, ColorPaletteA.third, tone5 = ColorPaletteLondon.tone5);
        // Fills every slot with the tone5 local assigned on the line above, so this line must stay
        // after standard.
        alternate = new IconColors(tone5, tone5, tone5, tone5);
    }

    public IconColors(long primary, long secondary, long tertiary, long quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}
