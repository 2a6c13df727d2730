/*
 * Resumes PaywallUpgradeViewModel.fetchEntitlements: on each resume it keeps the delivered value
 * in result, sets the top bit of label, and calls fetchEntitlements again with itself as the
 * continuation.
 */
package app.paywall.upgrade;

import app.continuation2.CoroutineContinuation;

public final class ViewModelContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final PaywallUpgradeViewModel viewModel;

    public ViewModelContinuation(PaywallUpgradeViewModel viewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE changes only the sign bit; for example, label 2 becomes
        // -2147483646, and its low 31 bits still read 2.
        this.label |= Integer.MIN_VALUE;
        return PaywallUpgradeViewModel.fetchEntitlements(this.viewModel, this);
    }
}
