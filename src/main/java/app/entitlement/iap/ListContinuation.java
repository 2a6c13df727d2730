/*
 * Resume state for BillingProductsChecker.checkProductsAvailable: invokeSuspend saves the result,
 * sets the sign bit of label without changing its lower bits, and calls that method again with
 * itself.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;
import java.util.List;

public final class ListContinuation extends CoroutineContinuation {
    /**
     * A list slot that checkProductsAvailable can fill and read back after resuming; it starts
     * null.
     */
    public List products;
    public Object result;
    public int label;
    public final BillingProductsChecker checker;

    public ListContinuation(BillingProductsChecker billingProductsChecker, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.checker = billingProductsChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.checker.checkProductsAvailable(this);
    }
}
