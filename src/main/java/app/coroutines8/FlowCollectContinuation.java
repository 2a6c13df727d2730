/*
 * Resumption state for AppServiceHub.collect: invokeSuspend stores the delivered value in result
 * and calls collect again with this same object.
 */
package app.coroutines8;

import app.core3.AppServiceHub;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppServiceHub this$0;

    public FlowCollectContinuation(AppServiceHub outer, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit, the Kotlin coroutine marker that this continuation is being resumed
        // rather than newly passed in.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(this);
    }
}
