/*
 * Holds the resumption state for a ForwardingCollector.emit call. The collector field is kept
 * alongside the result and label until emit is re-entered.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitOwnerContinuationC extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector owner;
    public FlowCollector collector;

    public EmitOwnerContinuationC(FlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit must be set before emit runs, because it is what separates this object from
        // a new call.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
