/*
 * Builds three seven-role colour sets (light, dark and high-contrast) once when the class
 * initialises. Palette tones are read into locals and shared between sets.
 */
package app.ui.theme;

import palette.AccentPalette;
import palette.BasePalette;
import palette.ShadePalette;

public final class ShadowColors {
    public final long surface;
    public final long onSurface;
    public final long primary;
    public final long onPrimary;
    public final long secondary;
    public final long onSecondary;
    public final long background;

    public static final ShadowColors lightGradient;
    public static final ShadowColors darkGradient;
    public static final ShadowColors highContrastGradient;

    public ShadowColors(long surface, long onSurface, long primary, long onPrimary,
                        long secondary, long onSecondary, long background) {
        this.surface = surface;
        this.onSurface = onSurface;
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
        this.background = background;
    }

    static {
        long tone10 = BasePalette.tone10;
        // Light sets surface and background to the same tone10, and sets secondary and onSecondary
        // both to AccentPalette.tone3.
        lightGradient = new ShadowColors(tone10, BasePalette.tone9, AccentPalette.tone6,
                BasePalette.tone7, AccentPalette.tone3, AccentPalette.tone3, tone10);

        long tone2 = BasePalette.tone2;
        long tone3 = BasePalette.tone3;
        long tone2Shade = ShadePalette.tone2;
        long tone4 = BasePalette.tone4;
        long tone1 = BasePalette.tone1;
        // Dark uses tone2 for both surface and primary, and the shade tone for both secondary
        // roles.
        darkGradient = new ShadowColors(tone2, tone3, tone2, tone4, tone2Shade, tone2Shade, tone1);

        // Matches darkGradient except that both secondary roles take tone10, reusing the local
        // read for the light set, so that read must stay ahead of this line.
        highContrastGradient = new ShadowColors(tone2, tone3, tone2, tone4, tone10, tone10, tone1);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final ShadowColors Default = lightGradient;
    public static final ShadowColors Dark = darkGradient;
    public static final ShadowColors Override = highContrastGradient;
}
