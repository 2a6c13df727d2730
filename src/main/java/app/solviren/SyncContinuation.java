/*
 * Holds the suspended state of SolviRenRepositoryImpl.getContainerWithReset. On resume it stores
 * the result, sets the sign bit of label, and calls that method again with itself. It also carries
 * config and next, which nothing in this class sets.
 */
package app.solviren;

import app.continuation2.CoroutineContinuation;

import app.solviren.model.SolviRenContainer;

public final class SyncContinuation extends CoroutineContinuation {
    public SolviRenContainer config;
    public SolviRenRepositoryImpl next;
    public final SolviRenRepositoryImpl owner;
    public Object result;
    public int label;

    public SyncContinuation(SolviRenRepositoryImpl solviRenRepositoryImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = solviRenRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getContainerWithReset(this);
    }
}
