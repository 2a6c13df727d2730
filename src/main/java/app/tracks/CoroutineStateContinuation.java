/*
 * Saves the suspended state of MultiHolder.handleQueueEvent, including the QueueEventState in use,
 * and re-enters that method when resumed.
 */
package app.tracks;

import app.delegates.MultiHolder;

public final class CoroutineStateContinuation extends coroutines.ContinuationBase {
    /**
     * Kept across the suspension; the re-entry passes null as the first argument, so only this
     * object carries the event.
     */
    public QueueEventState queueEvent;
    public Object result;
    public int label;
    public final MultiHolder this$0;

    public CoroutineStateContinuation(MultiHolder multiHolder, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = multiHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleQueueEvent(null, this);
    }
}
