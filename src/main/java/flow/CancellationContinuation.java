/*
 * Captures the suspended state of DaoHolderF.collectFlow, including a saved Throwable, and
 * re-enters collectFlow when resumed.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancellationContinuation extends ContinuationImpl {
    public Throwable cause;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every other argument is null here, so anything collectFlow needs on resumption must come
        // from this object's fields.
        return DaoHolderF.collectFlow(null, null, null, this);
    }

    public CancellationContinuation(Continuation completion) {
        super(completion);
    }

}
