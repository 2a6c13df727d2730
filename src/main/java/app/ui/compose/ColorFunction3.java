/*
 * Adapts two three-argument composable calls to Function3, choosing one by the selector its
 * constructor fixes. The SnackbarAction constructor sets 0 and routes invoke to
 * SnackbarKt.snackbarActionContent with the value cast to RowScope; the other sets 1 and routes to
 * im.g.b with the value unboxed as a boolean.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import snackbar.SnackbarAction;

public final class ColorFunction3 implements Function3 {
    public final int selector;
    public final long color;
    /**
     * A SnackbarAction when selector is 0, an im.k_2 when selector is 1; invoke casts it back to
     * match.
     */
    public final Object state;

    public ColorFunction3(long color, im.k_2 state) {
        this.selector = 1;
        this.color = color;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object value, Object composerArg, Object changedArg) {
        switch (this.selector) {
            case 0:
                SnackbarAction snackbarAction = (SnackbarAction) this.state;
                return SnackbarKt.snackbarActionContent(snackbarAction, this.color, (RowScope) value, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return im.g.b(this.color, (im.k_2) this.state, ((Boolean) value).booleanValue(), (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    public ColorFunction3(SnackbarAction snackbarAction, long color) {
        this.selector = 0;
        this.state = snackbarAction;
        this.color = color;
    }
}
