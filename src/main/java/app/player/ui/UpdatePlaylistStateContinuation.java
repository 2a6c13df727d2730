/*
 * Holds resume state for the static updatePlaylistState, saving two lists, a track state, an int
 * and a flag across suspensions. When resumed, invokeSuspend stores the delivered value, sets the
 * sign bit of label and calls the method with the view model, this object, and null, zero or false
 * for the rest.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

import java.util.List;

public final class UpdatePlaylistStateContinuation extends CoroutineContinuation {
    public List savedList1;
    public List savedList2;
    public PlayerTrackState savedTrackState;
    public int savedInt;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public UpdatePlaylistStateContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.updatePlaylistState(this.viewModel, null, null, 0, false, null, this);
    }
}
