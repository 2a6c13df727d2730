package app.nestedscroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for dispatchPreFling on the delegate. Resuming keeps the result, flags label through
 * its top bit, and passes this object back into dispatchPreFling.
 */
public final class NestedPreFlingContinuation extends ContinuationImpl {
    public final NestedScrollDispatcher delegate;
    public Object result;
    public int label;

    public NestedPreFlingContinuation(NestedScrollDispatcher delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.dispatchPreFling(0L, this);
    }
}
