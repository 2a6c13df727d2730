/*
 * Six Red colors, each converted once by Compose's Color(long) from a 0xAARRGGBB value. CityRed,
 * CityRed42, CityRed60, CityRed95, CityRed95Canvas and CityRedDark take first through sixth in
 * that order.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteRed {
    public static final int defaultIndex;
    public static final long first;
    public static final long second;
    public static final long third;
    public static final long fourth;
    public static final long fifth;
    public static final long sixth;

    static {
        defaultIndex = 0;
        first = ColorKt.Color(4293071371L);
        second = ColorKt.Color(4291563530L);
        third = ColorKt.Color(4294328892L);
        fourth = ColorKt.Color(4294895591L);
        fifth = ColorKt.Color(4294308079L);
        sixth = ColorKt.Color(4289921024L);
    }
}
