/*
 * Three Los Angeles colors from Compose's Color(long), for CityLosAngeles85, 90 and 95 in order.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteLosAngeles {
    public static final long first;
    public static final long second;
    public static final long third;

    static {
        first = ColorKt.Color(4292992976L);
        second = ColorKt.Color(4293650912L);
        third = ColorKt.Color(4294309103L);
    }
}
