/*
 * Resumes FlowMapper.emit with this continuation, passing null as its value, after storing the
 * incoming value in result.
 */
package app.flow5;

import app.events5.FlowMapper;

/**
 * Coroutine continuation for FlowMapper.emit().
 */
public final class EmitContinuation extends af1.c_2 {
    public Object result;
    public int state;
    public final FlowMapper collector;

    public EmitContinuation(FlowMapper collector, ye1.a_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Only the sign bit is set, so state 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
