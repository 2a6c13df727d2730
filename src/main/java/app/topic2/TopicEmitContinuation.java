/*
 * Resume record for TopicFlowCollector.emit. On resume it stores the result and re-enters emit
 * with null as the value and itself as the continuation.
 */
package app.topic2;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class TopicEmitContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final TopicFlowCollector collector;

    public TopicEmitContinuation(TopicFlowCollector topicFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = topicFlowCollector;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with the sign bit and leaves its low state bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
