/*
 * Holds the state of a suspended CollectionAdapter.handleGesture call; session, action, block,
 * fling state and snapshot keep values for it across suspension. invokeSuspend records the resume
 * value, sets the sign bit of label and re-enters with null arguments, relying on these fields
 * instead.
 */
package zoom;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import sync.SyncSession;
import sync.SyncSnapshot;

public final class GestureContinuation extends CoroutineContinuation {
    public SyncSession session;
    public Function0 action;
    public Function2 block;
    public FlingState state;
    public SyncSnapshot snapshot;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CollectionAdapter.handleGesture(null, null, null, this);
    }

    public GestureContinuation(Continuation continuation) {
        super(continuation);
    }
}
