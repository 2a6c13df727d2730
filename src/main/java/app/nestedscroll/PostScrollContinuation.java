/*
 * Holds the suspended state of NestedScrollCoordinator.dispatchPostFling. On resume it stores the
 * result and calls that method again with itself, passing 0L for both long arguments, so the
 * method resumes from its saved label.
 */
package app.nestedscroll;

import app.continuation2.CoroutineContinuation;

public final class PostScrollContinuation
extends CoroutineContinuation {
    public Object result;
    public int label;
    public final NestedScrollCoordinator owner;

    public PostScrollContinuation(NestedScrollCoordinator nestedScrollCoordinator, CoroutineContinuation coroutineContinuation) {
        this.owner = nestedScrollCoordinator;
        super(coroutineContinuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatchPostFling(0L, 0L, this);
    }
}
