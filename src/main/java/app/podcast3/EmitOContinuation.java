/*
 * Resume state for a ValueCollector's emit. Each resume keeps obj in result, sets label's top bit
 * and calls emit with null and itself, passing its return value straight back.
 */
package app.podcast3;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitOContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowCollector collector;
    public int label;
    public Object result;

    public EmitOContinuation(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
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
