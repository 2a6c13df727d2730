/*
 * Carries the suspended state of DispatchHolder.resolveFirstValue, with the resume value in result
 * and the resume point in label.
 */
package audio.playback.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dispatch22.DispatchHolder;

public final class ResolveFirstValueContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DispatchHolder this$0;

    public ResolveFirstValueContinuation(DispatchHolder holder, ContinuationImpl completion) {
        super(completion);
        this.this$0 = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, then calls resolveFirstValue again
        // with null and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveFirstValue(null, this);
    }
}
