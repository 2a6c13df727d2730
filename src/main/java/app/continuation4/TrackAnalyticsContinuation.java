/*
 * Stores the label and resume value of a suspended track call on an AnalyticsTracker, re-entering
 * it with a null first argument and itself.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.flow3.AnalyticsTracker;

public final class TrackAnalyticsContinuation extends CoroutineContinuation {
    public int label;
    public final AnalyticsTracker owner;
    public Object result;

    public TrackAnalyticsContinuation(AnalyticsTracker owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Label 0 becomes Integer.MIN_VALUE here, as only the sign bit changes.
        label |= Integer.MIN_VALUE;
        return owner.track(null, this);
    }
}
