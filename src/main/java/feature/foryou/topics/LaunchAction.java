/*
 * Acts as a no-argument callback that hands a LazyListState to a new callback object and starts it
 * through the stored coroutine scope, then returns Unit, so the caller gets no handle to the
 * started work.
 */
package feature.foryou.topics;

import kotlinx.coroutines.CoroutineScope;
import app.coroutines.CoroutineScopeExtensionsKt;
import app.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Launches a ScrollToIndexCallback in the scope; kind selects the callback variant
public final class LaunchAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final LazyListState handler;

    public LaunchAction(CoroutineScope scope, LazyListState handler, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        // Kind 0 passes code 0, kind 1 passes 1, kind 2 passes 4, and every other kind, negative
        // ones included, passes 5. A new callback object is built on every invoke, so no instance
        // is reused between calls.
        switch (kind) {
            case 0: {
                // The local name shadows the field, which is why the LazyListState is read through
                // this.handler.
                ScrollToIndexCallback handler = new ScrollToIndexCallback(0, null, this.handler);
                CoroutineScopeExtensionsKt.launch(scope, null, null, handler, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                ScrollToIndexCallback action = new ScrollToIndexCallback(1, null, this.handler);
                CoroutineScopeExtensionsKt.launch(scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            case 2: {
                ScrollToIndexCallback action = new ScrollToIndexCallback(4, null, this.handler);
                CoroutineScopeExtensionsKt.launch(scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            default: {
                ScrollToIndexCallback action = new ScrollToIndexCallback(5, null, this.handler);
                CoroutineScopeExtensionsKt.launch(scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
        }
    }

}
