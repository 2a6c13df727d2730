/*
 * Keeps the state of a suspended emit on a FlowCollector: the resume result and a label.
 * invokeSuspend stores the result, sets the label's sign bit and calls emit again on the same
 * collector with null and this continuation.
 */
package explore;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

// Continuation for method: FlowStepCollector.emit
public final class EmitContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final FlowCollector collector;
    @Override
    public final Object invokeSuspend(Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return collector.emit(null, this); }

    public EmitContinuation(FlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

}
