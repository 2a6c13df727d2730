/*
 * Four-color theme value with one LIGHT and one DARK instance, both built in the static block. The
 * constructor takes colorOne through colorFour in that order, which differs from the alphabetical
 * order of the field declarations.
 */
package app.theme;

import app.theme.cities.ColorGroupP;
import app.theme.cities.ColorGroupU;
import app.theme.cities.ColorPaletteA;
import app.theme.cities.ColorPaletteLondon;

public final class GradientPair {
    public static final GradientPair DARK;
    public static final GradientPair LIGHT;
    public final long colorFour;
    public final long colorOne;
    public final long colorThree;
    public final long colorTwo;

    static {
        long ugradfl = ColorGroupU.fourth;
        long ugradokf = ColorGroupU.first;
        int apdf = ColorPaletteA.defaultIndex;
        long apdfl = ColorPaletteLondon.tone1;
        // colorTwo and colorFour are both ColorGroupU.first here and in DARK, so only colorOne and
        // colorThree change between modes.
        LIGHT = new GradientPair(ugradfl, ugradokf, apdfl, ugradokf);
        long london2 = ColorPaletteLondon.tone2;
        int pdf = ColorGroupP.defaultIndex;
        long london9 = ColorPaletteLondon.tone9;
        DARK = new GradientPair(london2, ugradokf, london9, ugradokf);
    }

    public GradientPair(long colorOne, long colorTwo, long colorThree, long colorFour) {
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.colorThree = colorThree;
        this.colorFour = colorFour;
    }
}
