/*
 * Keeps the suspended state of DownloadAssetResolver.collectPodcastEpisodeAssets. That state is
 * two item lists, a start and end time, a text value, the download request and the episode.
 */
package app.download3;

import app.continuation2.CoroutineContinuation;
import app.download4.DownloadRequestInfo;
import java.util.ArrayList;
import podcast.Episode;

public final class FullTaskContinuation extends CoroutineContinuation {

    public final DownloadAssetResolver owner;

    public Object result;

    public ArrayList items;

    public long startTime;

    public long endTime;

    public int stateBits;

    public String text;

    public DownloadRequestInfo requestInfo;

    public Episode episode;

    public ArrayList mergedItems;

    public FullTaskContinuation(DownloadAssetResolver resolver, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits, then re-enters collectPodcastEpisodeAssets with
        // null for the request and this object as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.collectPodcastEpisodeAssets(null, this);
    }
}
