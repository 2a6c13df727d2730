package app.nestedscroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for NestedScrollDispatcher.dispatchPostFling. On resume it stores the result, sets
 * label's sign bit, and calls dispatchPostFling again with itself.
 */
public final class NestedFlingContinuation extends ContinuationImpl {
    public final NestedScrollDispatcher delegate;
    public Object result;
    public int label;

    public NestedFlingContinuation(NestedScrollDispatcher delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.dispatchPostFling(0L, 0L, this);
    }
}
