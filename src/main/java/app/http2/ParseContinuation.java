/*
 * Suspension frame for PlaybackCaption.parse that holds subject, source, target, state and an
 * entries list between steps. Resuming stores the value and sets the sign bit of label, so label 3
 * becomes Integer.MIN_VALUE + 3, then calls parse with seven nulls and this frame.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class ParseContinuation extends CoroutineContinuation {
    public Object subject;
    public Object source;
    public Object target;
    public Object state;
    public List entries;
    public Object result;
    public int label;

    public ParseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaybackCaption.parse(null, null, null, null, null, null, null, this);
    }
}
