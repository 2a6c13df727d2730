/*
 * Frame for resolveAndPlay, the largest in this package. It keeps sources, status, url, timing and
 * counters across each suspension of that call.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import media.MediaSourceItem;
import app.mediasource.BaseMediaSource;
import status.PlaybackStatus;

// Continuation for PlaybackEngine.resolveAndPlay.
public final class PlayerLoadContinuation extends ContinuationImpl {

    /**
     * durationMs through index hold resolveAndPlay's values between waits. The primitive fields
     * start at zero or false until first written.
     */
    public Long durationMs;

    public boolean isLive;

    public BaseMediaSource previousSource;

    public PlaybackStatus trackGroup;

    public MediaSourceItem nextSource;

    public BaseMediaSource fallbackSource;

    public MediaSourceItem source;

    public long bufferedMs;

    public String url;

    public boolean hasVideo;

    public int count;

    public int index;

    public Object result;

    public final PlaybackEngine player;

    /**
     * This flag field is named stateFlags here, but it plays the role resultFlags plays elsewhere:
     * its sign bit is set on every resumption.
     */
    public int stateFlags;

    public PlayerLoadContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.player = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        // Re-enters resolveAndPlay with null and false arguments and this frame, after the outcome
        // has been stored.
        return player.resolveAndPlay(null, false, false, null, this);
    }
}
