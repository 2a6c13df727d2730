/*
 * Resume step for BillingRepositoryImpl.startConnection: the value passed to invokeSuspend is kept
 * in result, the top bit of label is set, and startConnection runs again with this object as its
 * continuation.
 */
package app.billing2;

public final class GatewayAContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingRepositoryImpl gateway;

    public Object result;
    public int label;

    public GatewayAContinuation(BillingRepositoryImpl gateway, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.gateway = gateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return gateway.startConnection(this);
    }
}
