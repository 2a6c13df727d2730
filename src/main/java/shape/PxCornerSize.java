package shape;

import androidx.compose.ui.platform.InspectableValue;

import androidx.compose.ui.unit.Density;

/**
 * A [CornerSize] with the corner size represented as a fixed value.
 * The size of the corner is given in pixels.
 *
 * @see CornerSize
 */

public final class PxCornerSize implements CornerSize, InspectableValue {
    public final float size;

    public PxCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long packedValue, Density density) {
        // Returned unchanged; shape size and density are ignored, so the same value applies at
        // every density.
        return this.size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PxCornerSize)) {
            return false;
        } else {
            PxCornerSize it = (PxCornerSize) other;
            // With Float.compare, NaN equals NaN and 0.0 differs from -0.0, which matches
            // Float.hashCode.
            return Float.compare(this.size, it.size) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".px)";
    }
}
