/*
 * Lets getPrimaryPlayer suspend and resume later on the same PlayerManager.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Continuation for PlayerManager.getPrimaryPlayer.
public final class PlayerRendererContinuation extends ContinuationImpl {
    public Object result;
    public final PlayerManager owner;

    /**
     * Mutex kept for the suspended call, so the same instance is used when it resumes.
     */
    public Mutex rendererList;
    public int resultFlags;

    public PlayerRendererContinuation(PlayerManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the outcome and sets the sign bit of resultFlags. It then calls getPrimaryPlayer
        // with only this frame, so the call continues.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.getPrimaryPlayer(this);
    }
}
