/*
 * Saved state for a suspended TypedWrapper.scheduleRefresh call. When resumed, invokeSuspend
 * stores the incoming result and calls that method again, passing itself.
 */
package continuations;

import app.wrapper.TypedWrapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemContinuation extends ContinuationImpl {
    public final TypedWrapper delegate;
    public Object result;
    public int label;

    public ItemContinuation(TypedWrapper typedWrapper, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = typedWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.scheduleRefresh(null, this);
    }
}
