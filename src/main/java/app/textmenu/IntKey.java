/*
 * Wraps an int so it can serve as a key that is compared by value.
 */
package app.textmenu;

public final class IntKey {
    public final int value;

    public IntKey(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntKey)) return false;
        int otherValue = ((IntKey) other).value;
        return this.value == otherValue;
    }

    @Override
    public final int hashCode() {
        // Returning the value itself gives equal keys equal hashes. A null or any other type never
        // counts as equal.
        return this.value;
    }
}
