/*
 * Defines light and dark highlight background and foreground pairs, fixed when the class
 * initialises.
 */
package app.ui.theme;

import palette.AccentPalette;
import palette.BasePalette;

public final class HighlightColors {
    public final long background;
    public final long foreground;

    public static final HighlightColors lightHighlight;
    public static final HighlightColors darkHighlight;

    public HighlightColors(long background, long foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    static {
        // BasePalette.tone10 is read once and used as the foreground of both sets, so only the
        // background differs between themes.
        long tone10 = BasePalette.tone10;
        lightHighlight = new HighlightColors(AccentPalette.tone2, tone10);
        darkHighlight = new HighlightColors(BasePalette.tone3, tone10);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final HighlightColors Default = lightHighlight;
    public static final HighlightColors Dark = darkHighlight;
}
