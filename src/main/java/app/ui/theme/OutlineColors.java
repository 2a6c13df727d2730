/*
 * Defines light and dark four-role outline colour sets from palette tones when the class
 * initialises.
 */
package app.ui.theme;

import palette.AccentPalette;
import palette.BasePalette;

public final class OutlineColors {
    public final long background;
    public final long foreground;
    public final long border;
    public final long accent;

    public static final OutlineColors lightOutline;
    public static final OutlineColors darkOutline;

    public OutlineColors(long background, long foreground, long border, long accent) {
        this.background = background;
        this.foreground = foreground;
        this.border = border;
        this.accent = accent;
    }

    static {
        long tone6 = BasePalette.tone6;
        long tone5 = BasePalette.tone5;
        // Light uses tone6 for both background and foreground, AccentPalette.tone3 as border and
        // tone5 as accent; dark sets every role to tone5.
        lightOutline = new OutlineColors(tone6, tone6, AccentPalette.tone3, tone5);
        darkOutline = new OutlineColors(tone5, tone5, tone5, tone5);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final OutlineColors Default = lightOutline;
    public static final OutlineColors Dark = darkOutline;
}
