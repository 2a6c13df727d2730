/*
 * Holds four indicator color longs, with two presets built when the class loads.
 */
package app.theme;

import app.theme.cities.ColorPaletteLondon;
import app.theme.cities.ColorPaletteRed;

public final class IndicatorColors {
    public static final IndicatorColors standard;
    public static final IndicatorColors alternate;
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long quaternary;

    static {
        long tone3;
        long tone8;
        standard = new IndicatorColors(ColorPaletteLondon.tone1, tone3 = ColorPaletteLondon.tone3, tone8 = ColorPaletteLondon.tone8, ColorPaletteRed.first);
        // Reuses the locals from standard with secondary and tertiary swapped, giving tone8 then
        // tone3, so this line must follow the one above. The outer slots change to tone9 and
        // ColorPaletteRed.third.
        alternate = new IndicatorColors(ColorPaletteLondon.tone9, tone8, tone3, ColorPaletteRed.third);
    }

    public IndicatorColors(long primary, long secondary, long tertiary, long quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}
