/*
 * On resumption, invokeSuspend stores the delivered value in result and ORs Integer.MIN_VALUE into
 * label, so a label of 1 becomes 0x80000001, before calling shouldShowBrasaLix again with this
 * object.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

/**
 * Resume state for shouldShowBrasaLix. savedInt carries a local across suspension.
 */
public final class ShouldShowBrasaLixContinuation extends CoroutineContinuation {
    public int savedInt;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public ShouldShowBrasaLixContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int i = AudioPlayerViewModel.STABILITY;
        return this.viewModel.shouldShowBrasaLix(this);
    }
}
