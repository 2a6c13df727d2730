/*
 * Resume state for AdTracker.track, which is re-entered with 0 as its first argument and this
 * object once invokeSuspend gets a value.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.flow3.AdTracker;

public final class TrackAdContinuation extends CoroutineContinuation {
    public int label;
    public final AdTracker owner;
    public Object result;

    public TrackAdContinuation(AdTracker owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit is added and the lower bits stay.
        label |= Integer.MIN_VALUE;
        return owner.track(0, this);
    }
}
