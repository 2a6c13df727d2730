/*
 * Keeps the suspended state of FlowEmitter.emit so that, when resumed, emit is entered again with
 * this object and continues from the point recorded in label.
 */
package app.persistence;

import app.flowutil.FlowEmitter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowEmitter this$0;

    public FlowEmitContinuation(FlowEmitter flowEmitter, Continuation completion) {
        super(completion);
        this.this$0 = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that this is a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
