/*
 * Holds the suspension state of ScrollStateBase.runScroll. On resume it records the value in
 * result, sets the highest bit of continuationFlags and calls runScroll with the owner, null and
 * itself.
 */
package app.compose.motion;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollStateContinuation extends ContinuationImpl {
    public ScrollStateBase target;
    public FlingState anchor;
    public final ScrollStateBase state;
    public Object result;
    public int continuationFlags;

    public ScrollStateContinuation(ScrollStateBase owner, ContinuationImpl completion) {
        super(completion);
        this.state = owner;
    }

    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.continuationFlags |= Integer.MIN_VALUE;
        return ScrollStateBase.runScroll(this.state, null, this);
    }
}
