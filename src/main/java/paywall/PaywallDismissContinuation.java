/*
 * Continuation for PaywallViewModel.restorePurchases. Resuming saves the incoming result, flags
 * label with the sign bit to mark re-entry, and calls restorePurchases again with itself.
 */
package paywall;

import app.continuation2.CoroutineContinuation;

public final class PaywallDismissContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final PaywallViewModel this$0;

    public PaywallDismissContinuation(PaywallViewModel paywallViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = paywallViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PaywallViewModel.restorePurchases(this.this$0, this);
    }
}
