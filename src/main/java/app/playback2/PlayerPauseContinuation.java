/*
 * Holds setMutedAsync's engine, url and play-when-ready flag while that static method is
 * suspended.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.setMutedAsync.
public final class PlayerPauseContinuation extends ContinuationImpl {

    public PlaybackEngine player;

    public String url;

    public boolean playWhenReady;

    public Object result;

    public final PlaybackEngine owner;

    public int resultFlags;

    public PlayerPauseContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The sign bit set on resultFlags marks this as a resumption. setMutedAsync is then
        // re-entered with the owner, false, null and this frame.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return PlaybackEngine.setMutedAsync(this.owner, false, null, this);
    }
}
