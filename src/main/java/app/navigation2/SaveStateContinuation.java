/*
 * Suspended state of PodcastShowViewModel.loadEpisodePagingData, keeping a dirty flag between
 * steps. On resume it saves the value, flags label and calls that static method again with the
 * view model and itself.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;

public final class SaveStateContinuation extends CoroutineContinuation {

    public final PodcastShowViewModel viewModel;
    public boolean dirty;
    public Object result;
    public int label;

    public SaveStateContinuation(PodcastShowViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PodcastShowViewModel.loadEpisodePagingData(viewModel, false, this);
    }
}
