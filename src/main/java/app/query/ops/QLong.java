/*
 * Immutable long query value with equality and hashing based on the stored number.
 */
package app.query.ops;

public final class QLong implements QValue {
    public final long value;

    public QLong(long value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof QLong)) {
            return false;
        }

        if (this.value != ((QLong) other).value) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so 1L hashes to 1.
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "QLong(value=" + this.value + ")";
    }
}
