/*
 * Resumable frame for prepareMedia on the owning engine. It keeps no saved values besides the
 * outcome.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlaybackEngine.prepareMedia.
public final class PlayerInitContinuation extends ContinuationImpl {
    public Object result;
    public final PlaybackEngine owner;
    public int resultFlags;

    public PlayerInitContinuation(PlaybackEngine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the outcome and sets the sign bit of resultFlags. It then re-enters prepareMedia
        // with null and false arguments and this frame, so the call picks up where it left off.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.prepareMedia(null, false, false, null, this);
    }
}
