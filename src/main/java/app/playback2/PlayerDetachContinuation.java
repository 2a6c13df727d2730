/*
 * Resumable frame for getPlayerConfig, which takes no argument besides its continuation.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlayerManager.getPlayerConfig.
public final class PlayerDetachContinuation extends ContinuationImpl {
    public Object result;
    public final PlayerManager owner;
    public int resultFlags;

    public PlayerDetachContinuation(PlayerManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the outcome and sets the sign bit of resultFlags before calling getPlayerConfig
        // again with this frame, so the call resumes instead of restarting.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.getPlayerConfig(this);
    }
}
