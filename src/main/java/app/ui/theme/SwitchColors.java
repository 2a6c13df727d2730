/*
 * Defines three-role switch colour sets for light and dark themes, built from palette tones when
 * the class initialises.
 */
package app.ui.theme;

import palette.BasePalette;
import palette.NeutralPalette;

public final class SwitchColors {
    public final long primary;
    public final long secondary;
    public final long accent;

    public static final SwitchColors lightSwitch;
    public static final SwitchColors darkSwitch;

    public SwitchColors(long primary, long secondary, long accent) {
        this.primary = primary;
        this.secondary = secondary;
        this.accent = accent;
    }

    static {
        long tone10 = BasePalette.tone10;
        long tone1 = BasePalette.tone1;
        // Light and dark receive identical values, so switching theme never changes switch
        // colours; the two tone locals are read once and shared.
        lightSwitch = new SwitchColors(NeutralPalette.tone1, tone10, tone1);
        darkSwitch = new SwitchColors(NeutralPalette.tone1, tone10, tone1);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final SwitchColors Default = lightSwitch;
    public static final SwitchColors Dark = darkSwitch;
}
