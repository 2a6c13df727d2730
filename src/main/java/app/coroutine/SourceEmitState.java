/*
 * Frame for resuming emit on any FlowCollector rather than one concrete collector type;
 * invokeSuspend saves the result, marks label with Integer.MIN_VALUE, so a stored step of 2 reads
 * as 0x80000002, and calls emit(null, this) on the held collector.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceEmitState extends ContinuationImpl {
    public int label;
    public final FlowCollector this_;
    public Object value;

    public SourceEmitState(FlowCollector functionCollector, Continuation continuation) {
        super(continuation);
        this.this_ = functionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.emit(null, this);
    }
}
