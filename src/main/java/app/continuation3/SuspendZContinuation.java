/*
 * Resume state for DispatchHolder.evaluatePromptState, which is called again with this object each
 * time the coroutine resumes.
 */
package app.continuation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch2.DispatchHolder;

public final class SuspendZContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final DispatchHolder owner;

    public SuspendZContinuation(DispatchHolder dispatchHolderVar, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dispatchHolderVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes: label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.evaluatePromptState(this);
    }
}
