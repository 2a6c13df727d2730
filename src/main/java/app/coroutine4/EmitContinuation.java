/*
 * Carries the resume state of a suspended FlowCollector emit call and, when resumed, calls emit
 * again with itself as the continuation.
 */
package app.coroutine4;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends CoroutineContinuation {

    public final FlowCollector owner;

    public Object result;

    public int label;

    public EmitContinuation(FlowCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Sets only the sign bit, so the lower bits of label stay unchanged.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
