/*
 * Holds the suspended state of PodcastHomeViewModel.buildShowListState. On resume it saves the
 * value, sets the sign bit of label and calls buildShowListState again.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import app.error.DisplayError;

public final class UpdateContinuation extends CoroutineContinuation {

    public final PodcastHomeViewModel viewModel;
    public Object result;
    public int label;

    public UpdateContinuation(PodcastHomeViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        DisplayError defaultState = PodcastHomeViewModel.defaultState;
        // The continuation is passed first here, ahead of the two other arguments, which is unlike
        // the other re-entry calls in this package.
        return viewModel.buildShowListState(this, null, null);
    }
}
