/*
 * Continuation for PaywallViewModel.handleSuccessfulPurchase. Resuming stores the result, sets
 * label's sign bit to mark re-entry, and calls the handler again with a null purchase argument and
 * itself.
 */
package paywall;

import com.android.billingclient.api.Purchase;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class PurchaseContinuation extends CoroutineContinuation {
    public int label;
    /**
     * This class never sets or reads purchase; only label and result change on resume.
     */
    public Purchase purchase;
    public final PaywallViewModel this$0;
    public Object result;

    public PurchaseContinuation(PaywallViewModel paywallViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = paywallViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PaywallViewModel.handleSuccessfulPurchase(this.this$0, null, this);
    }
}
