/*
 * Holds the saved state of a suspended emit call on a flow collector, namely a state label, an
 * index, a pending collector and the value it was resumed with.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorEmitContinuation extends CoroutineContinuation {
    public int label;
    public final FlowCollector owner;
    public int savedIndex;
    public FlowCollector pendingState;
    public Object result;

    public CollectorEmitContinuation(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Only the sign bit is set, so a label of 1 becomes -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
