/*
 * Holds the suspended state of SolviRenRepositoryImpl.markAsRead. On resume it stores the result,
 * sets the sign bit of label, and calls markAsRead again with null as its first argument and
 * itself as the continuation. It also carries config, previous and key, which nothing in this
 * class sets.
 */
package app.solviren;

import app.continuation2.CoroutineContinuation;

import app.solviren.model.SolviRenContainer;

public final class SaveContinuation extends CoroutineContinuation {
    public SolviRenContainer config;
    public final SolviRenRepositoryImpl owner;
    public SolviRenContainer previous;
    public Object result;
    public int label;
    public String key;

    public SaveContinuation(SolviRenRepositoryImpl solviRenRepositoryImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = solviRenRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.markAsRead(null, this);
    }
}
