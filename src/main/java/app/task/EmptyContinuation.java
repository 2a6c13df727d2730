/*
 * Shared Continuation with an empty context that discards whatever it is resumed with.
 */
package app.task;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.Continuation;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    public static final EmptyCoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;

    @Override // suspension.Continuation
    public final CoroutineContext getContext() {
        // The context is always EmptyCoroutineContext, so it holds no Job, dispatcher or other
        // element.
        return EMPTY_CONTEXT;
    }

    @Override // suspension.Continuation
    public final void resumeWith(Object obj) {
    }
}
