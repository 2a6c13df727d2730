/*
 * Holds the state of one suspended AppTaskHandler.runTask call. On resumption it stores the value,
 * sets label's top bit and calls runTask(this) again.
 */
package coroutine;

import app.tasks6.AppTaskHandler;

public final class SuspendStepContinuation extends af1.c_2 {
    public final AppTaskHandler owner;
    public int label;
    public Object result;

    public SuspendStepContinuation(AppTaskHandler appTaskHandler, af1.c_2 continuation) {
        super(continuation);
        this.owner = appTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.runTask(this);
    }
}
