/*
 * Keeps the suspended state of DownloadAssetResolver.collectPodcastShowAssets: the item list, the
 * download request and the episode.
 */
package app.download3;

import app.continuation2.CoroutineContinuation;
import app.download4.DownloadRequestInfo;
import java.util.ArrayList;
import podcast.Episode;

public final class ModelListContinuation extends CoroutineContinuation {

    public final DownloadAssetResolver owner;

    public Object result;

    public ArrayList items;

    public int stateBits;

    public DownloadRequestInfo requestInfo;

    public Episode episode;

    public ModelListContinuation(DownloadAssetResolver resolver, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits and re-enters collectPodcastShowAssets with null for
        // the request and this object as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.collectPodcastShowAssets(null, this);
    }
}
