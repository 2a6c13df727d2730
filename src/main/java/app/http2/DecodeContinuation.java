/*
 * Suspension frame for PlaybackCaption.decode that holds source, target, charset, a list of lines
 * and a length between steps. On resume it stores the value in result, ORs Integer.MIN_VALUE into
 * label and calls decode with four nulls and this frame.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;
import java.nio.charset.Charset;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class DecodeContinuation extends CoroutineContinuation {
    public Object source;
    public Object target;
    public Charset charset;
    public List lines;
    public long length;
    public Object result;
    public int label;

    public DecodeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaybackCaption.decode(null, null, null, null, this);
    }
}
