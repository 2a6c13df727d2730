/*
 * Holds resume state for the static fetchSectionTracks, saving a string and a list between
 * suspensions. On resumption, invokeSuspend stores the delivered value, marks label with its sign
 * bit and re-enters the method with the view model, two nulls and this object.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

import java.util.List;

public final class FetchSectionTracksContinuation extends CoroutineContinuation {
    public String savedString;
    public List savedList;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public FetchSectionTracksContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.fetchSectionTracks(this.viewModel, null, null, this);
    }
}
