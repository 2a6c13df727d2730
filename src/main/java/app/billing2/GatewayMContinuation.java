/*
 * Resume step for BillingRepositoryImpl.verifyPurchase, which is called again with a null string
 * and this continuation after result and label are updated.
 */
package app.billing2;

public final class GatewayMContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingRepositoryImpl gateway;

    public Object result;
    public int label;

    public GatewayMContinuation(BillingRepositoryImpl gateway, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        Object verifyPurchase = gateway.verifyPurchase(null, this);
        // Suspension is signalled by the COROUTINE_SUSPENDED marker and passed up unchanged;
        // anything else is wrapped in ResultUtils.
        if (verifyPurchase == app.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return verifyPurchase;
        }
        return new app.result.ResultUtils(verifyPurchase);
    }
}
