/*
 * Resume state for ContentSyncManager.sendPurchaseReceipt: invokeSuspend saves the result, ORs the
 * sign bit into label, and re-enters sendPurchaseReceipt with two null arguments and itself.
 */
package app.entitlement.iap;

import accounts.AccountSnapshot;
import app.bridge.ContentSyncManager;
import app.continuation2.CoroutineContinuation;
import purchases.PurchaseRecord;

public final class SendPurchaseReceiptContinuation extends CoroutineContinuation {
    /**
     * Purchase record, account snapshot, token and product id are mutable slots that
     * sendPurchaseReceipt can fill to carry its inputs across suspensions; all start null.
     */
    public PurchaseRecord purchaseRecord;
    public AccountSnapshot accountSnapshot;
    public String token;
    public String productId;
    public Object result;
    public int label;
    public final ContentSyncManager manager;

    public SendPurchaseReceiptContinuation(ContentSyncManager contentSyncManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.manager = contentSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.sendPurchaseReceipt(null, null, this);
    }
}
