/*
 * A suspension frame for the emit call of the stored collector: it keeps the value delivered on
 * resumption in result and calls emit again, passing itself as the continuation.
 */
package app.coroutines9;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class CollectContinuationK extends CoroutineContinuation {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public CollectContinuationK(FlowCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as resumed, which by the Kotlin coroutine
        // convention lets the callee continue this frame instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
