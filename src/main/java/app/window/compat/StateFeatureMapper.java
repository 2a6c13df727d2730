/*
 * A Function1 that casts its argument to SidecarDisplayFeature and returns
 * SidecarFeatureConverter.mapState of it; any other type throws ClassCastException.
 */
package app.window.compat;

import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class StateFeatureMapper implements Function1 {
    public StateFeatureMapper() {
    }

    public final Object invoke(Object feature) {
        return SidecarFeatureConverter.mapState((SidecarDisplayFeature) feature);
    }
}
