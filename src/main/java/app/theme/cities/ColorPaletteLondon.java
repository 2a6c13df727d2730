/*
 * Ten London colors, each converted once by Compose's Color(long) from a 0xAARRGGBB value. The
 * tone number is a position, not the suffix of the class that uses it: CityLondon5 reads tone1,
 * CityLondon10 reads tone2, and so on up to CityLondon100, which reads tone10. The raw arguments
 * ascend from tone1 to tone10.
 */
package app.theme.cities;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPaletteLondon {
    public static final long tone1;
    public static final long tone2;
    public static final long tone3;
    public static final long tone4;
    public static final long tone5;
    public static final long tone6;
    public static final long tone7;
    public static final long tone8;
    public static final long tone9;
    public static final long tone10;

    static {
        tone1 = ColorKt.Color(4279045389L);
        tone2 = ColorKt.Color(4279900698L);
        tone3 = ColorKt.Color(4281545523L);
        tone4 = ColorKt.Color(4284045657L);
        tone5 = ColorKt.Color(4284900966L);
        tone6 = ColorKt.Color(4287401100L);
        tone7 = ColorKt.Color(4289967027L);
        tone8 = ColorKt.Color(4292467161L);
        tone9 = ColorKt.Color(4294111986L);
        tone10 = ColorKt.Color(4294967295L);
    }
}
