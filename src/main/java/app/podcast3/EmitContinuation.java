/*
 * Resume state for emit on the held ValueCollector. Each resume stores obj, sets label's sign bit
 * and calls emit again with null and itself, returning its result unwrapped.
 */
package app.podcast3;

import flows.ValueCollector;

public final class EmitContinuation extends ff1.c_2 {
    public final ValueCollector collector;
    public int label;
    public Object result;

    public EmitContinuation(ValueCollector collector, df1.a_2 continuation) {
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
