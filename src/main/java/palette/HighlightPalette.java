/*
 * Highlight blues for selection and focus, darker at tone1.
 * Each value is a Compose colour packed as a long: the sRGB ARGB value in the upper 32 bits.
 */
package palette;

public final class HighlightPalette {
    public static final long tone1 = 0xFF12405E00000000L;
    public static final long tone2 = 0xFF1F5F8B00000000L;
    public static final long tone3 = 0xFF4D8FBF00000000L;

    private HighlightPalette() {
    }
}
