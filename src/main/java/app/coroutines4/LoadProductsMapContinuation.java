/*
 * Resumes ProductsIapCache.loadProductsMap. invokeSuspend saves the outcome in result, sets the
 * sign bit of flags and re-enters loadProductsMap with this continuation, returning whatever it
 * returns, including a suspension marker.
 */
package app.coroutines4;

import app.continuation2.CoroutineContinuation;

public final class LoadProductsMapContinuation extends CoroutineContinuation {
    public LoadProductsMapContinuation(ProductsIapCache owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // sign bit marks the call as a resumption
        this.flags |= Integer.MIN_VALUE;
        return this.owner.loadProductsMap(this);
    }

    public final ProductsIapCache owner;

    public Object result;
    public int flags;
}
