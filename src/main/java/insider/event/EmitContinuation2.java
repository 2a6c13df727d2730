/*
 * Holds the suspended state of a FlowCollector.emit call: the last resumed result, plus label,
 * collector and index slots for its state machine. On resume, invokeSuspend records the result,
 * flags the label and re-enters emit on the stored collector, passing itself as the continuation.
 */
package insider.event;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation2 extends CoroutineContinuation {
    public Object result;
    public final FlowCollector stateCollector;

    public FlowCollector collector;
    public int index;
    public int label;

    public EmitContinuation2(FlowCollector stateCollector, Continuation continuation) {
        super(continuation);
        this.stateCollector = stateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the state machine in emit
        this.label |= Integer.MIN_VALUE;
        return this.stateCollector.emit(null, this);
    }
}
