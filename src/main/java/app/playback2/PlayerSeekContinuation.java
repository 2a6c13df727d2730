/*
 * Holds prefetchNearEnd's working state between suspensions: engine, url, media source, captured
 * track, position, speed and two counters.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import media.MediaSourceItem;

// Continuation for PlaybackEngine.prefetchNearEnd.
public final class PlayerSeekContinuation extends ContinuationImpl {
    public PlaybackEngine spilledPlayer;
    public String spilledUrl;
    public MediaSourceItem spilledSource;
    public CapturedTrack spilledState;
    public int index;
    public Object result;
    public final PlaybackEngine owner;
    public int stateFlags;
    /**
     * positionMs, count and speed are primitives, so they read as zero until the suspended call
     * first writes them.
     */
    public long positionMs;
    public int count;
    public double speed;

    public PlayerSeekContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes into stateFlags, this frame's flag field. prefetchNearEnd is then
        // re-entered with the owner, null and this frame.
        this.stateFlags |= Integer.MIN_VALUE;
        return PlaybackEngine.prefetchNearEnd(this.owner, null, this);
    }
}
