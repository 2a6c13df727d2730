/*
 * Resume point for MultiFlowCollector.emit. It records the result, sets the top bit of state
 * without touching the low bits, and calls emit again with a null value and itself.
 */
package coroutines2;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final FlowCollector emitter;

    public FlowEmitContinuation(FlowCollector collectorLogging, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.emitter = collectorLogging;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
