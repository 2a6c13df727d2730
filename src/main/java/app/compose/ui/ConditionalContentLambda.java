/*
 * Stores an enabled flag, two callbacks, a long duration and a flags word. On invoke, it hands
 * them with the Composer to CloseMenuEvent.render and returns whatever that call returns.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalContentLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final long duration;
    public final int changedFlags;

    public ConditionalContentLambda(boolean enabled, Function0 onClick, Function0 onLongClick, long duration, int changedFlags) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.duration = duration;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // changedFlags is passed exactly as stored, with no forced bit. The second argument is
        // only cast and null-checked, then ignored.
        return CloseMenuEvent.render(this.enabled, this.onClick, this.onLongClick, this.duration, composer, this
                .changedFlags);
    }
}
