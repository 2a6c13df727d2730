/*
 * Carries the saved state of a suspended EventApiImpl.track call so that call can be re-entered
 * through invokeSuspend.
 */
package app.bridge3;

import com.welredor.android.EventProperties;
import com.welredor.android.event.api.model.ContextualState;

import suspending.ContinuationBase;

public final class SegmentEventContinuation extends ContinuationBase {

    /**
     * These fields hold values for the suspended track call; on resume invokeSuspend passes null
     * in place of track's first two arguments.
     */
    public EventApiImpl eventApi;
    public ContextualState contextualState;
    public EventProperties properties;
    public String eventName;
    public Object result;
    public int label;
    public final EventApiImpl owner;

    public SegmentEventContinuation(EventApiImpl owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Hands this continuation back to track, which is the only route by which the stored
        // result and flagged label reach the resumed call.
        return this.owner.track(null, null, this);
    }
}
