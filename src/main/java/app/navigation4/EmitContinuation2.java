/*
 * Resume object for a second app.foryou.work FlowCollector. It stores the resumed value, sets
 * label's sign bit and re-enters emit with null and itself.
 */
package app.navigation4;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowCollector collector;
    public int label;
    public Object result;

    public EmitContinuation2(FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
