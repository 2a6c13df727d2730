/*
 * Holds a run of ints in which only the first length slots of the backing array count; get,
 * equality, hashing and toString all stop at length. The of factory copies its argument, whereas
 * the constructor keeps the caller's array as given.
 */
package collect.primitive;

import core.util.CoreUtils;

import java.io.Serializable;

public final class IntArrayValue implements Serializable {
    public static final IntArrayValue EMPTY = new IntArrayValue(new int[0], 0);
    public final int[] elements;
    public final int length;

    /**
     * Stores the array itself, not a copy, so later writes to it show through; length may be less
     * than the array's size.
     */
    public IntArrayValue(int[] iArr, int i) {
        this.elements = iArr;
        this.length = i;
    }

    public static IntArrayValue of(int... iArr) {
        // Keeps the element count within the supported bound.
        CoreUtils.checkArgumentMessage("the total number of elements must fit in an int", iArr.length <= 2147483646);
        // Copying here means later writes to the caller's varargs array do not reach the new
        // value.
        int[] iArr2 = new int[iArr.length];
        System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
        return new IntArrayValue(iArr2, iArr2.length);
    }

    /**
     * Linear scan of only the first length elements; for example, elements {4, 7} with length 1
     * makes contains(7) false.
     */
    public boolean contains(int i) {
        int i2 = 0;
        while (true) {
            if (i2 >= this.length) {
                i2 = -1;
                break;
            } else if (this.elements[i2] == i) {
                break;
            } else {
                i2++;
            }
        }
        return i2 >= 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntArrayValue)) {
            return false;
        }
        IntArrayValue intArrayValue = (IntArrayValue) obj;
        int i = this.length;
        if (i != intArrayValue.length) {
            return false;
        }
        for (int i2 = 0; i2 < i; i2++) {
            if (get(i2) != intArrayValue.get(i2)) {
                return false;
            }
        }
        return true;
    }

    public int get(int i) {
        CoreUtils.checkElementIndex(i, this.length);
        return this.elements[i];
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds each element as h*31 plus value, the same formula List.hashCode
        // gives for a list of these ints as Integers.
        int i = 1;
        for (int i2 = 0; i2 < this.length; i2++) {
            i = (i * 31) + this.elements[i2];
        }
        return i;
    }

    @Override
    public String toString() {
        int i = this.length;
        if (i == 0) {
            return "[]";
        }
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
