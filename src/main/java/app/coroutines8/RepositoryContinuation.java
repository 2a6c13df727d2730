/*
 * Resumption state for MultiNotificationHandler.calculateTokenDesignAnswerResponse: invokeSuspend
 * stores the delivered value in result and re-enters that method with this object, leaving
 * savedInt as it is.
 */
package app.coroutines8;

import app.notify.MultiNotificationHandler;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public int savedInt;
    public Object result;
    public int label;
    public final MultiNotificationHandler this$0;

    public RepositoryContinuation(MultiNotificationHandler outer, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit set by the Kotlin coroutine convention so the called method sees a resuming
        // continuation.
        this.label = (this.label | Integer.MIN_VALUE);
        return this.this$0.calculateTokenDesignAnswerResponse(this);
    }
}
