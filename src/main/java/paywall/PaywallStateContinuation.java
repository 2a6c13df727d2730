/*
 * Continuation for PaywallViewModel.fetchEntitlements. Resuming stores the incoming result, sets
 * the sign bit of label so the function knows it is re-entered, and calls fetchEntitlements with
 * itself.
 */
package paywall;

import app.continuation2.CoroutineContinuation;

public final class PaywallStateContinuation extends CoroutineContinuation {
    public int label;
    public final PaywallViewModel this$0;
    public Object result;

    public PaywallStateContinuation(PaywallViewModel paywallViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = paywallViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PaywallViewModel.fetchEntitlements(this.this$0, this);
    }
}
