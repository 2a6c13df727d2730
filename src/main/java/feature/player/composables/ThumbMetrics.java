/*
 * Holds two floats, heightPx and offsetPx, with value equality, matching hashing and a readable
 * toString.
 */
package feature.player.composables;

public final class ThumbMetrics {
    public final float heightPx;
    public final float offsetPx;

    public ThumbMetrics(float heightPx, float offsetPx) {
        this.heightPx = heightPx;
        this.offsetPx = offsetPx;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThumbMetrics)) return false;
        ThumbMetrics ThumbMetrics = (ThumbMetrics) other;
        // Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f apart, which matches
        // Float.hashCode below, so equal objects always hash alike.
        if (Float.compare(heightPx, ThumbMetrics.heightPx) != 0) return false;
        return Float.compare(this.offsetPx, ThumbMetrics.offsetPx) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.heightPx);
        // Example: height 10 and offset 0 hash to Float.hashCode(10f) * 31 + Float.hashCode(0f).
        return result * 31 + Float.hashCode(this.offsetPx);
    }

    @Override
    public final String toString() {
        return "ThumbMetrics(heightPx=" + this.heightPx + ", offsetPx=" + this.offsetPx + ")";
    }
}
