/*
 * Suspension frame for PlaybackCaption.receive that keeps the HttpResponseBase and a t channel
 * across suspensions. On resume it stores result, flags label with Integer.MIN_VALUE and re-enters
 * receive with five nulls and this frame.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;
import app.http.response.HttpResponseBase;
import kotlin.coroutines.Continuation;

public final class ReceiveContinuation extends CoroutineContinuation {
    public HttpResponseBase response;
    public io.ktor.utils.io.t channel;
    public Object result;
    public int label;

    public ReceiveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaybackCaption.receive(null, null, null, null, null, this);
    }
}
