/*
 * Resume step for BillingServiceImpl.queryPurchaseToken: invokeSuspend stores the value it is
 * resumed with, marks label, and re-enters that method with this same object, returning its result
 * unchanged.
 */
package app.billing2;

public final class CheckStateContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingServiceImpl source;

    public Object result;
    public int label;

    public CheckStateContinuation(BillingServiceImpl source, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return source.queryPurchaseToken(this);
    }
}
