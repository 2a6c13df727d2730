/*
 * Suspend-state holder that re-enters the collector's emit when resumed.
 */
package app.newsletter;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final FlowCollector flow;

    public EmitContinuation(FlowCollector flowMapper, Continuation continuation) {
        super(continuation);
        this.flow = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of label, so the re-entered emit can
        // recognize this object as its own resumed state rather than a caller's continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
