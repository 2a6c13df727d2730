/*
 * Holds the suspended state of PodcastHomeViewModel.handleLoadError, keeping the resume value, the
 * label and the Throwable being handled. On resume it saves the value, flags label and calls
 * handleLoadError again with itself.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import app.error.DisplayError;

public final class ErrorContinuation extends CoroutineContinuation {

    public final PodcastHomeViewModel viewModel;
    public Object result;
    public int label;
    /**
     * Public so that handleLoadError can keep the error it is handling across a suspension.
     */
    public Throwable error;

    public ErrorContinuation(PodcastHomeViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        DisplayError defaultState = PodcastHomeViewModel.defaultState;
        return viewModel.handleLoadError(null, this);
    }
}
