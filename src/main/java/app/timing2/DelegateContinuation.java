/*
 * Continuation state for TaggedDelegate.loadResource, keeping the resume result and a state word
 * across suspensions.
 */
package app.timing2;

import app.continuation2.CoroutineContinuation;
import app.player.state.TaggedDelegate;

public final class DelegateContinuation extends CoroutineContinuation {

    public Object result;

    public int state;
    public final TaggedDelegate delegate;

    public DelegateContinuation(TaggedDelegate delegate, CoroutineContinuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state before loadResource is re-entered with a null first argument
        // and this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.loadResource(null, this);
    }
}
