/*
 * Saved state for a suspended MediaSessionManager.awaitReady call: label records progress, and
 * result stores the value delivered at resumption.
 */
package app.playback4;

import app.continuation2.CoroutineContinuation;

public final class AwaitReadyContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final MediaSessionManager outer;

    public AwaitReadyContinuation(MediaSessionManager mediaSessionManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = mediaSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its sign bit, keeping the lower bits, and then re-enters awaitReady
        // with this object as the continuation argument.
        this.label |= Integer.MIN_VALUE;
        return this.outer.awaitReady(this);
    }
}
