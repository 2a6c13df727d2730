/*
 * Five Singapore colors, each converted once by Compose's Color(long) from a 0xAARRGGBB value;
 * CitySingapore55, 65, 75, 90 and 95 take first through fifth.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteSingapore {
    public static final long first;
    public static final long second;
    public static final long third;
    public static final long fourth;
    public static final long fifth;

    static {
        first = ColorKt.Color(4294539807L);
        second = ColorKt.Color(4294678609L);
        third = ColorKt.Color(4294751619L);
        fourth = ColorKt.Color(4294894029L);
        fifth = ColorKt.Color(4294897894L);
    }
}
