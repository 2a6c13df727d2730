/*
 * Resume state for a ValueCollector's emit. Each resume keeps obj in result, sets label's top bit
 * and calls emit with null and itself, passing its return value straight back.
 */
package app.podcast3;

import flows.ValueCollector;

public final class EmitOContinuation extends ff1.c_2 {
    public final ValueCollector collector;
    public int label;
    public Object result;

    public EmitOContinuation(ValueCollector collector, df1.a_2 continuation) {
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
