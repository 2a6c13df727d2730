/*
 * Holds a run of longs in which only the first length slots of the backing array count, and
 * compares, hashes and prints just those slots. The constructor keeps the caller's array itself,
 * so outside writes to it show through.
 */
package collect.primitive;

import core.primitives.LongHashing;
import core.util.CoreUtils;

import java.io.Serializable;

public final class LongArrayValue implements Serializable {
    public static final LongArrayValue EMPTY = new LongArrayValue(new long[0], 0);
    public final long[] elements;
    public final int length;

    public LongArrayValue(long[] jArr, int i) {
        this.elements = jArr;
        this.length = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LongArrayValue)) {
            return false;
        }
        LongArrayValue longArrayValue = (LongArrayValue) obj;
        int i = this.length;
        if (i != longArrayValue.length) {
            return false;
        }
        // Reads go through get, which checks each index against length, so slots past length never
        // take part.
        for (int i2 = 0; i2 < i; i2++) {
            if (get(i2) != longArrayValue.get(i2)) {
                return false;
            }
        }
        return true;
    }

    public long get(int i) {
        CoreUtils.checkElementIndex(i, this.length);
        return this.elements[i];
    }

    @Override
    public int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.length; i2++) {
            // Starts at 1 and folds each slot as h*31 plus the value LongHashing.hash gives for
            // it.
            i = (i * 31) + LongHashing.hash(this.elements[i2]);
        }
        return i;
    }

    @Override
    public String toString() {
        int i = this.length;
        if (i == 0) {
            return "[]";
        }
        // The capacity guesses five characters per element; the StringBuilder grows if the numbers
        // are longer.
        StringBuilder sb = new StringBuilder(i * 5);
        sb.append('[');
        sb.append(this.elements[0]);
        for (int i2 = 1; i2 < this.length; i2++) {
            sb.append(", ");
            sb.append(this.elements[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
