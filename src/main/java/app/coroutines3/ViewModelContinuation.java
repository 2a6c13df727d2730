/*
 * Suspension frame for the view model's handleUpgrade. On resume it stores the result, sets the
 * top bit of label and calls handleUpgrade$suspendImpl again with itself as the continuation.
 */
package app.coroutines3;

public final class ViewModelContinuation extends ff1.c_2 {
    public final PaywallUpgradeViewModel viewModel;
    public Object result;
    public int label;

    public ViewModelContinuation(PaywallUpgradeViewModel paywallUpgradeViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.viewModel = paywallUpgradeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, so the suspend body continues from label.
        this.label |= Integer.MIN_VALUE;
        return PaywallUpgradeViewModel.handleUpgrade$suspendImpl(this.viewModel, this);
    }
}
