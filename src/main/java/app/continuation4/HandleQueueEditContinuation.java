/*
 * Holds a label and a pending AudioTrackEvent while handleQueueEdit on an AppTaskHandler is
 * suspended, and hands itself back to that method on resume.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.tasks6.AppTaskHandler;

public final class HandleQueueEditContinuation extends CoroutineContinuation {
    public int label;
    public final AppTaskHandler owner;
    public AudioTrackEvent pendingState;
    public Object result;

    public HandleQueueEditContinuation(AppTaskHandler owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing in the sign bit turns label 0 into Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        return owner.handleQueueEdit(null, this);
    }
}
