/*
 * Suspended state for FlowCollector.emit, built like EmitContinuation: resuming stores the result
 * in value, ORs Integer.MIN_VALUE into label so its lower bits survive, and calls emit on the held
 * collector with null and this object.
 */
package analytics4;

import app.continuation2.CoroutineContinuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

/**
 * State machine for {@link ActionCollector#emit}.
 */
public final class FlowEmitState extends CoroutineContinuation {
    public Object value;
    public int            label;
    public final FlowCollector collector;

    public FlowEmitState(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
