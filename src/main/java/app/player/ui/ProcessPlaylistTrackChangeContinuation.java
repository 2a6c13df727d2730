/*
 * Holds resume state for processPlaylistTrackChange: four strings, a list, an audio track, an int
 * and a flag saved across suspension points. When resumed, invokeSuspend stores the delivered
 * value, sets the sign bit of label and re-enters the method with this object, passing null, zero
 * or false for its other parameters.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

import audio.model.AudioTrack;

import java.util.List;

public final class ProcessPlaylistTrackChangeContinuation extends CoroutineContinuation {
    public String savedString1;
    public String savedString2;
    public String savedString3;
    public List savedList;
    public String savedString4;
    public AudioTrack savedTrack;
    public int savedInt;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public ProcessPlaylistTrackChangeContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.processPlaylistTrackChange(null, null, null, null, 0, null, false, this);
    }
}
