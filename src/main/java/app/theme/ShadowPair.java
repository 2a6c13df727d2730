/*
 * Four-color shadow value with fixed LIGHT and DARK instances. Its colorThree matches
 * GradientPair's in each mode: ColorPaletteLondon.tone1 for LIGHT and tone9 for DARK.
 */
package app.theme;

import app.theme.cities.ColorGroupP;
import app.theme.cities.ColorPaletteA;
import app.theme.cities.ColorPaletteLondon;

public final class ShadowPair {
    public static final ShadowPair DARK;
    public static final ShadowPair LIGHT;
    public final long colorFour;
    public final long colorOne;
    public final long colorThree;
    public final long colorTwo;

    static {
        long apsf = ColorPaletteA.sixth;
        long apsfl = ColorPaletteA.third;
        long apdfl = ColorPaletteLondon.tone1;
        // In each instance colorTwo and colorFour get the same value: ColorPaletteA.third for
        // LIGHT and ColorGroupP.second for DARK.
        LIGHT = new ShadowPair(apsf, apsfl, apdfl, apsfl);
        long pdfl = ColorPaletteLondon.tone2;
        long pdf = ColorGroupP.second;
        long london9 = ColorPaletteLondon.tone9;
        DARK = new ShadowPair(pdfl, pdf, london9, pdf);
    }

    public ShadowPair(long colorOne, long colorTwo, long colorThree, long colorFour) {
        this.colorOne = colorOne;
        this.colorTwo = colorTwo;
        this.colorThree = colorThree;
        this.colorFour = colorFour;
    }
}
