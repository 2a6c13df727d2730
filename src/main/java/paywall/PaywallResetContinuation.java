/*
 * Continuation for PaywallViewModel.redeemPromoCode. On resume it records the result, marks label
 * with the sign bit, and re-enters redeemPromoCode with a null second argument and itself.
 */
package paywall;

import app.continuation2.CoroutineContinuation;

public final class PaywallResetContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final PaywallViewModel this$0;

    public PaywallResetContinuation(PaywallViewModel paywallViewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = paywallViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PaywallViewModel.redeemPromoCode(this.this$0, null, this);
    }
}
