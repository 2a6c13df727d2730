/*
 * Keeps the suspended state of Emitter.emit. On resumption it records the result and calls emit
 * again with itself so the call can continue.
 */
package flow;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitOwnerContinuationB extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector emitter;

    public EmitOwnerContinuationB(FlowCollector emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the re-entry by setting the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
