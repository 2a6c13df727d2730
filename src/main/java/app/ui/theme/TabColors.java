/*
 * Defines light and dark three-role tab colour sets from palette tones when the class initialises.
 */
package app.ui.theme;

import palette.AccentPalette;
import palette.BasePalette;
import palette.ShadePalette;

public final class TabColors {
    public final long primary;
    public final long secondary;
    public final long accent;

    public static final TabColors lightTab;
    public static final TabColors darkTab;

    public TabColors(long primary, long secondary, long accent) {
        this.primary = primary;
        this.secondary = secondary;
        this.accent = accent;
    }

    static {
        // Light pairs BasePalette tone9 and tone4 with an accent tone, while dark pairs tone3 and
        // tone7 with a shade tone.
        lightTab = new TabColors(BasePalette.tone9, BasePalette.tone4, AccentPalette.tone3);
        darkTab = new TabColors(BasePalette.tone3, BasePalette.tone7, ShadePalette.tone2);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final TabColors Default = lightTab;
    public static final TabColors Dark = darkTab;
}
