/*
 * Suspension frame for FollowEventTracker.trackFollowEvent. It holds a ValueFactory flow and the
 * resumed value between steps, and on resume re-enters trackFollowEvent with null and itself,
 * returning its result unwrapped.
 */
package app.emit;

import app.continuation2.CoroutineContinuation;
import app.wrap.ValueFactory;

public final class FlowStepContinuation extends CoroutineContinuation {
    public final FollowEventTracker collector;
    public ValueFactory flow;
    public Object value;
    public int state;

    public FlowStepContinuation(FollowEventTracker followEventTracker, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.collector = followEventTracker;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.trackFollowEvent(null, this);
    }
}
