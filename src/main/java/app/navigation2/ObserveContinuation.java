/*
 * Suspended state of PodcastShowViewModel.loadPodcast, holding a Podcast, a second view-model
 * reference and a flag between steps. On resume it stores the value, sets the sign bit of label
 * and re-enters loadPodcast with this continuation.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import podcast.Podcast;
import app.navigation4.PodcastShowViewModel;

public final class ObserveContinuation extends CoroutineContinuation {

    public final PodcastShowViewModel viewModel;
    public Object result;
    public Podcast podcast;
    public PodcastShowViewModel model;
    public int label;
    public boolean flag;

    public ObserveContinuation(PodcastShowViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadPodcast(false, this);
    }
}
