/*
 * Zero-argument callback that starts a coroutine in the captured CoroutineScope each time it is
 * invoked, running a SuspendStateUpdateLambda over the captured LazyListState. The constructor's
 * int picks which variant of that lambda is launched. The scope and the list state are shared by
 * every launch from the same instance.
 */
package bookmark.compose;

import androidx.compose.foundation.lazy.LazyListState;
import app.feed.ui.SuspendStateUpdateLambda;

import coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoroutineLauncher implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final LazyListState listState;

    public CoroutineLauncher(CoroutineScope coroutineScope, LazyListState lazyListState, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        // kind 0, 1 and 2 pass kind + 1 as the lambda's first argument, and any other kind passes
        // 4. For example, kind 2 gives 3 and kind 9 gives 4. invoke returns Unit as soon as launch
        // returns, without waiting for the work.
        switch (this.kind) {
            case 0:
                LazyListState lazyListState = this.listState;
                BuildersKt.launch(this.scope, null, null, new SuspendStateUpdateLambda(1, lazyListState, null), 3);
                return Unit.INSTANCE;
            case 1:
                LazyListState lazyListState2 = this.listState;
                BuildersKt.launch(this.scope, null, null, new SuspendStateUpdateLambda(2, lazyListState2, null), 3);
                return Unit.INSTANCE;
            case 2:
                LazyListState lazyListState3 = this.listState;
                BuildersKt.launch(this.scope, null, null, new SuspendStateUpdateLambda(3, lazyListState3, null), 3);
                return Unit.INSTANCE;
            default:
                LazyListState lazyListState4 = this.listState;
                BuildersKt.launch(this.scope, null, null, new SuspendStateUpdateLambda(4, lazyListState4, null), 3);
                return Unit.INSTANCE;
        }
    }
}
