/*
 * Saves an index, a list and a pending TrackPlaylistParams across pauses of processQueue on an
 * ActionQueue, keeping them available each time the call is resumed with this object.
 */
package app.continuation4;

import java.util.List;

import app.continuation2.CoroutineContinuation;
import app.queue.ActionQueue;

public final class ProcessQueueContinuation extends CoroutineContinuation {
    public int label;
    public final ActionQueue owner;
    public int savedIndex;
    public List savedList;
    public TrackPlaylistParams pendingState;
    public Object result;

    public ProcessQueueContinuation(ActionQueue owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit only, so label 0 becomes Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        return owner.processQueue(null, this);
    }
}
