/*
 * Replays one of three composables that take a boolean and a Modifier, chosen by kind, as a
 * Function2 over a Composer and a boxed int. Kind 0 sets bit 0 of changed, runs it through
 * updateChangedFlags and returns Unit. The other kinds pass changed unaltered to an
 * AuthDebugScreenKt helper and return that helper's result.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import auth.debug.AuthDebugScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class VerticalVideoLoadingLambda implements Function2 {

    public final boolean showSpinner;
    // selects which composable is invoked
    public final int kind;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public VerticalVideoLoadingLambda(boolean showSpinner, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.showSpinner = showSpinner;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        Integer num = (Integer)p2;
        switch (this.kind) {
            case 0:
                num.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VerticalVideoPlayerScreenKt.VerticalVideoPlayerLoadingIndicator(this.showSpinner, this.modifier, composer, flags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                // getClass only forces a NullPointerException on a null second argument; kinds 1
                // and above never read its value.
                num.getClass();
                return AuthDebugScreenKt.invokeLoggedInData(this.showSpinner, this.modifier, composer, this.changed, this.defaults);
            // Any kind other than 0 and 1 lands here.
            default:
                num.getClass();
                return AuthDebugScreenKt.invokeBooleanIcon(this.showSpinner, this.modifier, composer, this.changed, this.defaults);
        }
    }
}
