/*
 * Resume step for BillingServiceImpl.restorePurchases: the resumed value is stored in result,
 * label gets its sign bit set, and restorePurchases runs again with this object, its return passed
 * straight back.
 */
package app.billing2;

public final class QueryStateContinuation extends app.continuation2.CoroutineContinuation {

    public final BillingServiceImpl source;

    public Object result;
    public int label;

    public QueryStateContinuation(BillingServiceImpl source, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return source.restorePurchases(this);
    }
}
