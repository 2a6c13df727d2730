/*
 * Holds the resume state for the static ContentSyncManager.claimLanneRix: each resume stores the
 * incoming result and re-enters that method with the saved manager, null for its other three
 * arguments, and this object.
 */
package app.entitlement.iap;

import app.bridge.ContentSyncManager;
import app.continuation2.CoroutineContinuation;

public final class ClaimLanneRixContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final ContentSyncManager manager;

    public ClaimLanneRixContinuation(ContentSyncManager contentSyncManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.manager = contentSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label changes; the step number in its lower bits is kept.
        this.label |= Integer.MIN_VALUE;
        return ContentSyncManager.claimLanneRix(this.manager, null, null, null, this);
    }
}
