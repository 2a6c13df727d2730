/*
 * Immutable boolean query value. Two instances are equal when their flags match, and the hash is 1
 * for true and 0 for false.
 */
package app.query.ops;

public final class QBoolean implements QValue {
    public final boolean value;

    public QBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof QBoolean)) {
            return false;
        }

        if (this.value != ((QBoolean) other).value) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // true becomes 1 and false becomes 0; the check below keeps 1 as 1.
        int v = this.value ? 1 : 0;
        if (v != 0) {
            v = 1;
        }

        return v;
    }

    @Override
    public final String toString() {
        return "QBoolean(value=" + this.value + ")";
    }
}
