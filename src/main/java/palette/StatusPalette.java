/*
 * Status colours as plain ARGB ints: tone4 is the error red.
 */
package palette;

public final class StatusPalette {
    public static final int tone4 = 0xFFD7263D;

    private StatusPalette() {
    }
}
