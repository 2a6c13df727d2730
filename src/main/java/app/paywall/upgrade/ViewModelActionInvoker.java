/*
 * Turns a stored PaywallUpgradeViewModel into a no-argument callback whose effect depends on mode.
 * Modes 0, 2 and 3 all send SubscribeAction, and mode 1 sends ExternalCancellationRetryAction. Any
 * other value launches a ViewModelSuspendLambda instead of sending an action.
 */
package app.paywall.upgrade;

import androidx.lifecycle.a1;

import app.coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelActionInvoker implements Function0 {
    public final int mode;
    public final PaywallUpgradeViewModel viewModel;

    public ViewModelActionInvoker(PaywallUpgradeViewModel paywallUpgradeViewModel, int i) {
        this.mode = i;
        this.viewModel = paywallUpgradeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.sendAction(SubscribeAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.sendAction(ExternalCancellationRetryAction.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.sendAction(SubscribeAction.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.sendAction(SubscribeAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                {
                    PaywallUpgradeViewModel viewModel = this.viewModel;
                    // The same view model is given both to a1.k, whose result is passed as the
                    // first argument to CoroutineLauncher.launch, and to the
                    // ViewModelSuspendLambda that is launched.
                    CoroutineLauncher.launch(a1.k(viewModel), null, null, new ViewModelSuspendLambda(viewModel, null, 1), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
