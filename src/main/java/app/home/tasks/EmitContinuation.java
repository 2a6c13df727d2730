/*
 * Holds the suspended state of a FlowOperatorCollector.emit call. On resume it stores the result,
 * sets the top bit of stateBits and calls emit again with a null value and this object as
 * continuation.
 */
package app.home.tasks;

import kotlin.coroutines.Continuation;
import app.player.ui.FlowOperatorCollector;
import app.continuation2.CoroutineContinuation;

public final class EmitContinuation extends CoroutineContinuation {
    public int stateBits;

    public Object result;

    public final FlowOperatorCollector collector;

    public EmitContinuation(FlowOperatorCollector flowOperatorCollector0, Continuation continuation0) {
        super(continuation0);
        this.collector = flowOperatorCollector0;
    }

    @Override  // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        this.stateBits |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
