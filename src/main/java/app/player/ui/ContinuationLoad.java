/*
 * Holds the resume state of AudioPlayerViewModel.sendMediaClose, which saves no locals. On
 * resumption, invokeSuspend keeps the delivered value in result, sets the sign bit of label and
 * calls that method again with the view model and itself.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class ContinuationLoad extends CoroutineContinuation {
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public ContinuationLoad(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.sendMediaClose(this.viewModel, this);
    }
}
