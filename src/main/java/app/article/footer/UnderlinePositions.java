/*
 * Immutable pair of floats, y and width, that is compared and hashed by value.
 */
package app.article.footer;

public final class UnderlinePositions {
    public final float y;
    public final float width;

    public UnderlinePositions(float y, float width) {
        this.y = y;
        this.width = width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnderlinePositions)) {
            return false;
        }
        UnderlinePositions underlinePositions = (UnderlinePositions) other;
        // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f.
        // This matches Float.hashCode, so equal instances always hash equally.
        if (Float.compare(this.y, underlinePositions.y) != 0) {
            return false;
        }
        return Float.compare(this.width, underlinePositions.width) == 0;
    }

    @Override
    public final int hashCode() {
        // y is weighted by 31, so the pairs (1, 2) and (2, 1) usually get different hash codes.
        return Float.hashCode(this.width) + (Float.hashCode(this.y) * 31);
    }

    @Override
    public final String toString() {
        return "UnderLinePositions(" + "y=" + this.y + ", width=" + this.width + ')';
    }
}
