/*
 * Lets hasPlayer suspend and resume later on the same PlayerManager.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Continuation for PlayerManager.hasPlayer; keeps the mutex and media id across suspension.
public final class PlayerMediaContinuation extends ContinuationImpl {
    /**
     * Holds the Mutex the suspended call was using, so the same instance is at hand when the call
     * resumes.
     */
    public Mutex trackInfo;
    public Object result;
    public final PlayerManager owner;
    public String mediaId;
    public int resultFlags;

    public PlayerMediaContinuation(PlayerManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the outcome and sets the sign bit of resultFlags. It then re-enters hasPlayer
        // with a null id and this frame.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.hasPlayer(null, this);
    }
}
