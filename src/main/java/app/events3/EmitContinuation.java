/*
 * Resume point for a FlowCollector's emit. invokeSuspend keeps the incoming value in labelBits,
 * sets the sign bit of result, and calls emit again with a null value and this object as the
 * continuation.
 */
package app.events3;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends CoroutineContinuation {
    public Object labelBits;
    public final FlowCollector owner;
    public int result;

    public EmitContinuation(FlowCollector flowOperatorCollector, Continuation continuation) {
        super(continuation);
        this.owner = flowOperatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.labelBits = obj;
        this.result |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
