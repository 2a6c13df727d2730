/*
 * Stores the label and resume value of a suspended loadCurrentTrack on an AudioTrackLoader, then
 * restarts that method with itself as its continuation.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.playback.tracking.AudioTrackLoader;

public final class LoadCurrentTrackContinuation extends CoroutineContinuation {
    public int label;
    public final AudioTrackLoader owner;
    public Object result;

    public LoadCurrentTrackContinuation(AudioTrackLoader owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Adding the sign bit keeps the lower 31 bits intact, so 2 becomes -2147483646.
        label |= Integer.MIN_VALUE;
        return owner.loadCurrentTrack(this);
    }
}
