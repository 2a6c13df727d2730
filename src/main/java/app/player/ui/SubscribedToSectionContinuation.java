/*
 * Holds resume state for isSubscribedToSection, saving two strings and a UrlUtils instance between
 * suspensions. When resumed, invokeSuspend stores the delivered value, sets the sign bit of label
 * and re-enters isSubscribedToSection with a null argument and this object.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

import app.math.UrlUtils;

public final class SubscribedToSectionContinuation extends CoroutineContinuation {
    public String savedString1;
    public String savedString2;
    public UrlUtils savedUrlUtils;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public SubscribedToSectionContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int i = AudioPlayerViewModel.STABILITY;
        return this.viewModel.isSubscribedToSection(null, this);
    }
}
