/*
 * Lets isPrimaryPlayer suspend and later resume on the same PlayerManager.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

// Continuation for PlayerManager.isPrimaryPlayer; keeps the mutex and media id across suspension.
public final class PlayerPrepareContinuation extends ContinuationImpl {
    /**
     * The Mutex the suspended call works with, kept so the same instance is at hand on resumption.
     */
    public Mutex mediaItem;

    public String mediaId;
    public Object result;
    public final PlayerManager owner;
    public int resultFlags;

    public PlayerPrepareContinuation(PlayerManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the outcome and sets the sign bit of resultFlags. It then re-enters
        // isPrimaryPlayer with a null id and this frame.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.isPrimaryPlayer(null, this);
    }
}
