/*
 * Resume point for TrackSource.a. It stores the resumed value in labelBits, sets the sign bit of
 * result, and calls a with null and itself.
 */
package app.events3;

import app.continuation2.CoroutineContinuation;

public final class GatewayContinuation extends CoroutineContinuation {
    public Object labelBits;
    public final TrackSource owner;
    public int result;

    public GatewayContinuation(TrackSource trackSource, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = trackSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.labelBits = obj;
        this.result |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
