/*
 * A corner size given as a percent of a reference size taken from the shape's packed size, checked
 * against the range 0 to 100 when it is built.
 */
package shape;

import androidx.compose.ui.platform.InspectableValue;

import app.density.Density;

import errors.ErrorReporter;

import geometry.SizeState;

/**
 * A CornerSize as a percent of the shape's size.
 * The size represents the percent of the shape's size. Range is [0-100]
 */
public final class PercentCornerSize implements CornerSize, InspectableValue {

    public final float size;

    public PercentCornerSize(float size) {
        this.size = size;
        // An out-of-range value is reported but still kept, because the field is set before the
        // check.
        if (size < 0.0F || size > 100.0F) {
            ErrorReporter.report("The percent should be in the range of [0, 100]");
        }

    }

    @Override
    public final float toPx(long packedValue, Density density) {
        float referenceSize = SizeState.referenceSize(packedValue);
        // For example, 25 percent of a reference size of 200 gives 25 / 100 * 200 = 50 pixels.
        return this.size / 100.0F * referenceSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PercentCornerSize)) {
            return false;
        } else {
            PercentCornerSize it = (PercentCornerSize) other;
            // Float.compare treats 0.0 and -0.0 as different and NaN as equal to itself, which
            // matches Float.hashCode.
            return Float.compare(this.size, it.size) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + "%)";
    }
}
