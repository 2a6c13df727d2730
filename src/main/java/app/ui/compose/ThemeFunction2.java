/*
 * Restarts one of two composables with stored arguments when Compose invokes it as a Function2 of
 * composer and changed value. Selector 0, set by the SnackbarState constructor, re-enters the
 * snackbar call in SnackbarKt; selector 1, set by the Function3 constructor, re-enters
 * w0.Badge_eopBjH0. Both pass the saved theme field, both colors and the default flags along
 * unchanged, and return Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.w0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import snackbar.SnackbarState;

public final class ThemeFunction2 implements Function2 {
    public final int selector;
    public final int changedFlags;
    /**
     * A SnackbarState for selector 0, a Function3 for selector 1.
     */
    public final Object content;
    public final long containerColor;
    public final long contentColor;
    /**
     * Default-argument mask handed to the callee as it was stored.
     */
    public final int defaultFlags;
    public final rm.t theme;

    public ThemeFunction2(rm.t theme, long containerColor, long contentColor, Function3 content, int changedFlags, int defaultFlags) {
        this.selector = 1;
        this.theme = theme;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.selector) {
            case 0:
                SnackbarState snackbarState = (SnackbarState) this.content;
                ((Integer) changedArg).intValue();
                // The incoming changedArg is only unboxed and dropped; the stored flags with bit 0
                // set, passed through updateChangedFlags, replace it, so a stored 6 becomes 7 and
                // the restarted call runs its body instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SnackbarKt.LiskovSnackbar_eaDK9VM(snackbarState, this.theme, this.containerColor, this.contentColor, (Composer) composerArg, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Function3 function3 = (Function3) this.content;
                ((Integer) changedArg).intValue();
                int badgeChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                w0.Badge_eopBjH0(this.theme, this.containerColor, this.contentColor, function3, (Composer) composerArg, badgeChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    public ThemeFunction2(SnackbarState snackbarState, rm.t theme, long containerColor, long contentColor, int changedFlags, int defaultFlags) {
        this.selector = 0;
        this.content = snackbarState;
        this.theme = theme;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
