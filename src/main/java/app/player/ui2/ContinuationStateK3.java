/*
 * Suspended state for the static AudioPlayerViewModel.buildPlaylistItems, keeping one String in
 * L$0. invokeSuspend passes the owner and this object back in.
 */
package app.player.ui2;

import ff1.c_2;

public final class ContinuationStateK3 extends c_2 {

    public String L$0;
    public Object result;
    public int label;
    public final AudioPlayerViewModel owner;

    public ContinuationStateK3(AudioPlayerViewModel audioPlayerViewModel, c_2 continuation) {
        super(continuation);
        this.owner = audioPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the state as resumed before re-entering the suspend function.
        this.result = obj;
        // Only the sign bit changes, so label 0 becomes Integer.MIN_VALUE itself.
        this.label |= Integer.MIN_VALUE;
        return AudioPlayerViewModel.buildPlaylistItems(this.owner, null, this);
    }
}
