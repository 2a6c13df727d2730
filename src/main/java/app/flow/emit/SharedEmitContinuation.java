/*
 * Resumption frame for a suspended Collector.emit call. It stores the incoming result, marks label
 * and re-enters emit on the held collector with itself.
 */
package app.flow.emit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SharedEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector sharedFlow;

    public SharedEmitContinuation(FlowCollector sharedFlow, Continuation continuation) {
        super(continuation);
        this.sharedFlow = sharedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, and the value passed to
        // emit is always null.
        this.label |= Integer.MIN_VALUE;
        return this.sharedFlow.emit(null, this);
    }
}
