/*
 * Holds resume state for isLiveBroadcastActive, saving no locals. When resumed, invokeSuspend
 * stores the delivered value in result, sets the sign bit of label and calls isLiveBroadcastActive
 * again with two nulls and this object.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class LiveBroadcastActiveContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public LiveBroadcastActiveContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int i = AudioPlayerViewModel.STABILITY;
        return this.viewModel.isLiveBroadcastActive(null, null, this);
    }
}
