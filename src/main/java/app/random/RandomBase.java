/*
 * Base random generator in which subclasses supply nextBits and the other methods derive unbiased
 * ints and longs in half-open ranges. The static initializer chooses Implementation once:
 * ThreadRandom when AndroidSdk.sdkInt is known and below 34, otherwise ThreadLocalRandomSource.
 */
package app.random;

import org.jetbrains.annotations.NotNull;

import app.platform.AndroidSdk;

import random.ThreadLocalRandomSource;

import ranges.RangeMessages;

public abstract class RandomBase {
    public static final DelegatingRandom Implementation;
    @NotNull
    public static final SerializableRandom Companion = new SerializableRandom();

    static {
        Integer sdkInt = AndroidSdk.sdkInt;
        Implementation = sdkInt != null && sdkInt.intValue() < 34 ? new ThreadRandom() : new ThreadLocalRandomSource(0);
    }

    public abstract int nextBits(int bitCount);

    public RandomBase() {
    }

    public int nextInt() {
        return nextBits(32);
    }

    public int nextInt(int until) {
        return nextInt(0, until);
    }

    public int nextInt(int from, int until) {
        if (until <= from) {
            String message = RangeMessages.rangeErrorMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }
        // until - from can overflow. from = -2e9 with until = 2e9 wraps negative and uses the loop
        // below, while from = Integer.MIN_VALUE with until = 0 gives exactly MIN_VALUE, which is
        // still a power of two.
        int range = until - from;
        if (range <= 0 && range != Integer.MIN_VALUE) {
            // Range overflowed: draw until the value falls inside the bounds
            int iNextInt3;
            do {
                iNextInt3 = nextInt();
            } while (from > iNextInt3 || iNextInt3 >= until);
            return iNextInt3;
        }
        int iNextInt;
        // A power-of-two range needs exactly log2(range) bits: range 8 has 28 leading zeros, so
        // nextBits(3) yields 0..7.
        if (((-range) & range) == range) {
            iNextInt = nextBits(31 - Integer.numberOfLeadingZeros(range));
        } else {
            int bits;
            do {
                // bits - iNextInt is the start of the block that bits fell in. If that start plus
                // range - 1 overflows, the block is incomplete and the draw is rejected to avoid
                // bias.
                bits = nextInt() >>> 1;
                iNextInt = bits % range;
            } while (range - 1 + (bits - iNextInt) < 0);
        }
        return from + iNextInt;
    }

    public long nextLong() {
        return ((long) nextInt() << 32) + nextInt();
    }

    public long nextLong(long until) {
        return nextLong(0L, until);
    }

    public long nextLong(long from, long until) {
        if (until <= from) {
            String message = RangeMessages.rangeErrorMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }
        long range = until - from;
        if (range > 0L) {
            long jNextLong;
            // Ranges up to 2^31 use nextBits on the low word; exactly 2^32 takes a full unsigned
            // nextInt; 2^40 (high 256) puts nextBits(8) above 32 unsigned low bits.
            if ((range & (-range)) == range) {
                int low = (int) range;
                int high = (int) (range >>> 32);
                if (low != 0) {
                    jNextLong = nextBits(31 - Integer.numberOfLeadingZeros(low)) & 4294967295L;
                } else if (high != 1) {
                    jNextLong = ((long) nextBits(31 - Integer.numberOfLeadingZeros(high)) << 32) + (nextInt() & 4294967295L);
                } else {
                    jNextLong = nextInt() & 4294967295L;
                }
            } else {
                long bits;
                do {
                    bits = nextLong() >>> 1;
                    jNextLong = bits % range;
                } while (range - 1L + (bits - jNextLong) < 0L);
            }
            return from + jNextLong;
        }
        // A non-positive range means until - from overflowed, so whole longs are drawn until one
        // falls in range.
        long candidate;
        do {
            candidate = nextLong();
        } while (from > candidate || candidate >= until);
        return candidate;
    }

    public RandomBase(int ignored) {
    }
}
