/*
 * Resumes ProductsIapCache.findEntitlementsForProducts. invokeSuspend stores the outcome in
 * result, sets the sign bit of flags and re-enters the method with a null argument and this
 * continuation, returning its value unchanged; items is a state slot with no logic here.
 */
package app.coroutines4;

import app.continuation2.CoroutineContinuation;

import java.util.List;

public final class FindEntitlementsContinuation extends CoroutineContinuation {
    public FindEntitlementsContinuation(ProductsIapCache owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // sign bit marks the call as a resumption
        this.flags |= Integer.MIN_VALUE;
        return this.owner.findEntitlementsForProducts(null, this);
    }

    public final ProductsIapCache owner;

    public Object result;

    public int flags;

    public List items;
}
