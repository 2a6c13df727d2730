/*
 * Resume state for emit on the held ValueCollector. Each invokeSuspend records obj, sets the sign
 * bit of label and returns emit(null, this) without wrapping it.
 */
package app.podcast3;

import flows.ValueCollector;

public final class EmitPContinuation extends ff1.c_2 {
    public final ValueCollector collector;
    public int label;
    public Object result;

    public EmitPContinuation(ValueCollector collector, df1.a_2 continuation) {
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
