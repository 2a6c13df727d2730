/*
 * Three Tel Aviv colors from Compose's Color(long), for CityTelAviv85, 90 and 95 in order.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteTelAviv {
    public static final long first;
    public static final long second;
    public static final long third;

    static {
        first = ColorKt.Color(4292925650L);
        second = ColorKt.Color(4293584353L);
        third = ColorKt.Color(4294308592L);
    }
}
