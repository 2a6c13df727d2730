/*
 * Holds the resume state for a suspended FlowCollector emit. invokeSuspend stores the value it was
 * resumed with, sets the sign bit of label and calls emit again, passing itself as the
 * continuation.
 */
package app.navigation2;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends CoroutineContinuation {

    public final FlowCollector flow;
    public Object result;
    public int label;

    public CollectContinuation(FlowCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit keeps the low bits, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
