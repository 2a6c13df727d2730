/*
 * Resume state for BillingProductsChecker.hasTwoIapProducts: invokeSuspend stores the incoming
 * result, ORs the sign bit into label while keeping its step bits, and calls hasTwoIapProducts
 * with itself.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;

public final class ProviderContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final BillingProductsChecker checker;

    public ProviderContinuation(BillingProductsChecker billingProductsChecker, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.checker = billingProductsChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.checker.hasTwoIapProducts(this);
    }
}
