package app.continuation3;

import app.continuation2.c_2;
import app.dispatch2.ActionHandler;

public final class SuspendPContinuation extends c_2 {

    public int label;
    public Object result;
    public final ActionHandler owner;

    public SuspendPContinuation(ActionHandler actionHandler, c_2 continuation) {
        super(continuation);
        this.owner = actionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Set the sign bit before collectFlowSuspend runs again. The OR leaves the lower 31 bits
        // of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectFlowSuspend(this);
    }
}
