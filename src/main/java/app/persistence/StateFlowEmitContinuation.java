/*
 * Keeps the suspended state of StateFlowCollector.emit, which is called again with this object on
 * resume. L$0 keeps a FlowCollector between suspensions so it can still be reached after the
 * resume.
 */
package app.persistence;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateFlowEmitContinuation extends ContinuationImpl {
    public FlowCollector L$0;
    public int label;
    public Object result;
    public final StateFlowCollector this$0;

    public StateFlowEmitContinuation(StateFlowCollector stateFlowCollector, Continuation completion) {
        super(completion);
        this.this$0 = stateFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that this is a resumption of the saved frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
