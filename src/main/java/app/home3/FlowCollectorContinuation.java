/*
 * Keeps the state of a suspended FlowStepCollector.emit call. When the coroutine resumes,
 * invokeSuspend records the result and calls emit again with a null value and this object, so the
 * label and result fields carry state between the calls.
 */
package app.home3;

import app.coroutine.FlowStepCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStepCollector collector;

    public FlowCollectorContinuation(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
