/*
 * Presents the slice from fromIndex (inclusive) to toIndex (exclusive) of an int array as a List
 * of Integer, boxing on read and writing through to the array on set. Searches work on absolute
 * array positions and subtract fromIndex to give list indexes. Sub-lists share the same array with
 * shifted bounds.
 */
package collect.primitive;

import core.util.CoreUtils;

import app.core3.BitFlags;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int fromIndex;
    public final int toIndex;

    /**
     * Keeps the caller's array without copying, so the view and the sub-lists built from it see
     * each other's writes.
     */
    public IntArrayView(int i, int i2, int[] iArr) {
        this.array = iArr;
        this.fromIndex = i;
        this.toIndex = i2;
    }

    @Override
    public boolean contains(Object obj) {
        // The result of indexOfRange is treated as an absolute array position, with -1 meaning no
        // match inside the slice.
        if (!(obj instanceof Integer) || BitFlags.indexOfRange(this.array, ((Integer) obj).intValue(), this.fromIndex, this.toIndex) == -1) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntArrayView)) {
            // Any other object falls back to AbstractList's element-by-element comparison, so a
            // view can equal an ordinary List holding the same Integers.
            return super.equals(obj);
        }
        IntArrayView intArrayView = (IntArrayView) obj;
        int size = size();
        if (intArrayView.size() != size) {
            return false;
        }
        for (int i2 = 0; i2 < size; i2++) {
            int[] iArr = this.array;
            if (iArr[this.fromIndex + i2] != intArrayView.array[intArrayView.fromIndex + i2]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(int i) {
        CoreUtils.checkElementIndex(i, size());
        return Integer.valueOf(this.array[this.fromIndex + i]);
    }

    @Override
    public int hashCode() {
        int i = 1;
        // Uses the List hash formula over the slice, so it agrees with other lists holding the
        // same Integers.
        for (int i2 = this.fromIndex; i2 < this.toIndex; i2++) {
            i = (i * 31) + this.array[i2];
        }
        return i;
    }

    @Override
    public int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int indexOfRange = BitFlags.indexOfRange(this.array, intValue, this.fromIndex, this.toIndex);
            if (indexOfRange >= 0) {
                // Converts back to a list index: with fromIndex 2, a match at array position 4
                // gives 2.
                return indexOfRange - this.fromIndex;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            // Scans backward from the last slot of the slice, so the highest matching position is
            // the one found.
            int i2 = this.toIndex - 1;
            while (true) {
                if (i2 < this.fromIndex) {
                    i2 = -1;
                    break;
                } else if (this.array[i2] == intValue) {
                    break;
                } else {
                    i2--;
                }
            }
            if (i2 >= 0) {
                return i2 - this.fromIndex;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public Object set(int i, Object obj) {
        Integer num = (Integer) obj;
        CoreUtils.checkElementIndex(i, size());
        int[] iArr = this.array;
        int i2 = this.fromIndex + i;
        int i3 = iArr[i2];
        // Fails with NullPointerException on a null argument before the array is written.
        num.getClass();
        iArr[i2] = num.intValue();
        return Integer.valueOf(i3);
    }

    @Override
    public int size() {
        return this.toIndex - this.fromIndex;
    }

    @Override
    public List<Integer> subList(int i, int i2) {
        CoreUtils.checkPositionIndexes(i, i2, size());
        // Equal bounds return the shared empty list instead of a view, so every view this method
        // creates holds at least one element.
        if (i == i2) {
            return Collections.EMPTY_LIST;
        }
        int[] iArr = this.array;
        int i3 = this.fromIndex;
        return new IntArrayView(i + i3, i3 + i2, iArr);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        sb.append(this.array[this.fromIndex]);
        for (int i = this.fromIndex + 1; i < this.toIndex; i++) {
            sb.append(", ");
            sb.append(this.array[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
