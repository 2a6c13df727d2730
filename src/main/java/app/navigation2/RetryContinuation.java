/*
 * Holds the suspended state of PodcastHomeViewModel.refresh. Each resume stores the incoming
 * value, sets the sign bit of label while keeping its low bits, and calls refresh again with this
 * continuation.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import app.error.DisplayError;

public final class RetryContinuation extends CoroutineContinuation {

    public final PodcastHomeViewModel viewModel;
    public Object result;
    public int label;

    public RetryContinuation(PodcastHomeViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        DisplayError defaultState = PodcastHomeViewModel.defaultState;
        return viewModel.refresh(false, this);
    }
}
