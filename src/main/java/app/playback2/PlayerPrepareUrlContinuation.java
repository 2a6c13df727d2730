/*
 * Keeps openMedia's media id, url and autoPlay flag while that call waits, bound to the engine
 * that made it.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.openMedia.
public final class PlayerPrepareUrlContinuation extends ContinuationImpl {

    public String mediaId;

    public String url;

    public boolean autoPlay;

    public Object result;

    public final PlaybackEngine owner;

    public int resultFlags;

    public PlayerPrepareUrlContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the outcome and marks resultFlags. It then re-enters openMedia with null and
        // false arguments and this frame, so the call continues.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.openMedia(null, false, null, null, this);
    }
}
