/*
 * Holds the resume state of a suspending Collector.emit call. When resumed, it re-enters emit with
 * itself so that the call continues from its saved label.
 */
package app.home2;

import app.flow.Collector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final Collector collector;
    public Object result;

    public EmitContinuation(Collector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended emit
        this.label |= Integer.MIN_VALUE;
        // The value argument is null on resumption; the resumed emit works from the state kept in
        // this object.
        return this.collector.emit(null, this);
    }
}
