/*
 * Resumes a FlowCollector's suspended emit: it stores the value it was resumed with in result,
 * marks label, and calls emit again, passing itself as the continuation.
 */
package app.init;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContinuationWrapper extends CoroutineContinuation {
    public int label;
    public Object result;

    public ContinuationWrapper(FlowCollector actionCollector, Continuation continuation) {
        super(continuation);
        this.collector = actionCollector;
    }

    public final FlowCollector collector;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null; the resumed value travels in result instead, and whatever
        // emit returns goes straight back to the caller.
        return collector.emit(null, this);
    }
}
