/*
 * Restart lambda for three composables that take an int, a modifier and a callback: mode 0 runs
 * ErrorMessageNoInternet again, 1 the bottom bar, and any other value the browse editions screen
 * helper. Modes 0 and 1 set the lowest changed-flag bit before calling, while mode 2 hands the
 * stored flags unchanged to a helper and returns its result.
 */
package compose.error;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bottombar.BottomBarKt;

import app.editions3.BrowseEditionsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class NoInternetErrorWrapper implements Function2 {

    public final int mode;

    public final int first;

    public final Modifier modifier;

    public final Function0 action;

    public final int changed;

    public final int changed2;

    /**
     * The last int is the mode; i3 and i4 become changed and changed2.
     */
    public NoInternetErrorWrapper(int i, Modifier Modifier, Function0 function0, int i3, int i4, int i5) {
        this.mode = i5;
        this.first = i;
        this.modifier = Modifier;
        this.action = function0;
        this.changed = i3;
        this.changed2 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ErrorMessageKt.ErrorMessageNoInternet(this.first, this.modifier, this.action, (Composer) obj, iUpdateChangedFlags, this.changed2);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BottomBarKt.BottomBar_6gtI4Pg(this.first, this.modifier, this.action, (Composer) obj, iUpdateChangedFlags2, this.changed2);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                return BrowseEditionsScreenKt.recompose(this.first, this.modifier, this.action, (Composer) obj, this.changed, this.changed2);
        }
    }

    /**
     * Fixes mode 2, the browse editions branch, and takes the callback as its first argument.
     */
    public NoInternetErrorWrapper(Function0 function0, Modifier Modifier, int i, int i3, int i4) {
        this.mode = 2;
        this.action = function0;
        this.first = i;
        this.modifier = Modifier;
        this.changed = i3;
        this.changed2 = i4;
    }
}
