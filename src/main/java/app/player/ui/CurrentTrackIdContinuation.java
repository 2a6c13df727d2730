/*
 * Holds resume state for getCurrentTrackId, which saves no locals here. On resumption,
 * invokeSuspend keeps the delivered value in result, sets the sign bit of label and calls
 * getCurrentTrackId again with this object.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class CurrentTrackIdContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public CurrentTrackIdContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int i = AudioPlayerViewModel.STABILITY;
        return this.viewModel.getCurrentTrackId(this);
    }
}
