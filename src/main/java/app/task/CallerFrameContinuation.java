/*
 * Continuation that forwards resumption to another continuation but reports its own, possibly
 * different, context. It also exposes the wrapped continuation as the caller frame when that
 * continuation is a stack frame.
 */
package app.task;

import internal.CoroutineStackFrame;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.Continuation;

public final class CallerFrameContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation continuation;
    public final CoroutineContext context;

    public CallerFrameContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        this.continuation = continuation;
        this.context = coroutineContext;
    }

    @Override // internal.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.continuation;
        // A plain Continuation yields null here, so the frame chain ends at this object.
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override // suspension.Continuation
    public final CoroutineContext getContext() {
        // This is the stored context, not the wrapped continuation's, so code reading the context
        // sees the context given at construction.
        return this.context;
    }

    @Override // suspension.Continuation
    public final void resumeWith(Object obj) {
        // The result, success or failure, goes to the wrapped continuation unchanged.
        this.continuation.resumeWith(obj);
    }
}
