/*
 * Five Tokyo colors, each converted once by Compose's Color(long) from a 0xAARRGGBB value;
 * CityTokyo35, 45, 55, 90 and 95 take first through fifth.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteTokyo {
    public static final long first;
    public static final long second;
    public static final long third;
    public static final long fourth;
    public static final long fifth;

    static {
        first = ColorKt.Color(4288419379L);
        second = ColorKt.Color(4291370306L);
        third = ColorKt.Color(4293015131L);
        fourth = ColorKt.Color(4294562523L);
        fifth = ColorKt.Color(4294765037L);
    }
}
