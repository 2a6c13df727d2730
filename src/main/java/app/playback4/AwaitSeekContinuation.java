/*
 * Saved state for a suspended MediaSessionManager.awaitSeek call: label tracks progress, and
 * result receives the resumption value.
 */
package app.playback4;

import app.continuation2.CoroutineContinuation;

public final class AwaitSeekContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final MediaSessionManager outer;

    public AwaitSeekContinuation(MediaSessionManager mediaSessionManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = mediaSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping its lower bits, then calls awaitSeek again, passing
        // this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.awaitSeek(this);
    }
}
