/*
 * Resumes updateResumePosition on the owning view model. It stores the delivered value and
 * re-enters the static method with itself and a null second argument.
 */
package insider.event;

import app.continuation2.CoroutineContinuation;
import app.event.Event2;
import app.event.EventDetailResult;

public final class UpdateResumePositionContinuation extends CoroutineContinuation {
    public int flags;
    /**
     * handle and event are not written here; only result and flags change on resumption.
     */
    public EventDetailResult handle;
    public Event2 event;
    public Object result;
    public final EventDetailViewModel owner;

    public UpdateResumePositionContinuation(EventDetailViewModel eventDetailViewModel, CoroutineContinuation completion) {
        super(completion);
        this.owner = eventDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return EventDetailViewModel.updateResumePosition(this.owner, null, this);
    }
}
