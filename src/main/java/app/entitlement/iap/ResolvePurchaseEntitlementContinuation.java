/*
 * Resume state for ContentSyncManager.resolvePurchaseEntitlement: each resume stores the result,
 * sets the sign bit of label while leaving its lower bits as they were, and re-enters
 * resolvePurchaseEntitlement on the saved manager with this object.
 */
package app.entitlement.iap;

import app.bridge.ContentSyncManager;
import app.continuation2.CoroutineContinuation;

public final class ResolvePurchaseEntitlementContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final ContentSyncManager manager;

    public ResolvePurchaseEntitlementContinuation(ContentSyncManager contentSyncManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.manager = contentSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.resolvePurchaseEntitlement(this);
    }
}
