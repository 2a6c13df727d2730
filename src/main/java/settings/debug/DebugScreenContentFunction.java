/*
 * Composable callback bound to the debug view model; id 0 forwards to debugTopBarLambda and every
 * other id to debugIconButtonLambda.
 */
package settings.debug;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DebugScreenContentFunction implements Function2 {
    public final int classId;
    public final DebugSettingsViewModel viewModel;

    public DebugScreenContentFunction(DebugSettingsViewModel debugSettingsViewModel, int i) {
        this.classId = i;
        this.viewModel = debugSettingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Arguments arrive untyped, so obj must be a Composer and obj2 a non-null Integer,
                // or the casts throw.
                return DebugScreenRouteKt.debugTopBarLambda(this.viewModel, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DebugScreenRouteKt.debugIconButtonLambda(this.viewModel, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
