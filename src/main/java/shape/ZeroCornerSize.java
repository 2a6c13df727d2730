package shape;

import androidx.compose.ui.platform.InspectableValue;

import androidx.compose.ui.unit.Density;

/**
 * A corner size that is always equal to 0, used for representing a zero-sized corner.
 */
public final class ZeroCornerSize implements CornerSize, InspectableValue {

    /**
     * Always 0, whatever the size or density, so it never rounds a corner.
     */
    @Override
    public final float toPx(long packedValue, Density density) {
        return 0.0F;
    }

    @Override
    public final String toString() {
        return "ZeroCornerSize";
    }
}
