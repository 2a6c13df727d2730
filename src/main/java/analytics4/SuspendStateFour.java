/*
 * Resumption point for the static AnalyticsTracker.resolveSource: invokeSuspend keeps the result
 * in value, sets the sign bit of label, and passes the stored owner plus this object back into
 * resolveSource; result can hold an AnalyticsTracker across the call.
 */
package analytics4;

import app.continuation2.CoroutineContinuation;

/**
 * State machine for {@link AnalyticsTracker#resolveSource}.
 */
public final class SuspendStateFour extends CoroutineContinuation {
    public AnalyticsTracker result;
    public Object         value;
    public int            label;
    public final AnalyticsTracker owner;

    public SuspendStateFour(AnalyticsTracker owner, CoroutineContinuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return AnalyticsTracker.resolveSource(this.owner, this);
    }
}
