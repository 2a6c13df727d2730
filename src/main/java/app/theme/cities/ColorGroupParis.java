/*
 * Three Paris colors, each converted by Compose's Color(long) from a 0xAARRGGBB value;
 * CityParis85, CityParis90 and CityParis95 read first, second and third.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorGroupParis {
    public static final int defaultIndex;
    public static final long first;
    public static final long second;
    public static final long third;

    static {
        defaultIndex = 0;
        first = ColorKt.Color(4291879393L);
        second = ColorKt.Color(4292930539L);
        third = ColorKt.Color(4293916149L);
    }
}
