/*
 * Resumption state for the collector's emit: on resume it stores the result and calls emit again,
 * passing itself.
 */
package app.flow9;

import app.continuation2.CoroutineContinuation;
import app.continuation4.FlowMapper;
import kotlin.coroutines.Continuation;

public final class EmitSuspendContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final FlowMapper collector;

    public EmitSuspendContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE flags the re-entry as a resume without losing the saved state
        // index.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
