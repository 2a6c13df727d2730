/*
 * Resume state for dispatch22 DispatchHolder.runTask: each resume saves the value in result, flags
 * label and re-enters runTask with itself.
 */
package app.effect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch22.DispatchHolder;

public final class SuspendYContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final DispatchHolder owner;

    public SuspendYContinuation(DispatchHolder dispatchHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dispatchHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 2 becomes 0x80000002; only the sign bit is added.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTask(this);
    }
}
