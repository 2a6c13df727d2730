/*
 * Suspension frame for c4_2.c that carries a StringBuilder and a Charset between steps.
 * invokeSuspend saves the resumed value, sets the top bit of label, and calls c4_2.c with three
 * nulls and this frame.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;
import com.google.android.gms.internal.measurement.c4_2;
import kotlin.coroutines.Continuation;
import java.nio.charset.Charset;

public final class EncodeContinuation extends CoroutineContinuation {
    public StringBuilder builder;
    public Charset charset;
    public Object result;
    public int label;

    public EncodeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return c4_2.c(null, null, null, this);
    }
}
