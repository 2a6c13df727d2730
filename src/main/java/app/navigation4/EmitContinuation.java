/*
 * Resume object for an app.foryou.work FlowCollector. It records the resumed value, sets label's
 * sign bit and calls emit again with a null value and itself.
 */
package app.navigation4;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ff1.c_2 {
    public final FlowCollector collector;
    public int label;
    public Object result;

    public EmitContinuation(FlowCollector flowCollector, df1.a_2 continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
