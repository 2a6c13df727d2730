package app.theme.cities;

import graphics.ColorKt2;

public abstract class ColorPaletteLosAngeles {
    public static final long first;
    public static final long second;
    public static final long third;

    static {
        // Three shades, used by the losAngeles keys 85, 90 and 95 in order.
        first = ColorKt2.Color(4292992976L);
        second = ColorKt2.Color(4293650912L);
        third = ColorKt2.Color(4294309103L);
    }
}
