/*
 * Minimal resume state for a suspended emit on a flow collector: only a label and the resume
 * value, with no saved locals.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FirstEmitContinuation extends CoroutineContinuation {
    public int label;
    public final FlowCollector owner;
    public Object result;

    public FirstEmitContinuation(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit; the lower 31 bits of label stay as they were.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
