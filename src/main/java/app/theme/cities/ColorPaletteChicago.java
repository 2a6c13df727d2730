/*
 * Seven Chicago colors, each converted once at class initialization by Compose's Color(long),
 * which reads its argument as a 0xAARRGGBB value. CityChicago20, 30, 45, 55, 90, 95 and 95Canvas
 * take first through seventh in that order.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteChicago {
    public static final int defaultIndex;
    public static final long first;
    public static final long second;
    public static final long third;
    public static final long fourth;
    public static final long fifth;
    public static final long sixth;
    public static final long seventh;

    static {
        defaultIndex = 0;
        first = ColorKt.Color(4279508818L);
        second = ColorKt.Color(4280233594L);
        third = ColorKt.Color(4281222584L);
        fourth = ColorKt.Color(4282867409L);
        fifth = ColorKt.Color(4292271093L);
        sixth = ColorKt.Color(4293651962L);
        seventh = ColorKt.Color(4293914869L);
    }
}
