/*
 * Resume state for ActionHandler.collectFlowSuspend; on resume it saves the value, sets label's
 * sign bit and calls that method again with itself.
 */
package app.continuation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch2.ActionHandler;

public final class SuspendPContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final ActionHandler owner;

    /**
     * The parent continuation goes to ContinuationImpl, which resumes it when this step finishes
     * with a value.
     */
    public SuspendPContinuation(ActionHandler actionHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = actionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectFlowSuspend(this);
    }
}
