/*
 * Suspension frame for SessionCoordinator.isEntitled. Resuming records the incoming result, sets
 * the label's sign bit so the call is seen as a resume, and re-enters isEntitled.
 */
package app.featured;

import app.shared2.SessionCoordinator;

public final class RefreshContinuation extends af1.c_2 {
    public Object result;
    public final SessionCoordinator repository;
    public int label;

    public RefreshContinuation(SessionCoordinator sessionCoordinator, af1.c_2 continuation) {
        super(continuation);
        this.repository = sessionCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.isEntitled(this);
    }
}
