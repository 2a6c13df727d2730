/*
 * Holds the suspension state of ScrollStateBase.flingVelocity. On resume it stores the value in
 * result2, sets the highest bit of continuationFlags and calls flingVelocity on the owner with
 * null, 0L and itself.
 */
package app.compose.motion;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollVelocityContinuation extends ContinuationImpl {
    public Object result2;
    public Object result;
    public ScrollStateBase state;
    public long durationNanos;
    public ScrollEffect anchor;
    public int continuationFlags;
    public final ScrollStateBase owner;

    public ScrollVelocityContinuation(ScrollStateBase scrollState, ContinuationImpl completion) {
        super(completion);
        this.owner = scrollState;
    }

    public final Object invokeSuspend(Object value) {
        this.result2 = value;
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.owner.flingVelocity(null, 0L, this);
    }
}
