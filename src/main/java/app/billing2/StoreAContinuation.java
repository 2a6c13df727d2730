/*
 * Resume step for ReceiptValidatorImpl.findPurchase, re-entered with two null arguments; token and
 * receipt are public slots this class never writes, while result and label change on each resume.
 */
package app.billing2;

public final class StoreAContinuation extends app.continuation2.CoroutineContinuation {

    public final ReceiptValidatorImpl store;
    public String token;

    public app.receipt.PurchaseReceipt receipt;

    public Object result;
    public int label;

    public StoreAContinuation(ReceiptValidatorImpl store, app.continuation2.CoroutineContinuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return store.findPurchase(null, null, this);
    }
}
