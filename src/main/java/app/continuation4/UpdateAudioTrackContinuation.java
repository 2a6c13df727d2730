/*
 * Keeps the label and resume value while updateAudioTrack on a ProxyHolder is suspended, and calls
 * it again with a null first argument and this object.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.deeplink2.ProxyHolder;

public final class UpdateAudioTrackContinuation extends CoroutineContinuation {
    public int label;
    public final ProxyHolder owner;
    public Object result;

    public UpdateAudioTrackContinuation(ProxyHolder owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit without touching the other 31 bits of label.
        label |= Integer.MIN_VALUE;
        return owner.updateAudioTrack(null, this);
    }
}
