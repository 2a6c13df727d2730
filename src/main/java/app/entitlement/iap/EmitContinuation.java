/*
 * Resume state for FlowMapper.emit, built on a plain kotlin Continuation: invokeSuspend saves the
 * result, sets the sign bit of label without touching its lower bits, and re-enters emit with a
 * null value and itself.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;
import app.continuation4.FlowMapper;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final FlowMapper mapper;

    public EmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
