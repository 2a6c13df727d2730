/*
 * Holds one light and one dark set of four packed colour values, read from the shared palette
 * classes once when this class initialises. Every field is final and set only by the constructor.
 */
package app.ui.theme;

import palette.BasePalette;
import palette.NeutralPalette;
import palette.StatusPalette;

public final class ColorPalette {
    public final long background;
    public final long foreground;
    public final long border;
    public final long accent;

    public static final ColorPalette lightPalette;
    public static final ColorPalette darkPalette;

    public ColorPalette(long background, long foreground, long border, long accent) {
        this.background = background;
        this.foreground = foreground;
        this.border = border;
        this.accent = accent;
    }

    static {
        long tone8 = BasePalette.tone8;
        long tone9 = BasePalette.tone9;
        long tone1 = BasePalette.tone1;
        long neutralTone1 = NeutralPalette.tone1;
        long tone3 = BasePalette.tone3;
        int tone4 = StatusPalette.tone4;

        // Both palettes use BasePalette.tone1 as foreground. Light has a tone8 background, a
        // neutral tone1 border and a tone3 accent, while dark moves tone3 to the background.
        lightPalette = new ColorPalette(tone8, tone1, neutralTone1, tone3);

        darkPalette = new ColorPalette(tone3, tone1, NeutralPalette.tone3, tone9);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final ColorPalette Default = lightPalette;
    public static final ColorPalette Dark = darkPalette;
}
