/*
 * Minimal suspension frame for PlaybackCaption.processHeaders: only result and label are kept.
 * Resuming sets label's sign bit and calls processHeaders with five nulls and this frame.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class HeaderContinuation extends CoroutineContinuation {
    public Object result;
    public int label;

    public HeaderContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaybackCaption.processHeaders(null, null, null, null, null, this);
    }
}
