package app.compose.dispatch;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.snackbar.SnackBarAction;

import ui.pullrefresh.g;
import ui.pullrefresh.k_2;

import kotlin.jvm.functions.Function3;

/**
 * One Function3 class for two call shapes. mode records which constructor filled content and
 * value, and the casts in invoke rely on that pairing.
 */
public final class Function3Adapter implements Function3 {
    public final int mode;

    public final Object content;
    public final long value;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0:
                // In mode 0, content is a SnackBarAction and value its color. p1, p2 and p3 must
                // be an RowScope, a Composer and a boxed Integer, or the casts throw.
                return LiskovSnackbarKt.renderActionLabel(((SnackBarAction) this.content), this.value, ((RowScope) p1), ((Composer) p2), ((Integer) p3).intValue());
            default:
                // Any mode other than 0 treats content as k_2 and p1 as a boxed Boolean.
                return g.b(this.value, ((k_2) this.content), ((Boolean) p1).booleanValue(), ((Composer) p2), ((Integer) p3).intValue());
        }
    }

    public Function3Adapter(SnackBarAction action, long color) {
        this.mode = 0;
        this.content = action;
        this.value = color;
    }

    public Function3Adapter(long color, k_2 state) {
        this.mode = 1;
        this.value = color;
        this.content = state;
    }
}
