/*
 * Resume state for a FlowCollector's emit; each resume stores the incoming value in result, sets
 * the sign bit of state and calls emit on the saved collector with null and this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceEmitContinuation extends CoroutineContinuation {

    public int state;
    public final FlowCollector source;
    public Object result;

    public SourceEmitContinuation(FlowCollector source, Continuation arg2) {
        super(arg2);
        this.source = source;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.source.emit(null, this);
    }
}
