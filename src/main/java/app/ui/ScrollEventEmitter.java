/*
 * Forwards checked-change callbacks to a target by emitting them, after casting that target to
 * CoroutineScope.
 */
package app.ui;

import app.deeplink2.CheckedChangeCallback;
import app.deeplink2.Marker2;
import app.scope.ButtonComposables;
import kotlinx.coroutines.CoroutineScope;
import app.ui.widget.CheckedChangeListener;

public final class ScrollEventEmitter implements CheckedChangeListener, CheckedChangeCallback, Marker2 {
    public final ButtonComposables target;

    public ScrollEventEmitter(final ButtonComposables target) {
        this.target = target;
    }

    /**
     * Packs the index and flag into a PagerScrollEvent: i becomes position and b becomes
     * isInternalScroll.
     */
    @Override
    public void onCheckedChanged(final int i, final boolean b) {
        ((CoroutineScope) this.target).emit(new PagerScrollEvent(i, b));
    }

    /**
     * Emits the boolean alone, boxed, with no index.
     */
    public void emitFlag(final boolean b) {
        ((CoroutineScope) this.target).emit(Boolean.valueOf(b));
    }
}
