/*
 * Wraps a single Function0 and, on invoke, calls one of five composables chosen by mode, passing
 * the Composer from the first argument. Modes 0 and 1, and any value other than 0 to 3, defer to
 * helpers that receive the raw changedFlags and supply the return value. Modes 2 and 3 rework the
 * flags themselves and return Unit.
 */
package app.paywall.upgrade;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.insider.alerts.InsiderAlertsKt;
import app.lambdas2.PlatformWindowBoundsKt;
import paywall.PaywallScreenKt;
import app.preference.compose.TorlaLiaScreenRouteKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    public final int mode;
    public final Function0 action;
    public final int changedFlags;

    /**
     * The second parameter is the flags and the third is the mode, the reverse of the field order.
     */
    public ComposeDispatchLambda(Function0 function0, int i, int i2) {
        this.mode = i2;
        this.action = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // getClass() only forces a null check on the Integer; its value is not used.
                num.getClass();
                return PaywallUpgradeScreenKt.invokeLoadingScreen(this.action, composer, this.changedFlags);
            case 1:
                num.getClass();
                return TorlaLiaScreenRouteKt.pagePreviewWithAction(this.action, composer, this.changedFlags);
            case 2:
                num.intValue();
                // Only modes 2 and 3 add the lowest bit and call updateChangedFlags here; for the
                // other modes, the helpers get changedFlags untouched.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlatformWindowBoundsKt.OnPlatformWindowBoundsChange(this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                InsiderAlertsKt.DefaultCalendarNotPresentDialog(this.action, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                // Reached for every mode outside 0 to 3, including negative ones.
                num.getClass();
                return PaywallScreenKt.renderLoadingScreen(this.action, composer, this.changedFlags);
        }
    }
}
