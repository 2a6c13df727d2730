/*
 * Resume state for emit on the held ValueCollector. Each resume stores obj, sets label's sign bit
 * and calls emit again with null and itself, returning its result unwrapped.
 */
package app.podcast3;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowCollector collector;
    public int label;
    public Object result;

    public EmitContinuation(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
