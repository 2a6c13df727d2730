/*
 * Suspension frame for LargePlayerViewModel.handleMediaChapter, holding the resume value, a label
 * and typed slots for two MediaEntry values and a PlaybackSnapshot.
 */
package app.player.state;

import coroutines.SuspendFrame;
import media.MediaEntry;
import playback.PlaybackSnapshot;

public final class PlayerStateContinuation2 extends SuspendFrame {
    public MediaEntry L$0;
    public PlaybackSnapshot L$1;
    public MediaEntry L$2;
    public Object result;
    public int label;
    public final LargePlayerViewModel owner;

    public PlayerStateContinuation2(LargePlayerViewModel largePlayerViewModel, SuspendFrame continuation) {
        super(continuation);
        this.owner = largePlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters the static method with null for the three middle arguments, so the owner and
        // this frame are the only values it receives.
        return LargePlayerViewModel.handleMediaChapter(this.owner, null, null, null, this);
    }
}
