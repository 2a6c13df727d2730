/*
 * Suspension frame for the static setVolumeAsync, keeping an engine, a url and a counter between
 * waits.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.setVolumeAsync.
public final class PlayerVolumeContinuation extends ContinuationImpl {

    public PlaybackEngine player;

    public String url;

    public int count;

    public Object result;

    public final PlaybackEngine owner;

    public int resultFlags;

    public PlayerVolumeContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the outcome and marks resultFlags. It then re-enters setVolumeAsync with the
        // owner, 0.0f, null and this frame, so the call continues rather than restarting.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return PlaybackEngine.setVolumeAsync(this.owner, 0.0f, null, this);
    }
}
