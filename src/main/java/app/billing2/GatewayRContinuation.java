/*
 * Resume step for BillingRepositoryImpl.refreshEntitlements: it keeps the value it was resumed
 * with, marks label by setting its top bit, and calls refreshEntitlements again with itself.
 */
package app.billing2;

public final class GatewayRContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingRepositoryImpl gateway;

    public Object result;
    public int label;

    public GatewayRContinuation(BillingRepositoryImpl gateway, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object refreshEntitlements = gateway.refreshEntitlements(this);
        // Only a completed value is wrapped in ResultUtils; the marker returns as is.
        if (refreshEntitlements == app.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return refreshEntitlements;
        }
        return new app.result.ResultUtils(refreshEntitlements);
    }
}
