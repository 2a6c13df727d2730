/*
 * Holds the resume state of a FlowCollector's emit call, so that the collector can pick up again
 * after a suspension.
 */
package app.tags;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector this$0;

    public EmitContinuation(FlowCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping the lower bits, before emit is called again with
        // null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
