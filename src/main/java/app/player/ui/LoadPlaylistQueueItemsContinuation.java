/*
 * Holds resume state for the static loadPlaylistQueueItems, saving no locals. On resumption,
 * invokeSuspend keeps the delivered value, sets the sign bit of label and re-enters the method
 * with the view model and itself.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class LoadPlaylistQueueItemsContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public LoadPlaylistQueueItemsContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.loadPlaylistQueueItems(this.viewModel, this);
    }
}
