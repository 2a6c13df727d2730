/*
 * Holds the suspended state of InsiderSyncRepository.pruneStaleContent. The lists and index keep
 * that function's locals across suspension points. On resumption, invokeSuspend stores the
 * delivered value and calls pruneStaleContent again with this object, so it continues where it
 * stopped.
 */
package app.continuation;

import app.continuation2.CoroutineContinuation;

import java.util.List;

public final class FlowResumeContinuation extends CoroutineContinuation {
    public InsiderSyncRepository source;
    public List items;
    public List pending;
    public List batch;
    public List entries;
    public int index;
    public Object result;
    public int stateBits;
    public final InsiderSyncRepository owner;

    public FlowResumeContinuation(InsiderSyncRepository owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the resumed call that it re-enters a running state machine
        this.stateBits |= Integer.MIN_VALUE;
        return InsiderSyncRepository.pruneStaleContent(this.owner, this);
    }
}
