/*
 * Lets readVolume, a static PlayerController method, suspend and later resume with the same
 * controller.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlayerController.readVolume.
public final class PlaybackPositionContinuation extends ContinuationImpl {
    public Object result;
    public final PlayerController owner;
    public int resultFlags;

    public PlaybackPositionContinuation(PlayerController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the outcome and sets the sign bit of resultFlags. It then re-enters readVolume
        // with the owner and this frame, so the call continues where it stopped.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return PlayerController.readVolume(this.owner, this);
    }
}
