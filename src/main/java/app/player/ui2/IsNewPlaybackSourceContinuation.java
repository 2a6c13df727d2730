/*
 * Saves the id and UrlUtils of a suspended PlayerViewModel.isNewPlaybackSource call, together with
 * the resumed result and the label. invokeSuspend calls isNewPlaybackSource with a null argument
 * and this object as its continuation.
 */
package app.player.ui2;

import app.media4.UrlUtils;

public final class IsNewPlaybackSourceContinuation extends ff1.c_2 {
    public String id;
    public UrlUtils urlUtils;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public IsNewPlaybackSourceContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isNewPlaybackSource(null, this);
    }
}
