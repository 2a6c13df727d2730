/*
 * Resume state for a FlowCollector's emit: on resume it stores the value, sets label's sign bit
 * and calls emit again with null and itself.
 */
package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class SuspendEmitContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final FlowCollector owner;

    public SuspendEmitContinuation(FlowCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.owner = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The value passed is always null, whatever was emitted first.
        return this.owner.emit(null, this);
    }
}
