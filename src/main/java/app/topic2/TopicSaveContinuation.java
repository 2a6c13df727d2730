/*
 * Resume record for a FlowCollector's emit. On resume it stores the result and re-enters emit on
 * the same collector with null as the value and itself as the continuation.
 */
package app.topic2;

import kotlinx.coroutines.flow.FlowCollector;
import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class TopicSaveContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public TopicSaveContinuation(FlowCollector actionCollector, Continuation continuation) {
        super(continuation);
        this.collector = actionCollector;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the state bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
