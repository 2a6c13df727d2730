/*
 * Continuation for AutoplayCollector.emit that wraps the caller's continuation, saves the resume
 * value and marks its label before calling emit again.
 */
package app.sync3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public EmitContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the emitted value, with this object as the continuation so its label
        // and result carry over.
        return collector.emit(null, this);
    }
}
