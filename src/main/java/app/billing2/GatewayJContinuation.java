/*
 * Resume step for BillingRepositoryImpl.loadBillingConfig: the resumed value goes into result,
 * label gets its top bit set, and loadBillingConfig is called again with this object, its return
 * passed through as is.
 */
package app.billing2;

public final class GatewayJContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingRepositoryImpl gateway;

    public Object result;
    public int label;

    public GatewayJContinuation(BillingRepositoryImpl gateway, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return gateway.loadBillingConfig(this);
    }
}
