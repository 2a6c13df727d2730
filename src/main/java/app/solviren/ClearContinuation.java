/*
 * Holds the suspended state of SolviRenRepositoryImpl.getLastUpdateDate. On resume it stores the
 * result, sets the sign bit of label, and calls that method again with itself.
 */
package app.solviren;

import app.continuation2.CoroutineContinuation;

public final class ClearContinuation extends CoroutineContinuation {
    public final SolviRenRepositoryImpl owner;
    public Object result;
    public int label;

    public ClearContinuation(SolviRenRepositoryImpl solviRenRepositoryImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = solviRenRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getLastUpdateDate(this);
    }
}
