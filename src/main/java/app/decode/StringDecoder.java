/*
 * Maps an int argument to an inclusive byte range of ByteTable.instance's table and decodes that
 * range as UTF-8. Each getter first stores a value in stateWord through setStateWord. That value
 * comes from the argument and, in some getters, from the previous stateWord. The getter then reads
 * stateWord back to build the start and end indices, so some results depend on earlier calls on
 * the same instance. setStateWord writes while holding the instance's monitor, but the getters
 * read the volatile field without holding it.
 */
package app.decode;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class StringDecoder extends Object implements StringProvider {
    public volatile int stateWord;

    /**
     * Copies bytes firstInclusive through lastInclusive, so decodeRange(2, 4, b) yields three
     * bytes. If lastInclusive is one below firstInclusive, the result is an empty string. Indices
     * outside the array make copyOfRange throw.
     */
    public static String decodeRange(int firstInclusive, int lastInclusive, byte[] bytes) {
        byte[] copied = ArraysKt.copyOfRange(bytes, firstInclusive, lastInclusive + 1);
        return new String(copied, Charsets.UTF_8);
    }

    @Override
    public final String getStringLast() {
        // Only bit 30 can survive here, and it is set when the previous stateWord is non-negative.
        // The two spreads then make stateWord 0x70000000, which selects bytes 113 to 124. A
        // negative previous value gives 0 and the empty range from 1 to 0.
        int highBits = Bits.keepHighBits(~StringDecoder.this.stateWord >>> 1, 2);
        int spread = highBits | highBits >>> 1;
        StringDecoder.this.setStateWord(spread | spread >>> 1);
        byte[] table = ByteTable.instance.getTable();
        int first = (StringDecoder.this.stateWord | ~StringDecoder.this.stateWord >>> 7) >>> 24;
        int state = StringDecoder.this.stateWord;
        return StringDecoder.decodeRange(first, (state | state >>> 2) >>> 24, table);
    }

    @Override
    public final String getStringAt(int offset) {
        // With offset -1, high is 7 and stateWord becomes 7 | 56 = 63. The start bit of ~offset is
        // 0, so bytes 0 to 63 are decoded.
        int high = offset >>> 29;
        // read for its side effect of initializing Bits
        Object placeholderRef = Bits.placeholder;
        StringDecoder.this.setStateWord(high | high << 3);
        byte[] table = ByteTable.instance.getTable();
        return StringDecoder.decodeRange(Bits.keepHighBits(~offset, 1), StringDecoder.this.stateWord, table);
    }

    @Override
    public final String getStringByKey(int key) {
        StringDecoder.this.setStateWord(key >>> 26 << 2 | ~StringDecoder.this.stateWord >>> 31);
        byte[] table = ByteTable.instance.getTable();
        // Rotating by 39 is the same as rotating by 7. Because stateWord is below 256 here, the
        // rotation and the shift cancel, so only the single byte at index stateWord is decoded.
        return StringDecoder.decodeRange(StringDecoder.this.stateWord, Integer.rotateLeft(StringDecoder.this.stateWord, 39) >>> 7, table);
    }

    @Override
    public final String getStringFor(int phase) {
        StringDecoder.this.setStateWord(phase >>> 25);
        byte[] table = ByteTable.instance.getTable();
        int first = Bits.keepHighBits(StringDecoder.this.stateWord, 27);
        int phaseHigh = Bits.keepHighBits(phase, 2);
        // For phase 0x40000000, stateWord is 32 and the start is 32. The end is 0x48000000 >>> 25,
        // which is 36.
        return StringDecoder.decodeRange(first, (phaseHigh | phaseHigh >>> 3) >>> 25, table);
    }

    @Override
    public final String getStringById(int code) {
        StringDecoder.this.setStateWord(Bits.keepHighBits(code, 2) >>> 24);
        byte[] table = ByteTable.instance.getTable();
        int first = StringDecoder.this.stateWord;
        int state = StringDecoder.this.stateWord;
        int top = code >>> 29;
        int mask = top | top << 2;
        // For code 0x40000000, the start is 64 and top is 2. The mask is 10, then 30, so the end
        // is 64 ^ 30 = 94.
        return StringDecoder.decodeRange(first, state ^ (mask | mask << 1), table);
    }

    @Override
    public final String getDefaultString() {
        StringDecoder.this.setStateWord(~StringDecoder.this.stateWord >>> 31 << 7);
        byte[] table = ByteTable.instance.getTable();
        int first = StringDecoder.this.stateWord;
        int second = StringDecoder.this.stateWord;
        int third = StringDecoder.this.stateWord;
        // A non-negative previous stateWord gives stateWord 128 and bytes 140 to 144. A negative
        // previous value gives 0 and decodes byte 0 alone.
        return StringDecoder.decodeRange(first | (second >>> 5 | second >>> 4), third | third >>> 3, table);
    }

    @Override
    public final String getStringByCode(int code) {
        int inverted = ~code;
        // read for its side effect of initializing Bits
        Object placeholderRef = Bits.placeholder;
        int sign = inverted >>> 31;
        int spread = inverted >>> 1 | sign;
        StringDecoder.this.setStateWord(spread | spread >>> 29);
        byte[] table = ByteTable.instance.getTable();
        int state = StringDecoder.this.stateWord;
        int widened = state | state << 2;
        // Code 0 gives sign 1 and stateWord 0x7FFFFFFF, so the start is 126 and the end is 3 | 128
        // | 8 = 139. Code -1 decodes byte 0 alone.
        return StringDecoder.decodeRange(Bits.keepLowBits((widened | widened << 2) << 1, 7), Bits.keepLowBits(StringDecoder.this.stateWord, 2) | (sign << 7 | sign << 3), table);
    }

    @Override
    public final String getStringByRef(int index) {
        StringDecoder.this.setStateWord(Bits.keepHighBits(index | StringDecoder.this.stateWord, 1) >>> 24);
        byte[] table = ByteTable.instance.getTable();
        int state = StringDecoder.this.stateWord;
        int spread = state >>> 2 | state >>> 1;
        int first = spread | spread >>> 3 | StringDecoder.this.stateWord >>> 7;
        int next = StringDecoder.this.stateWord;
        int merged = next | next >>> 1;
        // If index or the previous stateWord is negative, stateWord is 128, which gives start 109
        // and end 112. Otherwise only byte 0 is decoded.
        return StringDecoder.decodeRange(first, Bits.keepLowBits(merged | merged >>> 2, 7), table);
    }

    public final void setStateWord(int value) {
        synchronized(this) {
            this.stateWord = value;
            Unit unit = Unit.INSTANCE;
            return;
        }
    }
}
