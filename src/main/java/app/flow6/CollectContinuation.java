/*
 * Suspension frame around a kotlinx FlowCollector: resuming stores the result, sets the sign bit
 * of state and calls emit on the collector with a null value and this frame.
 */
package app.flow6;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends CoroutineContinuation {
    public final FlowCollector emitter;
    public Object result;
    public int state;

    public CollectContinuation(FlowCollector actionCollector, Continuation continuation) {
        super(continuation);
        this.emitter = actionCollector;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // emit's return is passed back unchanged.
        return this.emitter.emit(null, this);
    }
}
