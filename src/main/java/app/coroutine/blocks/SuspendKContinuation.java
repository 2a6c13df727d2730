/*
 * Resume state for remoteconfig4 TaskDispatcher.resolveReadPosition, which each resume re-enters
 * with null and this object.
 */
package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.remoteconfig4.TaskDispatcher;

public final class SuspendKContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final TaskDispatcher owner;

    public SuspendKContinuation(TaskDispatcher taskDispatcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taskDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The returned value, COROUTINE_SUSPENDED included, goes back to ContinuationImpl
        // unchanged.
        return this.owner.resolveReadPosition(null, this);
    }
}
