/*
 * Holds the suspended state of SolviRenRepositoryImpl.init. On resume it stores the result, sets
 * the sign bit of label, and re-enters init with itself; it also carries a second repository
 * reference, next, that nothing in this class sets.
 */
package app.solviren;

import app.continuation2.CoroutineContinuation;

public final class RefreshContinuation extends CoroutineContinuation {
    public SolviRenRepositoryImpl next;
    public final SolviRenRepositoryImpl owner;
    public Object result;
    public int label;

    public RefreshContinuation(SolviRenRepositoryImpl solviRenRepositoryImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = solviRenRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.init(this);
    }
}
