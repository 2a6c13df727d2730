/*
 * Wraps one icon tint per theme, BasePalette tone4 for light and tone7 for dark, created once when
 * the class loads.
 */
package app.ui.theme;

import palette.BasePalette;

public final class IconTint {
    public final long tint;

    public static final IconTint lightIconTint;
    public static final IconTint darkIconTint;

    public IconTint(long tint) {
        this.tint = tint;
    }

    static {
        lightIconTint = new IconTint(BasePalette.tone4);
        darkIconTint = new IconTint(BasePalette.tone7);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final IconTint Default = lightIconTint;
    public static final IconTint Dark = darkIconTint;
}
