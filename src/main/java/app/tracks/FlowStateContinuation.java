/*
 * Resume state for Wrapper.runSuspend, which takes only a continuation; invokeSuspend stores the
 * value and re-enters the method with this object.
 */
package app.tracks;

import app.network3.Wrapper;

public final class FlowStateContinuation extends coroutines.ContinuationBase {
    public Object result;
    /**
     * State 5 becomes -2147483643 after the OR below; the low 31 bits still read 5.
     */
    public int label;
    public final Wrapper this$0;

    public FlowStateContinuation(Wrapper wrapper, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = wrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runSuspend(this);
    }
}
