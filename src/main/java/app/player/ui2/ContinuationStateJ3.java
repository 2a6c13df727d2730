/*
 * Suspended state for AudioPlayerViewModel.getCurrentTrackId, with no saved locals. invokeSuspend
 * stores the resumed value and re-enters that method with this object.
 */
package app.player.ui2;

import ff1.c_2;

public final class ContinuationStateJ3 extends c_2 {

    public Object result;
    public int label;
    public final AudioPlayerViewModel owner;

    public ContinuationStateJ3(AudioPlayerViewModel audioPlayerViewModel, c_2 continuation) {
        super(continuation);
        this.owner = audioPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the state as resumed before re-entering the suspend function.
        this.result = obj;
        // The sign bit is ORed in, which leaves the step number in the low bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCurrentTrackId(this);
    }
}
