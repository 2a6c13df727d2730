/*
 * A Function1 that casts its argument to SidecarDisplayFeature and returns
 * SidecarFeatureConverter.mapBounds of it; any other type throws ClassCastException.
 */
package app.window.compat;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class BoundsFeatureMapper implements Function1 {
    public BoundsFeatureMapper() {
    }

    public final Object invoke(Object feature) {
        return SidecarFeatureConverter.mapBounds((SidecarDisplayFeature) feature);
    }
}
