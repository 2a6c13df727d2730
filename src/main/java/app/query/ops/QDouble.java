/*
 * Immutable double query value compared by its numeric content.
 */
package app.query.ops;

public final class QDouble implements QValue {
    public final double value;

    public QDouble(double value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof QDouble)) {
            return false;
        }

        // Double.compare makes NaN equal to NaN and separates 0.0 from -0.0, which stays
        // consistent with Double.hashCode.
        if (Double.compare(this.value, ((QDouble) other).value) != 0) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "QDouble(value=" + this.value + ")";
    }
}
