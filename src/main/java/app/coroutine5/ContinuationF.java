/*
 * Holds the paused state of VideoAnalyticsTracker.sendEvent, which is called on the tracker
 * instance rather than statically; resuming stores the value, sets the sign bit of label and
 * re-enters sendEvent.
 */
package app.coroutine5;

import app.continuation2.CoroutineContinuation;

public final class ContinuationF extends CoroutineContinuation {
    public String name;
    public Object value;
    public int label;
    public final VideoAnalyticsTracker owner;

    public ContinuationF(VideoAnalyticsTracker videoAnalyticsTracker, CoroutineContinuation $completion) {
        super($completion);
        this.owner = videoAnalyticsTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        // Every argument except the continuation is null or 0L; name is the only string this
        // object keeps.
        return this.owner.sendEvent(null, null, 0L, null, null, this);
    }
}
