/*
 * Resumable continuation that saves the value it is resumed with and calls the held collector's
 * emit again, passing itself.
 */
package app.player.state;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class QueueEmitContinuation extends CoroutineContinuation {
    public final FlowCollector collector;
    public Object result;
    public int flags;

    public QueueEmitContinuation(FlowCollector flowOperatorCollector, Continuation completion) {
        super(completion);
        this.collector = flowOperatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is ORed in; the lower bits of flags stay as they were.
        this.flags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
