/*
 * Resume state for ContentSyncManager.lookupBillingCountry: on each resume the incoming result is
 * stored, the sign bit of label is set while its lower bits are kept, and lookupBillingCountry is
 * re-entered on the stored manager with this object.
 */
package app.entitlement.iap;

import app.bridge.ContentSyncManager;
import app.continuation2.CoroutineContinuation;

public final class LookupBillingCountryContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final ContentSyncManager manager;

    public LookupBillingCountryContinuation(ContentSyncManager contentSyncManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.manager = contentSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.lookupBillingCountry(this);
    }
}
