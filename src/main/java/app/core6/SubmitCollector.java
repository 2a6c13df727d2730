/*
 * Holds the suspended progress of FlowCollector.emit, chained to the given Continuation. On resume
 * it stores the value in result, flags state and re-enters the collector's emit with a null value
 * and this frame.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class SubmitCollector extends ContinuationImpl {
    public Object result;
    public int state;
    public final FlowCollector collector;

    public SubmitCollector(FlowCollector actionCollector, Continuation continuation) {
        super(continuation);
        this.collector = actionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
