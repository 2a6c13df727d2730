/*
 * Provides NO_OFFSET, always zero.
 */
package app.ui.theme;

import palette.BasePalette;

public abstract class ThemeConstants {
    /**
     * Assigned in the static block instead of at its declaration, so it is not a compile-time
     * constant, and a read from another class triggers this class's initialisation.
     */
    public static final int NO_OFFSET;

    static {
        NO_OFFSET = 0;
        // Reading the palette initialises it together with this class.
        long tone3 = BasePalette.tone3;
        long tone8 = BasePalette.tone8;
    }
}
