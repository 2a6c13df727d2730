/*
 * Defines light and dark accent triples of packed colours, built once from the palette classes
 * when the class initialises.
 */
package app.ui.theme;

import palette.BasePalette;
import palette.HighlightPalette;
import palette.NeutralPalette;

public final class AccentColors {
    public final long primary;
    public final long secondary;
    public final long tertiary;

    public static final AccentColors lightAccents;
    public static final AccentColors darkAccents;

    public AccentColors(long primary, long secondary, long tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    static {
        // Only primary and secondary change with the theme; tertiary is NeutralPalette.tone1 in
        // both sets.
        AccentColors value = new AccentColors(HighlightPalette.tone2,
                BasePalette.tone1, NeutralPalette.tone1);
        lightAccents = value;

        darkAccents = new AccentColors(BasePalette.tone3,
                BasePalette.tone10, NeutralPalette.tone1);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final AccentColors Default = lightAccents;
    public static final AccentColors Dark = darkAccents;
}
