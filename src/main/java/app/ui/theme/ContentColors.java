/*
 * Provides light and dark content colour sets of four packed colour longs each, fixed when the
 * class initialises.
 */
package app.ui.theme;

import graphics.ColorValue;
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
        // Both sets share ColorValue.value as foreground. BasePalette tone9 and tone1 trade places
        // between border and accent from light to dark.
        ContentColors contentColors = new ContentColors(AccentPalette.tone3,
                ColorValue.value, BasePalette.tone9, BasePalette.tone1);
        lightContent = contentColors;

        darkContent = new ContentColors(ShadePalette.tone2,
                ColorValue.value, BasePalette.tone1, BasePalette.tone9);
    }
}
