/*
 * Wraps a color as a Function2 so the close icon can be passed as a composable lambda; invoke
 * unboxes its two arguments and forwards them.
 */
package app.compose.dispatch;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class Function2LongAdapter implements Function2 {
    public final long color;

    @Override
    public final Object invoke(Object composer, Object changed) {
        return LiskovSnackbarKt.renderCloseIcon(this.color, ((Composer) composer), ((Integer) changed).intValue());
    }

    public Function2LongAdapter(long color) {
        this.color = color;
    }
}
