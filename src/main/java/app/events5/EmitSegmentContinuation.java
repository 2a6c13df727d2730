/*
 * Resumption object for a suspended FlowMapper.emit call; on resume it saves the incoming value in
 * result, flags label's sign bit and re-enters emit passing null and itself.
 */
package app.events5;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;

public final class EmitSegmentContinuation extends CoroutineContinuation {
    public final FlowMapper collector;
    public int label;
    public Object result;

    public EmitSegmentContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object succeeded) {
        this.result = succeeded;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
