/*
 * Resume state for ComponentHolder.runSuspendTask: invokeSuspend records the incoming result, sets
 * the sign bit of label while leaving its lower bits unchanged, and calls runSuspendTask on the
 * stored holder with itself.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;
import app.core3.ComponentHolder;

public final class FetchContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final ComponentHolder holder;

    public FetchContinuation(ComponentHolder componentHolder, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.holder = componentHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.holder.runSuspendTask(this);
    }
}
