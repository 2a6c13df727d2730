/*
 * Defines light and dark card colour sets of four packed colours each, fixed when the class
 * initialises.
 */
package app.ui.theme;

import palette.BasePalette;
import palette.NeutralPalette;

public final class CardColors {
    public final long background;
    public final long foreground;
    public final long border;
    public final long accent;

    public static final CardColors lightCard;
    public static final CardColors darkCard;

    public CardColors(long background, long foreground, long border, long accent) {
        this.background = background;
        this.foreground = foreground;
        this.border = border;
        this.accent = accent;
    }

    static {
        long tone3 = BasePalette.tone3;
        long tone8 = BasePalette.tone8;
        // Tone3 and tone8 swap between foreground and border from light to dark, while the
        // backgrounds are BasePalette tone1 and tone9.
        lightCard = new CardColors(BasePalette.tone1, tone3, tone8, NeutralPalette.tone1);
        darkCard = new CardColors(BasePalette.tone9, tone8, tone3, NeutralPalette.tone3);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final CardColors Default = lightCard;
    public static final CardColors Dark = darkCard;
}
