/*
 * A Function1 that casts its argument to SidecarDisplayFeature and returns
 * SidecarFeatureConverter.mapWidth of it; any other type throws ClassCastException.
 */
package app.window.compat;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class WidthFeatureMapper implements Function1 {
    public WidthFeatureMapper() {
    }

    public final Object invoke(Object feature) {
        return SidecarFeatureConverter.mapWidth((SidecarDisplayFeature) feature);
    }
}
