/*
 * Derives a ripple radius as half the diagonal of a packed size, plus 10 dp in pixels when
 * bounded.
 */
package app.loader2;

import app.density.Density;

import app.geometry.ColorState;
import app.geometry.OffsetFactory;
import app.geometry.SizeState;

public abstract class RippleDefaults {
    public static final float rippleRadiusDp = 10f;

    public static final float calculateRippleRadius(Density density, boolean bounded, long size) {
        long offset = OffsetFactory.Offset(SizeState.width(size), SizeState.height(size));
        // A 300 by 400 px size gives a 500 px diagonal and radius 250. Bounded, at a density where
        // 10 dp is 20 px, it gives 270.
        float radius = ColorState.getDistance_impl(offset) / 2.0f;
        return bounded ? radius + density.toPx_0680j_4(10f) : radius;
    }
}
