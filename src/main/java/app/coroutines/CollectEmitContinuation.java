/*
 * Second resumption state for EventSink.emit, keeping the sink, a label and the resume value.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollector sink;

    public CollectEmitContinuation(FlowCollector eventSink, Continuation continuation) {
        super(continuation);
        this.sink = eventSink;
    }

    /**
     * Stores the resume value, marks label's top bit, and calls sink.emit again with null and this
     * object as continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sink.emit(null, this);
    }
}
