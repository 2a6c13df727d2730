/*
 * Resumable frame for the static stopAndPersist, keeping an engine and a url between waits.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.stopAndPersist.
public final class PlayerReleaseContinuation extends ContinuationImpl {
    public PlaybackEngine player;
    public String url;
    public Object result;
    public final PlaybackEngine owner;
    public int resultFlags;

    public PlayerReleaseContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Re-entry passes only the owner and this frame to stopAndPersist. This happens after the
        // outcome is stored and the sign bit of resultFlags is set.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return PlaybackEngine.stopAndPersist(this.owner, this);
    }
}
