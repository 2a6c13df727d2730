/*
 * Resumable frame around FlowCollector.emit: invokeSuspend saves the incoming value, then calls
 * emit again on the held collector with a null item and this frame.
 */
package app.allshows;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public EmitContinuationB(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // ORing MIN_VALUE flips just the top bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
