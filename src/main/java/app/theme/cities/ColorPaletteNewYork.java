/*
 * Five New York colors, each converted once by Compose's Color(long) from a 0xAARRGGBB value;
 * CityNewYork55, 65, 75, 90 and 95 take first through fifth.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteNewYork {
    public static final long first;
    public static final long second;
    public static final long third;
    public static final long fourth;
    public static final long fifth;

    static {
        first = ColorKt.Color(4294558495L);
        second = ColorKt.Color(4294692945L);
        third = ColorKt.Color(4294762115L);
        fourth = ColorKt.Color(4294898381L);
        fifth = ColorKt.Color(4294899942L);
    }
}
