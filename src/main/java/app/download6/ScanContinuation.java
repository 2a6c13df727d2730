/*
 * Resumption frame for ContentSyncManager.trackDownloadComplete: invokeSuspend stores the resumed
 * result in value, sets the top bit of resumeFlags and calls trackDownloadComplete again with
 * null, 0, null and this frame.
 */
package app.download6;

import app.bridge.ContentSyncManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanContinuation extends ContinuationImpl {
    public Object value;
    public int resumeFlags;
    public final ContentSyncManager owner;

    public ScanContinuation(ContentSyncManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.trackDownloadComplete(null, 0, null, this);
    }

}
