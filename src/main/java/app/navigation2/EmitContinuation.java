/*
 * Resume state for a suspended FlowCollector emit. Each resume saves the incoming value in result,
 * sets the sign bit of label and re-enters emit with this object as the continuation.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends CoroutineContinuation {

    public final FlowCollector flow;
    public Object result;
    public int label;

    public EmitContinuation(FlowCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits of label survive the OR, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
