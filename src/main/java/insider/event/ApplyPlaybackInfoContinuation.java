/*
 * Resumes applyPlaybackInfo on the owning view model: it stores the value delivered on resumption
 * and calls the static method again, passing itself as the continuation.
 */
package insider.event;

import app.continuation2.CoroutineContinuation;
import app.event.EventDetailResult;

public final class ApplyPlaybackInfoContinuation extends CoroutineContinuation {
    public int flags;
    public EventDetailResult holder;
    public Object result;
    public final EventDetailViewModel owner;

    public ApplyPlaybackInfoContinuation(EventDetailViewModel eventDetailViewModel, CoroutineContinuation completion) {
        super(completion);
        this.owner = eventDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of flags before re-entry and leaves the lower bits as they were.
        this.flags |= Integer.MIN_VALUE;
        return EventDetailViewModel.applyPlaybackInfo(this.owner, null, this);
    }
}
