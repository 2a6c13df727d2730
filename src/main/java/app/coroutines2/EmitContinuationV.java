/*
 * Continuation frame for FlowMapper.emit that stores the resumed value and label across
 * suspensions.
 */
package app.coroutines2;

import app.sync.FlowMapper;

public final class EmitContinuationV extends ff1.c_2 {
    public final FlowMapper collector;
    public Object result;
    public int label;

    public EmitContinuationV(FlowMapper flowMapper, df1.a_2 completion) {
        super(completion);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before emit is called again with a null value and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
