/*
 * Holds the suspended state of InsiderSyncRepository.syncShowAndEvent. Its fields keep that
 * function's locals between suspension points. When the awaited work completes, invokeSuspend
 * stores the result and re-enters syncShowAndEvent, passing this object as its continuation.
 */
package app.continuation;

import app.continuation2.CoroutineContinuation;
import app.insider.model.EventEntity;

public final class FlowLoadContinuation extends CoroutineContinuation {
    public InsiderSyncRepository source;
    public String key;
    public EventEntity request;
    public Object result;
    public int stateBits;
    public final InsiderSyncRepository owner;

    public FlowLoadContinuation(InsiderSyncRepository owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the resumed call that it re-enters a running state machine
        this.stateBits |= Integer.MIN_VALUE;
        return InsiderSyncRepository.syncShowAndEvent(this.owner, null, null, null, this);
    }
}
