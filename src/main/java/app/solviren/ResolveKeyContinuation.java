/*
 * Holds the suspended state of SolviRenRepositoryImpl.createEmptyContainer. On resume it stores
 * the result, sets the sign bit of label, and calls that method again with null as its first
 * argument; key is the only other value it carries.
 */
package app.solviren;

import app.continuation2.CoroutineContinuation;

public final class ResolveKeyContinuation extends CoroutineContinuation {
    public String key;
    public final SolviRenRepositoryImpl owner;
    public Object result;
    public int label;

    public ResolveKeyContinuation(SolviRenRepositoryImpl solviRenRepositoryImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = solviRenRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.createEmptyContainer(null, this);
    }
}
