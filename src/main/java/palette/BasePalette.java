/*
 * The grey ramp the themes build on, from near black (tone1) to white (tone10).
 * Each value is a Compose colour packed as a long: the sRGB ARGB value in the upper 32 bits.
 */
package palette;

public final class BasePalette {
    public static final long tone1 = 0xFF0D0D0D00000000L;
    public static final long tone2 = 0xFF1F1F1F00000000L;
    public static final long tone3 = 0xFF33333300000000L;
    public static final long tone4 = 0xFF4D4D4D00000000L;
    public static final long tone5 = 0xFF66666600000000L;
    public static final long tone6 = 0xFF80808000000000L;
    public static final long tone7 = 0xFFA6A6A600000000L;
    public static final long tone8 = 0xFFD9D9D900000000L;
    public static final long tone9 = 0xFFF2F2F200000000L;
    public static final long tone10 = 0xFFFFFFFF00000000L;

    private BasePalette() {
    }
}
