package app.bookmarks;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for a Collector's emit. Resuming records the result, flags label through its
 * top bit, and hands this object straight back to emit.
 */
public final class CollectEmitContinuation extends ContinuationImpl {
    public final FlowCollector collector;
    public Object result;
    public int label;

    public CollectEmitContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
