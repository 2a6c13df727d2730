/*
 * Resume step for BillingRepositoryImpl.fetchProductDetails, which is called again with a null
 * string and this object after result and label are updated.
 */
package app.billing2;

public final class GatewayBAltContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingRepositoryImpl gateway;

    public Object result;
    public int label;

    public GatewayBAltContinuation(BillingRepositoryImpl gateway, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        Object fetchProductDetails = gateway.fetchProductDetails(null, this);
        // A COROUTINE_SUSPENDED marker goes straight up unwrapped; any other value is wrapped in a
        // new ResultUtils first.
        if (fetchProductDetails == app.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetchProductDetails;
        }
        return new app.result.ResultUtils(fetchProductDetails);
    }
}
