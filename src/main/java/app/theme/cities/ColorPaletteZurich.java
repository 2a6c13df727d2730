/*
 * The single Zurich color, converted by Compose's Color(long) for CityZurich.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteZurich {
    public static final long color;

    static {
        color = ColorKt.Color(4294949658L);
    }
}
