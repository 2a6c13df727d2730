/*
 * Resume state for PodcastHomeViewModel.showEpisodeDownloadDialog. It keeps the URL, title, page
 * index and force flag across a suspension, and on resume it records the value, flags labelFlags
 * and calls that method again with itself.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import app.error.DisplayError;

public final class FetchPageContinuation extends CoroutineContinuation {

    public final PodcastHomeViewModel owner;
    public boolean force;
    public int labelFlags;
    public Object result;
    public String url;
    public String title;
    public int label;
    public int pageIndex;

    public FetchPageContinuation(PodcastHomeViewModel owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes into labelFlags, not label, so label keeps the value it already holds.
        this.labelFlags |= Integer.MIN_VALUE;
        DisplayError defaultState = PodcastHomeViewModel.defaultState;
        return owner.showEpisodeDownloadDialog(null, false, null, null, 0, 0, this);
    }
}
