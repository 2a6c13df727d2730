/*
 * Resume state for PodcastShowViewModel.loadEpisode that keeps an Episode across a suspension.
 * invokeSuspend saves the resume value, flags label with the sign bit and calls loadEpisode again
 * with itself.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import podcast.Episode;

public final class LoadStateContinuation extends CoroutineContinuation {

    public final PodcastShowViewModel viewModel;
    public Object result;
    public int label;
    public Episode pageState;

    public LoadStateContinuation(PodcastShowViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadEpisode(null, this);
    }
}
