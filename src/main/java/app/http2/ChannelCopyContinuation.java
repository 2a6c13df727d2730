/*
 * Suspension frame for j4.y: it keeps a content object and a channel between steps. invokeSuspend
 * stores the resumed value in result, sets the sign bit of label, and calls j4.y again with null
 * arguments and this frame.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;
import app.http4.BodyContent;
import com.google.android.gms.internal.measurement.j4;
import kotlin.coroutines.Continuation;
import io.ktor.utils.io.m;

public final class ChannelCopyContinuation extends CoroutineContinuation {
    public BodyContent content;
    public m channel;
    public Object result;
    public int label;

    public ChannelCopyContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return j4.y(null, null, this);
    }
}
