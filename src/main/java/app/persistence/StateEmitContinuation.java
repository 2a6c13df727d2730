/*
 * Keeps the suspended state of MultiFlowCollector.emit. When resumed, it calls emit again with
 * itself so the collector continues from the recorded label instead of starting over.
 */
package app.persistence;

import app.collect.MultiFlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MultiFlowCollector this$0;

    public StateEmitContinuation(MultiFlowCollector multiFlowCollector, Continuation completion) {
        super(completion);
        this.this$0 = multiFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
