/*
 * Holds resume state for isPlayerInPrimaryState, with one saved string and one saved flag. On
 * resumption, invokeSuspend records the delivered value, sets the sign bit of label and re-enters
 * that method with a null argument and this object.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class ContinuationRender extends CoroutineContinuation {
    public String savedString;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public ContinuationRender(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int i = AudioPlayerViewModel.STABILITY;
        return this.viewModel.isPlayerInPrimaryState(null, this);
    }
}
