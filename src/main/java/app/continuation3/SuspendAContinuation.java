/*
 * Resume state for CrashSession.updateMinProgress, which is re-entered with false and this object
 * whenever the coroutine resumes.
 */
package app.continuation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendAContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final CrashSession owner;

    public SuspendAContinuation(CrashSession crashSession, Continuation continuation) {
        super(continuation);
        this.owner = crashSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit but keeps the low bits, so label 1 becomes 0x80000001 and the step
        // stays readable.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateMinProgress(false, this);
    }
}
