/*
 * Five Hong Kong colors, each converted once by Compose's Color(long) from a 0xAARRGGBB value.
 * CityHongKong35, 45, 55, 90 and 95 take first through fifth in order.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteHongKong {
    public static final int defaultIndex;
    public static final long first;
    public static final long second;
    public static final long third;
    public static final long fourth;
    public static final long fifth;

    static {
        defaultIndex = 0;
        first = ColorKt.Color(4279671935L);
        second = ColorKt.Color(4280142244L);
        third = ColorKt.Color(4281787069L);
        fourth = ColorKt.Color(4292016624L);
        fifth = ColorKt.Color(4293524728L);
    }
}
