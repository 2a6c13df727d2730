/*
 * Resumption frame for ContentSyncManager.resolveDownloadFile, with slots for a
 * DownloadRequestInfo, a path string and a podcast Episode. invokeSuspend stores the resumed
 * result in value, sets the top bit of resumeFlags and calls resolveDownloadFile again with two
 * nulls and this frame.
 */
package app.download6;

import app.bridge.ContentSyncManager;
import app.download4.DownloadRequestInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import podcast.Episode;

public final class ResolveFileContinuation extends ContinuationImpl {
    public DownloadRequestInfo episode;
    public String path;
    public Episode podcastEpisode;
    public Object value;
    public int resumeFlags;
    public final ContentSyncManager owner;

    public ResolveFileContinuation(ContentSyncManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.value = object;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.resolveDownloadFile(null, null, this);
    }
}
