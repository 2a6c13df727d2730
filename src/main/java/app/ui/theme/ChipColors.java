/*
 * Holds light and dark chip background and foreground colours, set once from BasePalette when the
 * class initialises.
 */
package app.ui.theme;

import palette.BasePalette;

public final class ChipColors {
    public final long background;
    public final long foreground;

    public static final ChipColors lightChip;
    public static final ChipColors darkChip;

    public ChipColors(long background, long foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    static {
        // Reading the constant initialises ThemeConstants first.
        int noOffset = ThemeConstants.NO_OFFSET;
        // Light: tone9 background, tone8 foreground. Dark: tone3 background, tone1 foreground.
        lightChip = new ChipColors(BasePalette.tone9, BasePalette.tone8);
        darkChip = new ChipColors(BasePalette.tone3, BasePalette.tone1);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final ChipColors Default = lightChip;
    public static final ChipColors Dark = darkChip;
}
