/*
 * Provides light and dark content colour sets of four packed colour longs each, fixed when the
 * class initialises.
 */
package app.ui.theme;

import palette.AccentPalette;
import palette.BasePalette;
import palette.ShadePalette;

public final class ContentColors {
    public final long background;
    public final long foreground;
    public final long border;
    public final long accent;

    public static final ContentColors lightContent;
    public static final ContentColors darkContent;

    public ContentColors(long background, long foreground, long border, long accent) {
        this.background = background;
        this.foreground = foreground;
        this.border = border;
        this.accent = accent;
    }

    static {
        // Both sets share white (BasePalette.tone10) as foreground, the tick drawn on the box.
        // BasePalette tone9 and tone1 trade places
        // between border and accent from light to dark.
        ContentColors contentColors = new ContentColors(AccentPalette.tone3,
                BasePalette.tone10, BasePalette.tone9, BasePalette.tone1);
        lightContent = contentColors;

        darkContent = new ContentColors(ShadePalette.tone2,
                BasePalette.tone10, BasePalette.tone1, BasePalette.tone9);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final ContentColors Default = lightContent;
    public static final ContentColors Dark = darkContent;
}
