/*
 * Holds the paused state of a FlowCollector.emit call; on resume it stores the result, sets the
 * sign bit of label and calls emit again on the same collector with a null value and itself.
 */
package app.coroutine5;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends CoroutineContinuation {
    public int label;
    public final FlowCollector collector;
    public Object result;

    /**
     * Unlike the other classes in this package, it accepts any Continuation as its completion.
     */
    public EmitContinuation(FlowCollector flowOperatorCollector, Continuation $completion) {
        super($completion);
        this.collector = flowOperatorCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
