/*
 * Lets resumePlayback suspend and later continue on the same engine.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.resumePlayback; keeps both string arguments across suspension.
public final class PlayerUrlContinuation extends ContinuationImpl {

    public String mediaId;

    public String url;

    public Object result;

    public final PlaybackEngine player;

    public int resultFlags;

    public PlayerUrlContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.player = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the outcome and sets the sign bit in resultFlags. resumePlayback is then
        // re-entered with two null arguments and this frame, continuing from its saved point.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.player.resumePlayback(null, null, this);
    }
}
