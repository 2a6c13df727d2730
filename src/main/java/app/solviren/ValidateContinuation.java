/*
 * Holds the suspended state of SolviRenRepositoryImpl.isNewMonth. On resume it stores the result,
 * sets the sign bit of label, and calls isNewMonth again with null as its first argument; token is
 * the only other value it carries.
 */
package app.solviren;

import app.continuation2.CoroutineContinuation;

import app.ui.ButtonComposables;

public final class ValidateContinuation extends CoroutineContinuation {
    public final SolviRenRepositoryImpl owner;
    public ButtonComposables token;
    public Object result;
    public int label;

    public ValidateContinuation(SolviRenRepositoryImpl solviRenRepositoryImpl, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = solviRenRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isNewMonth(null, this);
    }
}
