/*
 * Saves the state of a suspended FlowMapper.emit call and re-enters emit with itself when resumed.
 */
package app.errorlog;

import app.sync.FlowMapper;

public final class EmitContinuation extends app.suspension.Continuation {
    public final FlowMapper emitter;
    public Object result;
    public int label;

    public EmitContinuation(FlowMapper mapper, app.continuation.Continuation continuation) {
        super(continuation);
        this.emitter = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit but keeps the low bits, so label 2 becomes Integer.MIN_VALUE | 2.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
