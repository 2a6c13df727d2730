/*
 * Resume step for BillingRepositoryImpl.restoreState: invokeSuspend keeps the value it was given,
 * marks label by setting its sign bit, and re-enters restoreState with itself, returning that
 * call's result.
 */
package app.billing2;

public final class GatewayKContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingRepositoryImpl gateway;

    public Object result;
    public int label;

    public GatewayKContinuation(BillingRepositoryImpl gateway, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return gateway.restoreState(this);
    }
}
