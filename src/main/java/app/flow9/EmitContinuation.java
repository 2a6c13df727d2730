/*
 * Continuation that stores a resumption result and re-enters the collector's emit with itself.
 */
package app.flow9;

import app.continuation2.CoroutineContinuation;
import app.continuation4.FlowMapper;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final FlowMapper collector;

    public EmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit, with the lower label bits kept, marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
