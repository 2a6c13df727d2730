package app.effect;

import app.continuation2.c_2;
import app.dispatch22.DispatchHolder;

public final class SuspendYContinuation extends c_2 {

    public int label;
    public Object result;
    public final DispatchHolder owner;

    public SuspendYContinuation(DispatchHolder dispatchHolder, c_2 continuation) {
        super(continuation);
        this.owner = dispatchHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on resume. The lower 31 label bits stay unchanged before runTask is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTask(this);
    }
}
