/*
 * Resume state for system TaskDispatcher.runSuspend, which is called again with this object each
 * time the coroutine resumes.
 */
package app.effect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.system.TaskDispatcher;

public final class SuspendOContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final TaskDispatcher owner;

    public SuspendOContinuation(TaskDispatcher taskDispatcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = taskDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before the call so runSuspend can read the resumed value from this object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(this);
    }
}
