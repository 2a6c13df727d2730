/*
 * Continuation state for a suspending emit on the stored emitter, keeping the resume result, a
 * saved collector and a state word.
 */
package app.io2;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends CoroutineContinuation {
    public Object result;

    public FlowCollector collector;
    public int state;

    public final FlowCollector emitter;

    public FlowEmitContinuation(FlowCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set in state before emit is re-entered with a null value and this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
