/*
 * Restart lambda for the two error views: mode 0 runs GenericErrorView again and any other mode
 * NoInternetErrorView, both with the captured action, modifier and error. The Integer argument is
 * only unboxed, and the lowest bit is set on the stored changed flags before the call.
 */
package compose.error;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.error.DisplayError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ErrorViewWrapper implements Function2 {

    public final int mode;

    public final Function0 action;

    public final Modifier modifier;

    public final DisplayError error;

    public final int changed;

    public final int changed2;

    /**
     * The last int is the mode; i and i3 become changed and changed2.
     */
    public ErrorViewWrapper(Function0 function0, Modifier Modifier, DisplayError error, int i, int i3, int i4) {
        this.mode = i4;
        this.action = function0;
        this.modifier = Modifier;
        this.error = error;
        this.changed = i;
        this.changed2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((Integer) obj2).intValue();
                // For example, a stored changed of 6 becomes 7 before updateChangedFlags.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ErrorView.GenericErrorView(this.action, this.modifier, this.error, (Composer) obj, iUpdateChangedFlags, this.changed2);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ErrorView.NoInternetErrorView(this.action, this.modifier, this.error, (Composer) obj, iUpdateChangedFlags2, this.changed2);
                return Unit.INSTANCE;
        }
    }
}
