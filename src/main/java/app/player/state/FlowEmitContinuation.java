/*
 * Continuation object that, when resumed, records the value it received and calls emit on the held
 * collector again, passing itself.
 */
package app.player.state;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends CoroutineContinuation {
    public final FlowCollector collector;
    public Object result;
    public int flags;

    public FlowEmitContinuation(FlowCollector flowOperatorCollector, Continuation completion) {
        super(completion);
        this.collector = flowOperatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is ORed in, the lower bits are kept, and then emit is re-entered with
        // a null value.
        this.flags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
