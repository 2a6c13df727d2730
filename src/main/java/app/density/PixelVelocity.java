/*
 * Stores a two-axis velocity in pixels per second as one long, with the raw bits of the x float in
 * the high 32 bits and the y float in the low 32 bits. Static helpers unpack both halves with getX
 * and getY, apply the same float operation to each axis and repack the results in the same layout.
 * Instances only wrap a packed long, so equals and hashCode compare raw bits: 0.0f and -0.0f count
 * as different, and two NaNs with identical bits count as equal.
 */
package app.density;

import androidx.compose.runtime.Stable;

public final class PixelVelocity {
    public final long packedValue;

    public PixelVelocity(long packedValue) {
        this.packedValue = packedValue;
    }

    // A set bit in mask keeps that half of packed: bit 1 the x value, bit 2 the y value.
    public static long copyWithDefaults(float x, float y, long packed, int mask) {
        // With mask 0 both halves come from x and y, and with mask 3 both come from packed, so the
        // x and y arguments are ignored.
        float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int) (packed >> 32)) : x;
        float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) (packed & 4294967295L)) : y;
        long xBits = Float.floatToRawIntBits(newX);
        return Float.floatToRawIntBits(newY) & 4294967295L | xBits << 32;
    }

    @Stable
    public static final float component1_impl(long j) {
        return getX(j);
    }

    @Stable
    public static final float component2_impl(long j) {
        return getY(j);
    }

    @Stable
    public static final long div_adjELrA(long j, float f) {
        float x = getX(j) / f;
        float y = getY(j) / f;
        // Dividing by 0 throws nothing: a finite non-zero axis becomes an infinity and a zero axis
        // becomes NaN, and both are packed like any other float.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }

    public static String format(long j) {
        return "(" + getX(j) + ", " + getY(j) + ") px/sec";
    }

    public static final float getX(long j) {
        // The shift moves the high half down and the int cast drops the sign-extended upper bits,
        // leaving exactly the x bits.
        return Float.intBitsToFloat((int) (j >> 32));
    }

    @Stable
    public static void getX$annotations() {
    }

    public static final float getY(long j) {
        // Masking with 2^32 - 1 keeps only the low 32 bits, which are the y float.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    @Stable
    public static void getY$annotations() {
    }

    @Stable
    public static final long minus_AH228Gc(long j, long j2) {
        float x = getX(j) - getX(j2);
        float y = getY(j) - getY(j2);
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }

    @Stable
    public static final long plus_AH228Gc(long j, long j2) {
        // The operands are swapped compared with minus, but float addition gives the same result
        // in either order.
        float x = getX(j2) + getX(j);
        float y = getY(j2) + getY(j);
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 4294967295L | xBits << 32;
    }

    @Stable
    public static final long rem_adjELrA(long j, float f) {
        // Java's float remainder takes the sign of the dividend, so an axis of -7 with f = 3
        // yields -1, not 2.
        float x = getX(j) % f;
        float y = getY(j) % f;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }

    @Stable
    public static final long times_adjELrA(long j, float f) {
        float x = getX(j) * f;
        float y = getY(j) * f;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }

    // Flips the sign bit of both packed floats.
    @Stable
    public static final long unaryMinus_9UxMQ8M(long j) {
        // Zero axes become negative zero too, so the result of negating a zero velocity is not
        // equal to the original under equals.
        return j ^ 0x8000000080000000L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PixelVelocity) {
            long otherPacked = ((PixelVelocity) obj).packedValue;
            if (this.packedValue == otherPacked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return format(this.packedValue);
    }
}
