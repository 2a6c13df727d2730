/*
 * Resumption frame for ContentSyncManager.loadDownloadDuration, with an episode slot for a
 * DownloadRequestInfo. invokeSuspend stores the resumed result in valueOf, sets the top bit of
 * resumeFlags and calls loadDownloadDuration again with null and this frame.
 */
package app.download6;

import app.bridge.ContentSyncManager;
import app.download4.DownloadRequestInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadEpisodeContinuation extends ContinuationImpl {
    public DownloadRequestInfo episode;
    public Object valueOf;
    public int resumeFlags;
    public final ContentSyncManager contentSync;

    public DownloadEpisodeContinuation(ContentSyncManager contentSync, ContinuationImpl completion) {
        super(completion);
        this.contentSync = contentSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.valueOf = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return contentSync.loadDownloadDuration(null, this);
    }

}
