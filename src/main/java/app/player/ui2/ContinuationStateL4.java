/*
 * Suspended state for AudioPlayerViewModel.onTrackSelected. Its String, List and AudioTrack
 * slots, one int slot and one boolean slot hold the method's working values between suspensions.
 * invokeSuspend re-enters the method with this object.
 */
package app.player.ui2;


import audio.model.AudioTrack;
import ff1.c_2;

import java.util.List;

public final class ContinuationStateL4 extends c_2 {

    public String L$0;
    public String L$1;
    public String L$2;
    public List L$3;
    public String L$4;
    public AudioTrack L$5;
    public int I$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final AudioPlayerViewModel owner;

    public ContinuationStateL4(AudioPlayerViewModel audioPlayerViewModel, c_2 continuation) {
        super(continuation);
        this.owner = audioPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the state as resumed before re-entering the suspend function.
        this.result = obj;
        // The OR keeps the low bits, so a label of 4 reads -2147483644 afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.owner.onTrackSelected(null, null, null, null, 0, null, false, this);
    }
}
