/*
 * Wraps a no-argument callback and a changed value into a two-argument composable function. This
 * lets the runtime call a composable that takes a callback again, given only a Composer. The
 * variant picks one of five target composables.
 */
package app.coroutines3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.PlatformWindowComposables;
import app.insider.factories.InsiderAlertsKt;
import app.torlalia.compose2.TorlaLiaScreenRouteKt;
import paywall.PaywallScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    // Selects which composable is invoked.
    public final int variant;
    public final Function0 function;
    /**
     * Flags passed on to the target composable. Cases 2 and 3 adjust them first.
     */
    public final int changed;

    public ComposableWrapper(Function0 function0, int i, int i2) {
        this.variant = i2;
        this.function = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is never read; only the Composer is used.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                return CollectionsListBuilder.renderButton(this.function, composer, this.changed);
            case 1:
                Composer composer2 = (Composer) obj;
                return TorlaLiaScreenRouteKt.pageTopBar(this.function, composer2, this.changed);
            case 2:
                Composer composer3 = (Composer) obj;
                // Cases 2 and 3 set bit 0 on the stored flags, pass them through
                // updateChangedFlags and return Unit themselves. Cases 0, 1 and the default pass
                // the flags unchanged and return what the target returns.
                PlatformWindowComposables.OnPlatformWindowBoundsChange(this.function, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                InsiderAlertsKt.DefaultCalendarNotPresentDialog(this.function, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                return PaywallScreenKt.invokePaywallLoadingScreen(this.function, composer5, this.changed);
        }
    }
}
