/*
 * Continuation state for RemoteEmitter.emitElement, holding the resume result and a state word
 * between suspensions.
 */
package app.stream2;

import app.continuation2.CoroutineContinuation;

public final class ElementContinuation extends CoroutineContinuation {

    public Object result;

    public int state;
    public final RemoteEmitter owner;

    public ElementContinuation(RemoteEmitter owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, then re-enters emitElement with a null element and this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emitElement(null, this);
    }
}
