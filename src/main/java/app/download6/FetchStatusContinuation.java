/*
 * Resumption frame for ContentSyncManager.handleDownloadEvent. invokeSuspend stores the result in
 * value, sets the top bit of resumeFlags and calls handleDownloadEvent with this frame as the
 * first argument and null or false for the rest.
 */
package app.download6;

import app.bridge.ContentSyncManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchStatusContinuation extends ContinuationImpl {
    public Object value;
    public int resumeFlags;
    public final ContentSyncManager owner;

    public FetchStatusContinuation(ContentSyncManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.handleDownloadEvent(this, null, null, false, false, false);
    }

}
