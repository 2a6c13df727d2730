/*
 * Saved state for a suspended StreamEmitter.emit call. On resume it stores the result and calls
 * emit again with itself as the continuation.
 */
package app.task;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitAllContinuation extends ContinuationImpl {
    public final FlowCollector flowCollector;
    public Object result;
    public int label;

    public EmitAllContinuation(FlowCollector streamEmitter, Continuation continuation) {
        super(continuation);
        this.flowCollector = streamEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the low bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.flowCollector.emit(null, this);
    }
}
