/*
 * Resume state for MultiNotificationHandler.runSuspendWork: each resume stores the value in
 * result, marks label and re-enters that method with this object.
 */
package app.continuation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.notify.MultiNotificationHandler;

public final class SuspendEContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final MultiNotificationHandler owner;

    public SuspendEContinuation(MultiNotificationHandler multiNotificationHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = multiNotificationHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with MIN_VALUE only adds the sign bit; the step number in the low bits survives.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspendWork(this);
    }
}
