/*
 * Neutral greys for borders and dividers: tone1 for light themes, tone3 for dark ones.
 * Each value is a Compose colour packed as a long: the sRGB ARGB value in the upper 32 bits.
 */
package palette;

public final class NeutralPalette {
    public static final long tone1 = 0xFFB3B3B300000000L;
    public static final long tone2 = 0xFF8C8C8C00000000L;
    public static final long tone3 = 0xFF59595900000000L;

    private NeutralPalette() {
    }
}
