/*
 * Continuation frame that re-enters HomeTabsRepository.fetchTabs with itself as the continuation.
 * It returns the suspension marker unchanged, or wraps the finished result in t.
 */
package app.sync4;

import bf1.t;
import coroutines.a_2;
import ff1.c_2;

public final class SyncStepA extends c_2 {
    public final HomeTabsRepository delegate;
    public Object result;
    public Object stateValue;
    public int resumeLabel;

    public SyncStepA(HomeTabsRepository delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit and keeps the lower bits of the label as they are.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object out = delegate.fetchTabs(null, this);
        // Only finished values are wrapped, so a caller can tell a pause from a completed result.
        return out == a_2.COROUTINE_SUSPENDED
                ? out
                : new t(out);
    }
}
