package app.theme.cities;

import graphics.ColorKt2;

public abstract class ColorPaletteTokyo {
    public static final long first;
    public static final long second;
    public static final long third;
    public static final long fourth;
    public static final long fifth;

    static {
        // Five shades in order for the tokyo keys 35, 45, 55, 90 and 95. Keeping this order keeps
        // each key mapped to its shade.
        first = ColorKt2.Color(4288419379L);
        second = ColorKt2.Color(4291370306L);
        third = ColorKt2.Color(4293015131L);
        fourth = ColorKt2.Color(4294562523L);
        fifth = ColorKt2.Color(4294765037L);
    }
}
