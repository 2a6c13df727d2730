/*
 * Two static helpers keep only the low or high bits of an int by shifting the other bits out and
 * back.
 */
package app.decode;

public abstract class Bits {
    public static volatile Object placeholder = ByteTable.uninitialized;

    public static final int keepLowBits(int $this$keepLowBits, int bits) {
        // For example, keepLowBits(0xFF, 4) shifts left by 28 and then right by 28, which gives
        // 0xF.
        return $this$keepLowBits << (32 - bits) >>> (32 - bits);
    }

    public static final int keepHighBits(int $this$keepHighBits, int bits) {
        return $this$keepHighBits >>> (32 - bits) << (32 - bits);
    }
}
