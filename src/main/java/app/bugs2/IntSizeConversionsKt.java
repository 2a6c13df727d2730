/*
 * Builds packed int sizes from two ints and converts between packed int sizes and packed float
 * sizes, where each half of the long holds a float's bit pattern.
 */
package app.bugs2;

import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;

public abstract class IntSizeConversionsKt {

    // Width goes into the high 32 bits, height into the low 32 bits.
    @Stable
    public static final long IntSize(final int width, final int height) {
        // Masking the height stops a negative value from sign-extending over the width, so
        // IntSize(2, -1) gives 0x00000002FFFFFFFF.
        return height & 4294967295L | (long) width << 32;
    }

    @Stable
    public static final long roundToIntSize_uvyYCjk(final long size) {
        // Math.round rounds halves up, so 1.5 becomes 2, -1.5 becomes -1 and NaN becomes 0.
        // toIntSize below truncates instead, turning 1.9 into 1 and -1.9 into -1.
        int width = Math.round(Float.intBitsToFloat((int) (size >> 32)));
        return Math.round(Float.intBitsToFloat((int) (size & 4294967295L))) & 4294967295L | (long) width << 32;
    }

    @Stable
    public static final long toIntSize_uvyYCjk(final long size) {
        int width = (int) Float.intBitsToFloat((int) (size >> 32));
        return (int) Float.intBitsToFloat((int) (size & 4294967295L)) & 4294967295L | (long) width << 32;
    }

    @Stable
    public static final long toSize_ozmzZPI(final long size) {
        // Each int is widened to a float and its bits are stored, so width 3 becomes the bits of
        // 3.0f. Ints beyond 2^24 in magnitude may be rounded.
        long width = Float.floatToRawIntBits((int) (size >> 32));
        return Float.floatToRawIntBits((int) (size & 4294967295L)) & 4294967295L | width << 32;
    }

    @Stable
    @NotNull
    public static final PixelRect toIntRect_ozmzZPI(long j) {
        return ArticleLambda.IntRect_VbeCjmY(0L, j);
    }

    @Stable
    public static final long times_O0kMr_c(final int operand, final long size) {
        return PackedIntSize.times_YEO4UFw(size, operand);
    }

    @Stable
    public static void getCenter_ozmzZPI$annotations(final long v) {
    }
}
