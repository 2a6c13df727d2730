/*
 * Suspension frame for PlaybackCaption.readLine that keeps a BodyContent and a t channel between
 * steps. invokeSuspend saves the resumed value, sets label's sign bit and calls readLine with five
 * nulls and this frame.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;
import app.http4.BodyContent;
import kotlin.coroutines.Continuation;

public final class ReadLineContinuation extends CoroutineContinuation {
    public BodyContent content;
    public io.ktor.utils.io.t channel;
    public Object result;
    public int label;

    public ReadLineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaybackCaption.readLine(null, null, null, null, null, this);
    }
}
