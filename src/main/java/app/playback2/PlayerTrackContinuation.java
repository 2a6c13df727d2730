/*
 * Frame for getOrCreatePlayer. It keeps a track id, an index, a DispatchHolder and a Waiter across
 * suspensions of that call.
 */
package app.playback2;

import app.dispatch2.DispatchHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import semaphore.Waiter;

// Continuation for PlayerManager.getOrCreatePlayer.
public final class PlayerTrackContinuation extends ContinuationImpl {
    public String trackId;
    public int index;
    public Object result;
    public final PlayerManager owner;
    public int resultFlags;

    public DispatchHolder trackSource;
    public Waiter trackInfo;

    public PlayerTrackContinuation(PlayerManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the outcome and sets the sign bit of resultFlags. It then re-enters
        // getOrCreatePlayer with two null arguments and this frame.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.getOrCreatePlayer(null, null, this);
    }
}
