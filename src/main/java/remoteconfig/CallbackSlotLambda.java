/*
 * Adapts two Function0 callbacks into a Function3. The caller invokes it with a scope, a Composer
 * and an Integer change mask, and it forwards all five values to one of three item builders chosen
 * by classId.
 */
package remoteconfig;

import androidx.compose.runtime.Composer;

import bookmark.compose.BookmarkScreenKt;

import bridatra.BridaTraScreenKt;

import app.feed.ui.n_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CallbackSlotLambda implements Function3 {
    /**
     * 0 selects the remote config reset buttons, 1 the bookmark headers, and any other value the
     * BridaTra reset section.
     */
    public final int classId;
    public final Function0 firstCallback;
    public final Function0 secondCallback;

    public CallbackSlotLambda(Function0 firstCallback, Function0 secondCallback, int classId) {
        this.classId = classId;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    /**
     * changed must be a non-null Integer, since unboxing null throws NullPointerException before
     * any builder runs.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.classId) {
            case 0:
                return RemoteConfigScreenKt.resetButtonsItem(this.firstCallback, this.secondCallback, (n_2) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return BookmarkScreenKt.bookmarkHeadersItem(this.firstCallback, this.secondCallback, (n_2) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return BridaTraScreenKt.invokeResetSection(this.firstCallback, this.secondCallback, (n_2) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
