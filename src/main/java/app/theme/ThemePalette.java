/*
 * Holds thirty-three theme colors as raw long values and builds two fixed instances, LIGHT and
 * then DARK, from shared palette constants in the static block. Several slots reuse one source
 * color. In LIGHT, color12, color14, color23 and color28 are all ColorPaletteA.third, and in DARK
 * the same four slots are all ColorGroupP.second, so these slots always match each other within a
 * mode. In both modes color6 is ColorPaletteLondon.tone1 passed to Color2.withAlpha, with 0.4 for
 * LIGHT and 0.6 for DARK. Neither instance is computed from the other; each is its own list of
 * constants.
 */
package app.theme;

import app.color.Color2;
import app.theme.cities.ColorGroupG;
import app.theme.cities.ColorGroupP;
import app.theme.cities.ColorPaletteA;
import app.theme.cities.ColorPaletteLondon;
import app.theme.cities.ColorPaletteRed;

public final class ThemePalette {
    /**
     * Assigned in the static block after LIGHT. Both instances are final and are set once, when
     * the class is first initialized.
     */
    public static final ThemePalette DARK;
    public static final ThemePalette LIGHT;
    /**
     * Fields are declared in text order (color1, color10, color11 and so on), but the constructor
     * takes them in numeric order from color1 to color33.
     */
    public final long color1;
    public final long color10;
    public final long color11;
    public final long color12;
    public final long color13;
    public final long color14;
    public final long color15;
    public final long color16;
    public final long color17;
    public final long color18;
    public final long color19;
    public final long color2;
    public final long color20;
    public final long color21;
    public final long color22;
    public final long color23;
    public final long color24;
    public final long color25;
    public final long color26;
    public final long color27;
    public final long color28;
    public final long color29;
    public final long color3;
    public final long color30;
    public final long color31;
    public final long color32;
    public final long color33;
    public final long color4;
    public final long color5;
    public final long color6;
    public final long color7;
    public final long color8;
    public final long color9;

    static {
        long red1 = ColorPaletteRed.first;
        long london10 = ColorPaletteLondon.tone10;
        long groupG3 = ColorGroupG.third;
        long london1 = ColorPaletteLondon.tone1;
        long london1Faded = Color2.withAlpha(0.4f, london1);
        long london4 = ColorPaletteLondon.tone4;
        long london3 = ColorPaletteLondon.tone3;
        long paletteA3 = ColorPaletteA.third;
        long london8 = ColorPaletteLondon.tone8;
        long paletteA2 = ColorPaletteA.second;
        long paletteA6 = ColorPaletteA.sixth;
        long london7 = ColorPaletteLondon.tone7;
        long london5 = ColorPaletteLondon.tone5;
        long london9 = ColorPaletteLondon.tone9;
        long red5 = ColorPaletteRed.fifth;
        // Arguments are positional, the first being color1. For example, color1 and color7 are
        // both ColorPaletteRed.first, and color4, color5 and color8 are all tone1.
        LIGHT = new ThemePalette(red1, london10, groupG3, london1, london1, london1Faded, red1, london1, london4, london3, london10, paletteA3, london8, paletteA3, paletteA2, paletteA6, paletteA2, london7, london3, london5, london9, london9, paletteA3, london10, london7, red5, london10, paletteA3, red1, red1, london1, london4, paletteA2);
        long red3 = ColorPaletteRed.third;
        long london2 = ColorPaletteLondon.tone2;
        long london1Dimmed = Color2.withAlpha(0.6f, london1);
        long groupP2 = ColorGroupP.second;
        long groupP3 = ColorGroupP.third;
        // Some slots take different tones from LIGHT. color2 is tone1 here where LIGHT has tone10,
        // color21 and color22 are tone2 where LIGHT has tone9, and color30 is
        // ColorPaletteRed.first in both modes.
        DARK = new ThemePalette(red3, london1, london2, london1, london9, london1Dimmed, red3, london9, london7, london8, london9, groupP2, london3, groupP2, groupP3, london2, london9, london3, london9, london7, london2, london2, groupP2, london1, london4, london2, london2, groupP2, london10, red1, london10, london7, london8);
    }

    /**
     * Every parameter is a long, so swapping two arguments still compiles and shows up only as
     * wrong colors. Count positions carefully when editing either instance.
     */
    public ThemePalette(long color1, long color2, long color3, long color4, long color5, long color6, long color7, long color8, long color9, long color10, long color11, long color12, long color13, long color14, long color15, long color16, long color17, long color18, long color19, long color20, long color21, long color22, long color23, long color24, long color25, long color26, long color27, long color28, long color29, long color30, long color31, long color32, long color33) {
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.color6 = color6;
        this.color7 = color7;
        this.color8 = color8;
        this.color9 = color9;
        this.color10 = color10;
        this.color11 = color11;
        this.color12 = color12;
        this.color13 = color13;
        this.color14 = color14;
        this.color15 = color15;
        this.color16 = color16;
        this.color17 = color17;
        this.color18 = color18;
        this.color19 = color19;
        this.color20 = color20;
        this.color21 = color21;
        this.color22 = color22;
        this.color23 = color23;
        this.color24 = color24;
        this.color25 = color25;
        this.color26 = color26;
        this.color27 = color27;
        this.color28 = color28;
        this.color29 = color29;
        this.color30 = color30;
        this.color31 = color31;
        this.color32 = color32;
        this.color33 = color33;
    }
}
