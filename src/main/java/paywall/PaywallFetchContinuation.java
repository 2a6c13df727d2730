/*
 * Continuation for PaywallViewModel.checkMarketingCardsExperiment. Resuming stores the result,
 * sets the sign bit of label to mark re-entry, and calls the method back with null for both
 * leading arguments.
 */
package paywall;

import java.util.List;

import app.continuation2.CoroutineContinuation;
import app.paywall4.PaywallType;

public final class PaywallFetchContinuation extends CoroutineContinuation {
    /**
     * extractUserEntitlements, list and type are neither set nor read in this class; only label
     * and result change on resume.
     */
    public boolean extractUserEntitlements;
    public List list;
    public int label;
    public Object result;
    public PaywallType type;
    public final PaywallViewModel viewModel;

    public PaywallFetchContinuation(PaywallViewModel $receiver, CoroutineContinuation $completion) {
        super($completion);
        this.viewModel = $receiver;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkMarketingCardsExperiment(null, null, this);
    }
}
