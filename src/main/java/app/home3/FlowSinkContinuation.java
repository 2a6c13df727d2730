/*
 * Keeps the state of a suspended FilteringCollector.emit call. When the coroutine resumes,
 * invokeSuspend records the result and calls emit again with a null value and this object, so the
 * label and result fields carry state between the calls.
 */
package app.home3;

import app.articledetail.FilteringCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowSinkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FilteringCollector collector;

    public FlowSinkContinuation(FilteringCollector filteringCollector, Continuation continuation) {
        super(continuation);
        this.collector = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
