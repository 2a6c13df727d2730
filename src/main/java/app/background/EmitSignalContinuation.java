/*
 * Saves the resume value for a FlowCollector's emit call, flags resultState, and calls emit again
 * on the same collector, passing null as the value and this object as the continuation.
 */
package app.background;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitSignalContinuation extends CoroutineContinuation {
    public Object result;
    public int resultState;
    public final FlowCollector this$0;

    public EmitSignalContinuation(FlowCollector flowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = flowMapper;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is set by this OR, so any value already held in the lower bits of
        // resultState stays intact.
        this.resultState |= Integer.MIN_VALUE;
        FlowCollector flowMapper = this.this$0;
        return flowMapper.emit(null, this);
    }
}
