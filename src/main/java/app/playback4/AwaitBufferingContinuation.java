/*
 * Saved state for a suspended MediaSessionManager.awaitBuffering call: label records how far the
 * call has progressed, and result receives the value delivered when it resumes.
 */
package app.playback4;

import app.continuation2.CoroutineContinuation;

public final class AwaitBufferingContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final MediaSessionManager outer;

    public AwaitBufferingContinuation(MediaSessionManager mediaSessionManager, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = mediaSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then re-enters awaitBuffering with
        // this same object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.awaitBuffering(this);
    }
}
