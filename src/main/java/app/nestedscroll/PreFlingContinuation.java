package app.nestedscroll;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for onPreFling_QWom1Mo, with a velocity field held across the suspension. On resume
 * it records the result, flags label's top bit, and calls that method again with itself.
 */
public final class PreFlingContinuation extends ContinuationImpl {
    public final NestedScrollNode connection;
    public Object result;
    public int label;
    public long velocity;

    public PreFlingContinuation(NestedScrollNode connection, ContinuationImpl continuation) {
        super(continuation);
        this.connection = connection;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.connection.onPreFling_QWom1Mo(0L, this);
    }
}
