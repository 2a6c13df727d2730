/*
 * Records the resumed value and calls the owner's refreshSubscriptionState again with a null first
 * argument and itself as continuation.
 */
package app.coroutine4;

import app.bridge.ContentSyncManager;
import app.continuation2.CoroutineContinuation;

public final class ResumeK extends CoroutineContinuation {

    public final ContentSyncManager owner;

    public Object result;

    public int label;

    public ResumeK(ContentSyncManager owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;
        return owner.refreshSubscriptionState(null, this);
    }
}
