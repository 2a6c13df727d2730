/*
 * Continuation frame for FlowMapper.emit that keeps the resumed value and a label between
 * suspensions.
 */
package app.coroutines2;

import app.sync.FlowMapper;

public final class EmitContinuationS extends ff1.c_2 {
    public final FlowMapper collector;
    public Object result;
    public int label;

    public EmitContinuationS(FlowMapper flowMapper, df1.a_2 completion) {
        super(completion);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with the sign bit, then re-enters emit with this frame and a null value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
