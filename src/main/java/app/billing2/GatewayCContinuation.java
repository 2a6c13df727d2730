/*
 * Resume step for BillingRepositoryImpl.launchBillingFlow, which is re-entered with null for both
 * leading arguments and this object as continuation; flow is a public slot that invokeSuspend does
 * not touch.
 */
package app.billing2;

public final class GatewayCContinuation extends app.continuation2.CoroutineContinuation {

    public app.continuation2.SuspendLambda flow;

    public final BillingRepositoryImpl gateway;

    public Object result;
    public int label;

    public GatewayCContinuation(BillingRepositoryImpl gateway, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object launchBillingFlow = gateway.launchBillingFlow(null, null, this);
        // The suspension marker is returned bare, while a finished value comes back wrapped in
        // ResultUtils.
        if (launchBillingFlow == app.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return launchBillingFlow;
        }
        return new app.result.ResultUtils(launchBillingFlow);
    }
}
