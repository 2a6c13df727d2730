/*
 * Resume state for ContentSyncManager.hasPurchaseChanged: each resume saves the result, ORs the
 * sign bit into label, and re-enters that method on the stored manager with this object.
 */
package app.entitlement.iap;

import app.bridge.ContentSyncManager;
import app.continuation2.CoroutineContinuation;

public final class HasPurchaseChangedContinuation extends CoroutineContinuation {
    /**
     * A string slot that hasPurchaseChanged can keep across a suspension; it starts null.
     */
    public String value;
    public Object result;
    public int label;
    public final ContentSyncManager manager;

    public HasPurchaseChangedContinuation(ContentSyncManager contentSyncManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.manager = contentSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.hasPurchaseChanged(this);
    }
}
