/*
 * Groups four color longs for containers, with two presets built when the class loads.
 */
package app.theme;

import app.theme.cities.ColorPaletteLondon;
import app.theme.cities.ColorPaletteRed;
import app.theme.cities.ColorTokens;

public final class ContainerColors {
    public static final ContainerColors standard;
    public static final ContainerColors alternate;
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long quaternary;

    static {
        long tone8 = ColorPaletteLondon.tone8;
        long tone9 = ColorPaletteLondon.tone9;
        long tone1 = ColorPaletteLondon.tone1;
        long redFirst = ColorPaletteRed.first;
        long tone3 = ColorPaletteLondon.tone3;
        int fourth = ColorTokens.fourth;
        // Both presets put tone1 in secondary. standard fills the other slots with tone8,
        // ColorPaletteRed.first and tone3. alternate moves tone3 to primary, uses
        // ColorPaletteRed.third for tertiary and puts tone9 in quaternary.
        standard = new ContainerColors(tone8, tone1, redFirst, tone3);
        alternate = new ContainerColors(tone3, tone1, ColorPaletteRed.third, tone9);
    }

    public ContainerColors(long primary, long secondary, long tertiary, long quaternary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }
}
