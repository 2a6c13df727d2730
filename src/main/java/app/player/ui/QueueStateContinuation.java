/*
 * Holds resume state for the static getQueueState, saving no locals. On resumption, invokeSuspend
 * keeps the delivered value, ORs the sign bit into label and re-enters getQueueState with the view
 * model and itself.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class QueueStateContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public QueueStateContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.getQueueState(this.viewModel, this);
    }
}
