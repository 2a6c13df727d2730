/*
 * Suspended state for the static AudioPlayerViewModel.sendMediaClose, with no saved locals.
 * invokeSuspend stores the value and re-enters that method with the owner.
 */
package app.player.ui2;

import ff1.c_2;

public final class ContinuationStateK4 extends c_2 {

    public Object result;
    public int label;
    public final AudioPlayerViewModel owner;

    public ContinuationStateK4(AudioPlayerViewModel audioPlayerViewModel, c_2 continuation) {
        super(continuation);
        this.owner = audioPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the state as resumed before re-entering the suspend function.
        this.result = obj;
        // The sign bit is set and the low bits are kept, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.sendMediaClose(this.owner, this);
    }
}
