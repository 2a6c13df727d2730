/*
 * Resumption frame for a suspended collector.emit call. On resume it stores the incoming value in
 * result, sets the resumed flag in label, and calls emit again with itself so that emit continues
 * from its saved state.
 */
package uz;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;

public final class ComposeEmitContinuation extends CoroutineContinuation {

    public final FlowCollector collector;
    public Object result;
    public int label;

    public ComposeEmitContinuation(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks a resumed call for the state machine
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
