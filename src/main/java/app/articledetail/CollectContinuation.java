/*
 * Suspension frame for AutoPlayFilterCollector.emit, holding the resumed result and the state
 * word.
 */
package app.articledetail;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import autoplay.AutoPlayFilterCollector;

public final class CollectContinuation extends ContinuationImpl {

    public Object result;

    public int resultState;

    public final AutoPlayFilterCollector collector;

    public CollectContinuation(AutoPlayFilterCollector autoPlayFilterCollector, Continuation continuation) {
        super(continuation);
        this.collector = autoPlayFilterCollector;
    }

    /**
     * Sets the sign bit of resultState, which marks a resumed frame rather than a fresh emission,
     * before calling emit again with a null value.
     */
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
