/*
 * Captures the arguments of either a snackbar call or a badge call so the runtime can restart it
 * as a Function2; the constructor used fixes mode, and invoke replays the matching call with the
 * composer it is given.
 */
package app.compose.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.snackbar.SnackBarState;

import app.lambdas2.w0;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class SnackbarOrBadgeWrapper implements Function2 {
    /**
     * 0 from the snackbar constructor, 1 from the badge constructor; any value other than 0 takes
     * the badge branch.
     */
    public final int mode;

    /**
     * A SnackBarState in mode 0 and a Function3 badge content in mode 1; the cast in invoke relies
     * on this pairing.
     */
    public final Object content;
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                // The second invoke argument is unused; changed | 1 forces the replayed call to
                // run instead of skipping.
                LiskovSnackbarKt.LiskovSnackbar_eaDK9VM(((SnackBarState) this.content), this.modifier, this.containerColor, this.contentColor, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                w0.Badge_eopBjH0(this.modifier, this.containerColor, this.contentColor, ((Function3) this.content), (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    public SnackbarOrBadgeWrapper(SnackBarState state, Modifier modifier, long containerColor, long contentColor, int changed, int defaults) {
        this.mode = 0;
        this.content = state;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    public SnackbarOrBadgeWrapper(Modifier modifier, long containerColor, long contentColor, Function3 content, int changed, int defaults) {
        this.mode = 1;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
