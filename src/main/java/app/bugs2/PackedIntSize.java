/*
 * Stores a width and a height as two 32-bit ints in one long. Static helpers read, format and
 * scale the raw long so callers need no object, while instances wrap it only for equals, hashCode
 * and toString.
 */
package app.bugs2;

import androidx.compose.runtime.Stable;

import org.jetbrains.annotations.NotNull;

/**
 * Integer size packed into a long: width in the high 32 bits, height in the low 32 bits.
 */
public final class PackedIntSize {

    public final long packedValue;
    public static final DaoHolderE Zero = new DaoHolderE(0);

    public PackedIntSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean isEqual(long first, long second) {
        return first == second;
    }

    @Stable
    @NotNull
    public static String toString_impl(long $this) {
        // Casting the shifted value to int keeps only the width bits, and the mask keeps only the
        // height bits, so width 100 and height 50 print as 100 x 50.
        return ((int)($this >> 32)) + " x " + ((int)($this & 4294967295L));
    }

    @Override
    @Stable
    @NotNull
    public String toString() {
        return toString_impl(this.packedValue);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PackedIntSize) {
            return this.packedValue == (((PackedIntSize) other).packedValue);
        }
        return false;
    }

    @Stable
    public static void getWidth$annotations() {
    }

    @Stable
    public static void getHeight$annotations() {
    }

    @Stable
    public static final int component1_impl(long $this) {
        return (int) ($this >> 32);
    }

    @Stable
    public static final int component2_impl(long $this) {
        return (int) ($this & 4294967295L);
    }

    @Stable
    public static final long times_YEO4UFw(long $this, int operand) {
        // Each half is scaled as an int, so overflow wraps within its own half. The mask on the
        // height stops a negative product from filling the width bits. For example, width 3 and
        // height 4 times 2 gives 6 x 8.
        return ((long) ((int) ($this >> 32) * operand) << 32) | ((int) ($this & 4294967295L) * operand & 4294967295L);
    }

    @Stable
    public static final long div_YEO4UFw(long $this, int operand) {
        // Integer division truncates toward zero in each half, and an operand of zero throws
        // ArithmeticException.
        return ((long) ((int) ($this >> 32) / operand) << 32) | ((int) ($this & 4294967295L) / operand & 4294967295L);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }
}
