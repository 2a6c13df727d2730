/*
 * Lets removePlayer suspend and later resume on the same PlayerManager.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Continuation for PlayerManager.removePlayer; keeps the mutex and track id across suspension.
public final class TrackSelectionContinuation extends ContinuationImpl {

    /**
     * The Mutex the suspended call works with, kept so the same instance is used on resumption.
     */
    public Mutex trackGroup;


    public String trackId;

    public Object result;

    public final PlayerManager owner;

    public int resultFlags;

    public TrackSelectionContinuation(PlayerManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the outcome and sets the sign bit of resultFlags. It then re-enters removePlayer
        // with a null id and this frame.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.removePlayer(null, this);
    }
}
