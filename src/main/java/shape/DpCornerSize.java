/*
 * A corner size fixed in dp that becomes pixels only when a Density is supplied, so the same value
 * scales with screen density.
 */
package shape;

import androidx.compose.ui.platform.InspectableValue;

import app.density.Density;
import app.density.Dp;

/**
 * A [CornerSize] with the specified dp size.
 * The size of the corner is given in dp.
 */
public final class DpCornerSize implements CornerSize, InspectableValue {
    public final float size;

    public DpCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long packedValue, Density density) {
        // The shape's packed size is ignored; only the density conversion of the stored dp value
        // counts.
        return density.toPx_0680j_4(this.size);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DpCornerSize) {
                DpCornerSize it = (DpCornerSize) other;
                if (Dp.areEqual(this.size, it.size)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        // For example, a size of 4 prints as CornerSize(size = 4.0.dp).
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
