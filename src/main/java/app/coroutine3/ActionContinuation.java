/*
 * Continuation for ActionCallback.execute. Resuming stores the result, marks the flags and calls
 * execute again on the owner.
 */
package app.coroutine3;

import app.continuation2.CoroutineContinuation;

public final class ActionContinuation extends CoroutineContinuation {

    public ActionCallback state;

    public Object result;

    public int flags;

    public final ActionCallback owner;

    public ActionContinuation(ActionCallback owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the state machine that it is being resumed.
        this.flags |= Integer.MIN_VALUE;

        // Only the continuation carries context here; the first argument is null on every resume.
        return owner.execute(null, this);
    }
}
