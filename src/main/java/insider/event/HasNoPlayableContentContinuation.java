/*
 * Resumes hasNoPlayableContent on the owning view model: it stores the delivered value and calls
 * the static method again with this continuation.
 */
package insider.event;

import app.continuation2.CoroutineContinuation;

public final class HasNoPlayableContentContinuation extends CoroutineContinuation {
    public int flags;
    public Object result;
    public final EventDetailViewModel owner;

    public HasNoPlayableContentContinuation(EventDetailViewModel eventDetailViewModel, CoroutineContinuation completion) {
        super(completion);
        this.owner = eventDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of flags is set before re-entry, and the lower bits stay as they were.
        this.flags |= Integer.MIN_VALUE;
        return EventDetailViewModel.hasNoPlayableContent(this.owner, this);
    }
}
