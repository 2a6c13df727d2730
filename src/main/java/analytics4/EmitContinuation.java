/*
 * Resumes FlowCollector.emit: invokeSuspend saves the resumed result in value, sets the sign bit
 * of label without clearing its lower bits, and calls emit again with a null item and this object
 * as the continuation.
 */
package analytics4;

import kotlinx.coroutines.flow.FlowCollector;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends CoroutineContinuation {
    public int label;
    public final FlowCollector collector;
    public Object value;

    public EmitContinuation(FlowCollector collector, Continuation continuation) {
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
