/*
 * Dark blue-grey shades behind content in dark themes, darkest at tone1.
 * Each value is a Compose colour packed as a long: the sRGB ARGB value in the upper 32 bits.
 */
package palette;

public final class ShadePalette {
    public static final long tone1 = 0xFF1A1D2400000000L;
    public static final long tone2 = 0xFF262A3300000000L;
    public static final long tone3 = 0xFF363B4700000000L;

    private ShadePalette() {
    }
}
