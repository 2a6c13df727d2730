package app.theme.cities;

import graphics.ColorKt2;

public abstract class ColorPaletteZurich {
    public static final long color;

    static {
        // Single colour, shared by the only Zurich entry.
        color = ColorKt2.Color(4294949658L);
    }
}
