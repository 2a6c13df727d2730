/*
 * Suspension frame for c4_2.x that keeps an ArticleSelections and a StringBuilder between steps.
 * Resuming stores the value, sets label's sign bit and calls c4_2.x with two nulls and this frame.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;
import com.google.android.gms.internal.measurement.c4_2;
import kotlin.coroutines.Continuation;

public final class TextBuildContinuation extends CoroutineContinuation {
    public ArticleSelections selections;
    public StringBuilder builder;
    public Object result;
    public int label;

    public TextBuildContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return c4_2.x(null, null, this);
    }
}
