/*
 * Saves the suspended state of ForwardingCollector.emit, including the collector. When resumed, it
 * stores the outcome and re-enters emit with itself as the continuation.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitOwnerContinuationA extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector owner;
    public FlowCollector collector;

    public EmitOwnerContinuationA(FlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before emit is re-entered, which tells this resumption
        // apart from the first call that created the object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
