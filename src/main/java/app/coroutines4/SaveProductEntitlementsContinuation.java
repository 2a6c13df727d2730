/*
 * Resumes ProductsIapCache.saveProductEntitlements. invokeSuspend saves the outcome in result,
 * sets the sign bit of flags and re-enters the method with two null arguments and this
 * continuation, returning its value directly; first and second are state slots with no logic here.
 */
package app.coroutines4;

import app.continuation2.CoroutineContinuation;

import java.util.List;

public final class SaveProductEntitlementsContinuation extends CoroutineContinuation {
    public SaveProductEntitlementsContinuation(ProductsIapCache owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // sign bit marks the call as a resumption
        this.flags |= Integer.MIN_VALUE;
        return this.owner.saveProductEntitlements(null, null, this);
    }

    public final ProductsIapCache owner;

    public Object result;

    public int flags;

    public List first;
    public List second;
}
