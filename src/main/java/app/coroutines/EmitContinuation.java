/*
 * Resumption state for EventSink.emit, holding the sink, a label and the resume value.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollector sink;

    public EmitContinuation(FlowCollector eventSink, Continuation continuation) {
        super(continuation);
        this.sink = eventSink;
    }

    /**
     * Saves the resume value, sets the top bit of label, and re-enters sink.emit with a null value
     * and this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sink.emit(null, this);
    }
}
