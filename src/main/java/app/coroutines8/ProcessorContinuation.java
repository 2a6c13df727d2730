/*
 * Resumption state for TaggedHolder.fetchPaywallRequiredFlag: invokeSuspend stores the delivered
 * value in result and calls that method again, passing itself.
 */
package app.coroutines8;

import app.holder3.TaggedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaggedHolder this$0;

    public ProcessorContinuation(TaggedHolder outer, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks, by the Kotlin coroutine convention, that this object arrives on
        // resumption rather than as a new call.
        this.label = (this.label | Integer.MIN_VALUE);
        return this.this$0.fetchPaywallRequiredFlag(this);
    }
}
