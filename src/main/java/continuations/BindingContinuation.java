/*
 * Saved state for a suspended DispatchTarget.dispatch call. It records the result it is resumed
 * with and calls dispatch again with itself, so execution continues at the saved label.
 */
package continuations;

import handlers.DispatchTarget;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BindingContinuation extends ContinuationImpl {
    public final DispatchTarget delegate;
    public Object result;
    public int label;

    public BindingContinuation(DispatchTarget dispatchTarget, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = dispatchTarget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the callee this is a resume, and the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.dispatch(null, this);
    }
}
