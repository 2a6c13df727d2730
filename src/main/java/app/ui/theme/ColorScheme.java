/*
 * Holds light and dark sets of seven colour roles and serves them through the getters of
 * ColorRoles. Several getters return a field with a different name, so what callers
 * receive follows the getter mapping rather than constructor order.
 */
package app.ui.theme;

import palette.AccentPalette;
import palette.BasePalette;

public final class ColorScheme implements ColorRoles {
    public final long primary;
    public final long onPrimary;
    public final long secondary;
    public final long onSecondary;
    public final long tertiary;
    public final long surface;
    public final long outline;

    public static final ColorScheme lightScheme;
    public static final ColorScheme darkScheme;

    public ColorScheme(long primary, long onPrimary, long secondary, long onSecondary,
                       long tertiary, long surface, long outline) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
        this.tertiary = tertiary;
        this.surface = surface;
        this.outline = outline;
    }

    /**
     * Returns the onPrimary field, which is BasePalette.tone7 for lightScheme and tone4 for
     * darkScheme.
     */
    @Override
    public final long getPrimary() {
        return onPrimary;
    }

    @Override
    public final long getSecondary() {
        return secondary;
    }

    @Override
    public final long getTertiary() {
        return tertiary;
    }

    /**
     * Reads onSecondary, so lightScheme yields AccentPalette.tone2 and darkScheme
     * BasePalette.tone9.
     */
    @Override
    public final long getBackground() {
        return onSecondary;
    }

    @Override
    public final long getBorder() {
        return outline;
    }

    /**
     * Reads the primary field: BasePalette.tone10 in light, tone1 in dark.
     */
    @Override
    public final long getText() {
        return primary;
    }

    static {
        // In both schemes onPrimary equals outline (tone7 light, tone4 dark), so getPrimary and
        // getBorder return the same colour; primary also equals surface.
        lightScheme = new ColorScheme(BasePalette.tone10,
                BasePalette.tone7,
                AccentPalette.tone3,
                AccentPalette.tone2,
                BasePalette.tone9,
                BasePalette.tone10,
                BasePalette.tone7);

        darkScheme = new ColorScheme(BasePalette.tone1,
                BasePalette.tone4,
                BasePalette.tone9,
                BasePalette.tone9,
                BasePalette.tone2,
                BasePalette.tone1,
                BasePalette.tone4);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final ColorScheme Default = lightScheme;
    public static final ColorScheme Dark = darkScheme;
}
