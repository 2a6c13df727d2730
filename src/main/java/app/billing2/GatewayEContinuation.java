/*
 * Resume step for BillingRepositoryImpl.queryActivePurchases: invokeSuspend records the resumed
 * value in result, sets the sign bit of label, and hands this object back to that method,
 * returning what it returns.
 */
package app.billing2;

public final class GatewayEContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingRepositoryImpl gateway;

    public Object result;
    public int label;

    public GatewayEContinuation(BillingRepositoryImpl gateway, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return gateway.queryActivePurchases(this);
    }
}
