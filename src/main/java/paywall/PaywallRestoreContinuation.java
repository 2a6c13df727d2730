/*
 * Continuation for PaywallViewModel.observeStoreState. Its constructor accepts a plain
 * Continuation as the completion. Resuming stores the result, sets the sign bit of label to show
 * re-entry, and calls observeStoreState again.
 */
package paywall;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class PaywallRestoreContinuation extends CoroutineContinuation {
    public int label;
    public final PaywallViewModel this$0;
    public Object result;

    public PaywallRestoreContinuation(PaywallViewModel paywallViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = paywallViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PaywallViewModel.observeStoreState(this.this$0, this);
    }
}
