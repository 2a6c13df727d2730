/*
 * Saved state for a suspended TaggedDelegate.resolveBusinessType call: label records progress, and
 * result holds the value delivered on resumption.
 */
package app.sync6;

import app.continuation2.CoroutineContinuation;
import events3.TaggedDelegate;

public final class FetchContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final TaggedDelegate outer;

    public FetchContinuation(TaggedDelegate delegate, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with the sign bit, then re-enters resolveBusinessType with this object as
        // its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.resolveBusinessType(this);
    }
}
