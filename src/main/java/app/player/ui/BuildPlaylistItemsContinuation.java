/*
 * Carries the resume state of the static AudioPlayerViewModel.buildPlaylistItems. On resumption,
 * invokeSuspend stores the delivered value in result, sets the sign bit of label and re-enters
 * that method with the view model, a null argument and itself.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class BuildPlaylistItemsContinuation extends CoroutineContinuation {
    public String savedString;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public BuildPlaylistItemsContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.buildPlaylistItems(this.viewModel, null, this);
    }
}
