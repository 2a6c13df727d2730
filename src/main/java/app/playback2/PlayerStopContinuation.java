/*
 * Lets preloadNeighbor suspend and resume on the same engine. It keeps no saved values besides the
 * outcome.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.preloadNeighbor.
public final class PlayerStopContinuation extends ContinuationImpl {
    public Object result;
    public final PlaybackEngine player;
    public int resultFlags;

    public PlayerStopContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.player = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the outcome and sets the sign bit of resultFlags before re-entering
        // preloadNeighbor with null and this frame.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.player.preloadNeighbor(null, this);
    }
}
