/*
 * Holds the suspended state of SolviRenRepositoryImpl.logAllowanceStatus. On resume it stores the
 * result, sets the sign bit of label, and calls that method again with itself as the continuation.
 */
package app.solviren;

import app.continuation2.CoroutineContinuation;

public final class ReadContinuation extends CoroutineContinuation {
    public final SolviRenRepositoryImpl owner;
    public Object result;
    public int label;

    public ReadContinuation(SolviRenRepositoryImpl solviRenRepositoryImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = solviRenRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.logAllowanceStatus(this);
    }
}
