/*
 * Continuation state for RemoteEmitter.emitFallback, saving a name, the resume result and a state
 * word between suspensions.
 */
package app.stream2;

import app.continuation2.CoroutineContinuation;

public final class FallbackContinuation extends CoroutineContinuation {

    public Object result;


    public String name;
    public int state;
    public final RemoteEmitter owner;

    public FallbackContinuation(RemoteEmitter owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then re-enters emitFallback with a null first argument and this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emitFallback(null, this);
    }
}
