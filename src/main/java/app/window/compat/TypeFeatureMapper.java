/*
 * A Function1 that casts its argument to SidecarDisplayFeature and returns
 * SidecarFeatureConverter.mapType of it; any other type throws ClassCastException.
 */
package app.window.compat;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class TypeFeatureMapper implements Function1 {
    public TypeFeatureMapper() {
    }

    public final Object invoke(Object feature) {
        return SidecarFeatureConverter.mapType((SidecarDisplayFeature) feature);
    }
}
