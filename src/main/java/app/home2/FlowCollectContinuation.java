/*
 * Holds the resume state of a suspending FilteringCollector.emit call. invokeSuspend stores the
 * result, flags the label and re-enters emit with itself.
 */
package app.home2;

import app.article.ui3.FilteringCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public final FilteringCollector collector;
    public Object result;

    public FlowCollectContinuation(FilteringCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended emit
        this.label |= Integer.MIN_VALUE;
        // The value argument is null on resumption; the collector and the saved label in this
        // object carry the state.
        return this.collector.emit(null, this);
    }
}
