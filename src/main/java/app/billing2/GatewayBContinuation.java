/*
 * Resume step for BillingRepositoryImpl.findProductDetails: it saves the resumed value, sets the
 * top bit of label and re-enters the method with a null first argument.
 */
package app.billing2;

public final class GatewayBContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingRepositoryImpl gateway;

    public Object result;
    public Throwable error;
    public int label;
    public String token;

    public GatewayBContinuation(BillingRepositoryImpl gateway, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object findProductDetails = gateway.findProductDetails(null, this);
        // Only a non-suspended return is wrapped in ResultUtils; the suspension marker itself must
        // pass up as is.
        if (findProductDetails == app.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return findProductDetails;
        }
        return new app.result.ResultUtils(findProductDetails);
    }
}
