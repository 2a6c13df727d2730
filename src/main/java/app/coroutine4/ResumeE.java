/*
 * Records the resumed value and calls the static ContentSyncManager.putDownloadEdition again,
 * passing owner as its first argument and itself last.
 */
package app.coroutine4;

import app.bridge.ContentSyncManager;
import app.continuation2.CoroutineContinuation;

public final class ResumeE extends CoroutineContinuation {

    public final ContentSyncManager owner;

    public Object result;

    public int label;

    public ResumeE(ContentSyncManager owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit; the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;
        return ContentSyncManager.putDownloadEdition(owner, null, null, this);
    }
}
