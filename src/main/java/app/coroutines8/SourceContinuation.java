/*
 * Resumption state for DispatchHolder.checkConsentPrompt: invokeSuspend records the delivered
 * value in result and calls checkConsentPrompt again, passing this same continuation.
 */
package app.coroutines8;

import app.dispatch26.DispatchHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DispatchHolder this$0;

    public SourceContinuation(DispatchHolder outer, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit, which by Kotlin coroutine convention tells the method it is being
        // resumed.
        this.label = (this.label | Integer.MIN_VALUE);
        return this.this$0.checkConsentPrompt(this);
    }
}
