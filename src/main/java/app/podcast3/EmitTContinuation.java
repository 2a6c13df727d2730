/*
 * Resume state for emit on a held ItemCollector. Each resume stores obj, sets label's sign bit and
 * returns emit(null, this) unwrapped.
 */
package app.podcast3;

public final class EmitTContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final kotlinx.coroutines.flow.FlowCollector collector;
    public int label;
    public Object result;

    public EmitTContinuation(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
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
