/*
 * Keeps transferPrimaryPlayer's working values while it waits, and hands the awaited outcome back
 * to it through invokeSuspend.
 */
package app.playback2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for PlayerManager.transferPrimaryPlayer; spills the media id and the two
// PlayerController slots across suspension.
public final class MediaSourceContinuation extends ContinuationImpl {

    public String mediaId;

    public PlayerController nextSource;

    public PlayerController previousSource;

    public Object result;

    public final PlayerManager owner;

    public int resultFlags;

    public MediaSourceContinuation(PlayerManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The outcome is stored and the sign bit of resultFlags is set before re-entry.
        // transferPrimaryPlayer is then called with a null id and this frame, and the set bit
        // marks the call as a resumption rather than a fresh start.
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.transferPrimaryPlayer(null, this);
    }
}
