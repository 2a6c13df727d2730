/*
 * Resume point for MultiFlowCollector.emit. It records the result, sets the top bit of state
 * without touching the low bits, and calls emit again with a null value and itself.
 */
package coroutines2;

import app.collect.MultiFlowCollector;

public final class FlowEmitContinuation extends ff1.c_2 {
    public Object result;
    public int state;
    public final MultiFlowCollector emitter;

    public FlowEmitContinuation(MultiFlowCollector collectorLogging, df1.a_2 continuation) {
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
