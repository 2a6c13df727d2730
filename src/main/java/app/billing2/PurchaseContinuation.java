/*
 * Resume step for BillingServiceImpl.consumePurchase, which is re-entered with null for the
 * purchase and token and this object as continuation; token and purchase are public slots this
 * class never sets itself.
 */
package app.billing2;

public final class PurchaseContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingServiceImpl source;
    public String token;

    public com.android.billingclient.api.n_2 purchase;

    public Object result;
    public int label;

    public PurchaseContinuation(BillingServiceImpl source, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return source.consumePurchase(null, null, this);
    }
}
