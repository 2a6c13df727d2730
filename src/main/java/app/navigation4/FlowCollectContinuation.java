/*
 * Resume object for a FlowCollector. It saves the resumed value in result, sets label's sign bit
 * and calls emit on the stored collector again, passing a null value and itself.
 */
package app.navigation4;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowCollector collector;
    public int label;
    public Object result;

    public FlowCollectContinuation(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE leaves the low bits intact, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
