/*
 * Suspended state for the static AudioPlayerViewModel.collectSectionItems, with no saved locals.
 * invokeSuspend records the value and re-enters that method with the owner and this object.
 */
package app.player.ui2;

import ff1.c_2;

public final class ContinuationStateL3 extends c_2 {

    public Object result;
    public int label;
    public final AudioPlayerViewModel owner;

    public ContinuationStateL3(AudioPlayerViewModel audioPlayerViewModel, c_2 continuation) {
        super(continuation);
        this.owner = audioPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the state as resumed before re-entering the suspend function.
        this.result = obj;
        // Setting bit 31 leaves the step bits untouched, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.collectSectionItems(this.owner, this);
    }
}
