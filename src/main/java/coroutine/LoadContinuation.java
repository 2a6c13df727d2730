/*
 * Holds the state of one suspended ComponentHolder.runSuspendTask call. On resumption it stores
 * the value, sets label's top bit and calls runSuspendTask(this).
 */
package coroutine;

import app.core3.ComponentHolder;

public final class LoadContinuation extends af1.c_2 {
    public final ComponentHolder owner;
    public int label;
    public Object result;

    public LoadContinuation(ComponentHolder componentHolder, af1.c_2 continuation) {
        super(continuation);
        this.owner = componentHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.runSuspendTask(this);
    }
}
