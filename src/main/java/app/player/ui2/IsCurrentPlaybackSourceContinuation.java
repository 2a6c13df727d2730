/*
 * Stores the paused state of PlayerViewModel.isCurrentPlaybackSource across suspension: the id,
 * the url and the UrlUtils instance, alongside the resumed result and the label. invokeSuspend
 * hands itself back to that method with a null argument.
 */
package app.player.ui2;

import app.media4.UrlUtils;

public final class IsCurrentPlaybackSourceContinuation extends ff1.c_2 {
    public String id;
    public String url;
    public UrlUtils urlUtils;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public IsCurrentPlaybackSourceContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.isCurrentPlaybackSource(null, this);
    }
}
