/*
 * Keeps the state of a suspended FlowSink.emit call. On resume, invokeSuspend stores the result
 * and calls emit again with a null value and this object, and it returns what emit returns.
 */
package app.home3;

import app.coroutine.FlowSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CueSession extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowSink sink;

    public CueSession(FlowSink flowSink, Continuation continuation) {
        super(continuation);
        this.sink = flowSink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.sink.emit(null, this);
    }
}
