/*
 * Stores the resumed value in result and re-enters the owner's suspendStep with itself as
 * continuation.
 */
package app.flow;

import app.continuation2.CoroutineContinuation;

// Continuation that resumes SuspendOwner.suspendStep with the result.
public final class SuspendCallWrapper extends CoroutineContinuation {

    public final SuspendOwner owner;
    public int savedInt;
    public int state;
    public Object result;

    public SuspendCallWrapper(SuspendOwner owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state and keeps its other bits before re-entering suspendStep with
        // 0.
        this.state |= Integer.MIN_VALUE;
        return owner.suspendStep(0, this);
    }

}
