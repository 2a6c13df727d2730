/*
 * Resume state for PodcastHomeViewModel.updateContinueListening that holds a boolean across a
 * suspension. invokeSuspend stores the resume value, sets the sign bit of label and re-enters the
 * static method with the view model and itself.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class ToggleContinuation extends CoroutineContinuation {

    public final PodcastHomeViewModel viewModel;
    public Object result;
    public int label;
    public boolean flag;

    public ToggleContinuation(PodcastHomeViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PodcastHomeViewModel.updateContinueListening(viewModel, false, this);
    }
}
