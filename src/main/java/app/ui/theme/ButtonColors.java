/*
 * Holds light and dark three-role button colour sets built from palette tones when the class
 * initialises.
 */
package app.ui.theme;

import palette.AccentPalette;
import palette.BasePalette;
import palette.ShadePalette;

public final class ButtonColors {
    public final long background;
    public final long foreground;
    public final long accent;

    public static final ButtonColors lightButton;
    public static final ButtonColors darkButton;

    public ButtonColors(long background, long foreground, long accent) {
        this.background = background;
        this.foreground = foreground;
        this.accent = accent;
    }

    static {
        long tone9 = BasePalette.tone9;
        // BasePalette.tone9 is read once and serves as the light accent and the dark background.
        lightButton = new ButtonColors(BasePalette.tone1, AccentPalette.tone3, tone9);
        darkButton = new ButtonColors(tone9, ShadePalette.tone2, BasePalette.tone2);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final ButtonColors Default = lightButton;
    public static final ButtonColors Dark = darkButton;
}
