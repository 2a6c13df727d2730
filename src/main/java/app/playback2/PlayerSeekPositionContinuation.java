/*
 * Suspension frame for the static seekTo, bound to one engine.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.seekTo; keeps the engine, url and position across suspension.
public final class PlayerSeekPositionContinuation extends ContinuationImpl {
    public PlaybackEngine player;
    public String url;
    public Object result;
    public final PlaybackEngine owner;
    /**
     * The seek target in milliseconds, held as a primitive long that is zero until written.
     */
    public long positionMs;
    public int resultFlags;

    public PlayerSeekPositionContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the outcome and marks resultFlags. It then re-enters seekTo with the owner, 0L,
        // null and this frame, so the call continues from its saved point.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return PlaybackEngine.seekTo(this.owner, 0L, null, this);
    }
}
