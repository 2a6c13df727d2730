/*
 * Holds the suspended progress of AutoPlayFilterCollector.emit, chained to the given Continuation.
 * On resume it keeps the value in result, flags state and re-enters emit with a null value and
 * this frame, returning emit's result.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import autoplay.AutoPlayFilterCollector;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final AutoPlayFilterCollector collector;

    public CollectContinuation(AutoPlayFilterCollector autoPlayFilterCollector, Continuation continuation) {
        super(continuation);
        this.collector = autoPlayFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; a state of 3 becomes 0x80000003.
        this.state |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
