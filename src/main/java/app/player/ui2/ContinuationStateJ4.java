/*
 * Suspended state for AudioPlayerViewModel.trackMediaClose, keeping one AudioTrack in track
 * between suspensions. invokeSuspend stores the resumed value and re-enters that method.
 */
package app.player.ui2;


import audio.model.AudioTrack;
import ff1.c_2;

public final class ContinuationStateJ4 extends c_2 {

    public AudioTrack track;
    public Object result;
    public int label;
    public final AudioPlayerViewModel owner;

    public ContinuationStateJ4(AudioPlayerViewModel audioPlayerViewModel, c_2 continuation) {
        super(continuation);
        this.owner = audioPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the state as resumed before re-entering the suspend function.
        this.result = obj;
        // OR with Integer.MIN_VALUE changes only bit 31; for example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.trackMediaClose(this);
    }
}
