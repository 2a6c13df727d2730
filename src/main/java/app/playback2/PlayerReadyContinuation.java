/*
 * Lets replaceCore on a PlayerController suspend and resume later with the same controller.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlayerController.replaceCore; keeps the engine across suspension.
public final class PlayerReadyContinuation extends ContinuationImpl {
    public Object result;
    public final PlayerController owner;
    public PlaybackEngine spilledPlayer;
    public int resultFlags;

    public PlayerReadyContinuation(PlayerController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the outcome and sets the sign bit of resultFlags. replaceCore is then re-entered
        // with null and this frame, and resumes rather than starting again.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.replaceCore(null, this);
    }
}
