/*
 * Holds resume state for fetchAudioTrackList, with one saved string. On resumption, invokeSuspend
 * stores the delivered value, sets the sign bit of label and re-enters fetchAudioTrackList with a
 * null argument and itself.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class FetchAudioTrackListContinuation extends CoroutineContinuation {
    public String savedString;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public FetchAudioTrackListContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchAudioTrackList(null, this);
    }
}
