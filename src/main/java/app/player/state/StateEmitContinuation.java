/*
 * Continuation that keeps the value it is resumed with in result and then calls emit on the stored
 * collector once more, with itself as the continuation.
 */
package app.player.state;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateEmitContinuation extends CoroutineContinuation {
    public final FlowCollector collector;
    public Object result;
    public int flags;

    public StateEmitContinuation(FlowCollector flowOperatorCollector, Continuation completion) {
        super(completion);
        this.collector = flowOperatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        // emit receives null as its value, and whatever it returns is passed back unchanged.
        return this.collector.emit(null, this);
    }
}
