/*
 * The brand accent, a red ramp from dark (tone1) to pale (tone6).
 * Each value is a Compose colour packed as a long: the sRGB ARGB value in the upper 32 bits.
 */
package palette;

public final class AccentPalette {
    public static final long tone1 = 0xFF7A0E1200000000L;
    public static final long tone2 = 0xFF9E111600000000L;
    public static final long tone3 = 0xFFC4161C00000000L;
    public static final long tone4 = 0xFFE0454A00000000L;
    public static final long tone5 = 0xFFEE7C8000000000L;
    public static final long tone6 = 0xFFF6B8BA00000000L;

    private AccentPalette() {
    }
}
