/*
 * Holds one divider tint per theme, BasePalette tone4 for light and tone7 for dark, the same tones
 * IconTint uses.
 */
package app.ui.theme;

import palette.BasePalette;

public final class DividerTint {
    public final long tint;

    public static final DividerTint lightDivider;
    public static final DividerTint darkDivider;

    public DividerTint(long tint) {
        this.tint = tint;
    }

    static {
        lightDivider = new DividerTint(BasePalette.tone4);
        darkDivider = new DividerTint(BasePalette.tone7);
    }

    // The names ThemeColors' builders read: Default is the light set, Dark the dark one.
    public static final DividerTint Default = lightDivider;
    public static final DividerTint Dark = darkDivider;
}
