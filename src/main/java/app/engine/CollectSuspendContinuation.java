/*
 * Saved state for a suspended MultiFlowCollector.emit call: on resumption it keeps the delivered
 * value in result and calls emit again with null and itself.
 */
package app.engine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final FlowCollector collector;

    public CollectSuspendContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks labelState as a resumption before re-entry.
        this.labelState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
