/*
 * Holds the suspension state of ScrollStateBase.runBounds. On resume it stores the value in
 * result2, not result, sets the highest bit of continuationFlags and calls runBounds with the
 * owner, two nulls and itself.
 */
package app.compose.motion;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import semaphore.Waiter;

public final class ScrollBoundsContinuation extends ContinuationImpl {
    public ScrollStateBase state;
    public Waiter pivot;
    public Object result;
    public Object result2;
    public ScrollEffect anchor;
    public int continuationFlags;
    public final ScrollStateBase owner;

    public ScrollBoundsContinuation(ScrollStateBase scrollState, ContinuationImpl completion) {
        super(completion);
        this.owner = scrollState;
    }

    public final Object invokeSuspend(Object value) {
        this.result2 = value;
        this.continuationFlags |= Integer.MIN_VALUE;
        return ScrollStateBase.runBounds(this.owner, null, null, this);
    }
}
