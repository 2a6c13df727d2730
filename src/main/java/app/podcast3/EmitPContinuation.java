/*
 * Resume state for emit on the held ValueCollector. Each invokeSuspend records obj, sets the sign
 * bit of label and returns emit(null, this) without wrapping it.
 */
package app.podcast3;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitPContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowCollector collector;
    public int label;
    public Object result;

    public EmitPContinuation(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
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
