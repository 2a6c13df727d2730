/*
 * Suspension frame for FilteringCollector.emit; FilteringCollector is the wrapper that
 * SettingsFlow puts around downstream collectors.
 */
package app.articledetail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {

    public Object result;

    public int resultState;

    public final FilteringCollector collector;

    public FlowEmitContinuation(FilteringCollector filteringCollector, Continuation continuation) {
        super(continuation);
        this.collector = filteringCollector;
    }

    /**
     * On resume it flags resultState with the sign bit and re-enters emit with a null value and
     * this frame.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
