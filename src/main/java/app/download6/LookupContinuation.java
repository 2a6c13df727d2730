/*
 * Resumption frame for ContentSyncManager.loadDownloadDurationFromCache, with an episode slot for
 * a DownloadRequestInfo. invokeSuspend stores the resumed result in valueOf, sets the top bit of
 * resumeFlags and calls that method again with null and this frame.
 */
package app.download6;

import app.bridge.ContentSyncManager;
import app.download4.DownloadRequestInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuation extends ContinuationImpl {
    public DownloadRequestInfo episode;
    public Object valueOf;
    public int resumeFlags;
    public final ContentSyncManager owner;

    public LookupContinuation(ContentSyncManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.valueOf = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.loadDownloadDurationFromCache(null, this);
    }

}
