/*
 * Holds the suspended state of SolviRenRepositoryImpl.getAccessStatus. On resume it stores the
 * result, sets the sign bit of label, and calls that method again with false as its first
 * argument; enabled and i travel with it.
 */
package app.solviren;

import app.continuation2.CoroutineContinuation;

public final class ToggleContinuation extends CoroutineContinuation {
    public boolean enabled;
    public int i;
    public final SolviRenRepositoryImpl owner;
    public Object result;
    public int label;

    public ToggleContinuation(SolviRenRepositoryImpl solviRenRepositoryImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = solviRenRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getAccessStatus(false, this);
    }
}
