/*
 * Resumption state for TypedHolder.sendRequestInternal: invokeSuspend keeps the delivered value in
 * result and re-enters that method with this object.
 */
package app.coroutines8;

import app.core9.TypedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TypedHolder this$0;

    public LoaderContinuation(TypedHolder outer, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit follows the Kotlin coroutine convention that flags the continuation
        // as resuming, not fresh.
        this.label = (this.label | Integer.MIN_VALUE);
        return this.this$0.sendRequestInternal(this);
    }
}
