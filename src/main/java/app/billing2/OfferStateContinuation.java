/*
 * Resume step for BillingServiceImpl.queryPurchaseHistory: invokeSuspend saves the resumed value,
 * sets the top bit of label, and re-enters queryPurchaseHistory with this object, returning its
 * result directly.
 */
package app.billing2;

public final class OfferStateContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingServiceImpl source;

    public Object result;
    public int label;

    public OfferStateContinuation(BillingServiceImpl source, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return source.queryPurchaseHistory(this);
    }
}
