/*
 * Resumption frame for ContentSyncManager.buildPodcastDownloadInfo, carrying a
 * DownloadRequestInfo, a DisplayError, a podcast Episode and three boolean slots. invokeSuspend
 * stores the resumed value in padding, sets the top bit of resumeFlags and calls
 * buildPodcastDownloadInfo again with this frame first and placeholder nulls and falses after it.
 */
package app.download6;

import app.bridge.ContentSyncManager;
import app.download4.DownloadRequestInfo;
import app.error.DisplayError;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import podcast.Episode;

public final class ProcessEpisodeContinuation extends ContinuationImpl {
    public DownloadRequestInfo episode;
    public DisplayError error;
    public Episode podcastEpisode;
    public boolean check;
    public boolean visible;
    public boolean state;
    public Object padding;
    public int resumeFlags;
    public final ContentSyncManager contentSync;

    public ProcessEpisodeContinuation(ContentSyncManager contentSync, ContinuationImpl completion) {
        super(completion);
        this.contentSync = contentSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.padding = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return contentSync.buildPodcastDownloadInfo(this, null, null, false, false, false);
    }

}
