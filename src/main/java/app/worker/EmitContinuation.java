/*
 * Holds the state of one suspended FlowMapper.emit call, including a saved AdTracker listener. On
 * resumption it re-enters emit with a null first argument and this object.
 */
package app.worker;

import app.continuation4.FlowMapper;

public final class EmitContinuation extends af1.c_2 {
    public final FlowMapper owner;
    public AdTracker listener;
    public int label;
    public Object result;

    public EmitContinuation(FlowMapper flowMapper, ye1.a_2 continuation) {
        super(continuation);
        this.owner = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
