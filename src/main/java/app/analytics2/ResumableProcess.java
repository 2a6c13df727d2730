/*
 * Carries a suspended InvocationManager.processSuspend call. invokeSuspend stores the incoming
 * result, sets the label's top bit and calls processSuspend again, passing null and this object.
 */
package app.analytics2;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;
import app.misc.InvocationManager;

public final class ResumableProcess
        extends CoroutineContinuation {
    public Object result;
    public int label;
    public final InvocationManager manager;

    public ResumableProcess(InvocationManager manager, Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return manager.processSuspend(null, this);
    }
}
