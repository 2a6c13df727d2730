/*
 * Holds startPlayback's state while it waits, namely a nullable boxed duration and an ended flag,
 * bound to the engine that made the call.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.startPlayback.
public final class PlayerDurationContinuation extends ContinuationImpl {

    public Long durationMs;

    public boolean ended;

    public Object result;

    public final PlaybackEngine player;

    public int resultFlags;

    public PlayerDurationContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.player = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resumption the outcome is stored and resultFlags is marked. startPlayback is then
        // re-entered with false, null and this frame.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return player.startPlayback(false, null, this);
    }
}
