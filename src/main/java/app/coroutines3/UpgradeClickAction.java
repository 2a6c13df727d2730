/*
 * A no-argument click callback tied to one PaywallUpgradeViewModel. The variant fixed at
 * construction decides whether it dispatches an action to the view model or starts work in its
 * scope.
 */
package app.coroutines3;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pi1.CoroutineLauncher;

public final class UpgradeClickAction implements Function0 {
    // Selects which action is sent to the view model.
    public final int variant;
    public final PaywallUpgradeViewModel viewModel;

    public UpgradeClickAction(PaywallUpgradeViewModel paywallUpgradeViewModel, int i) {
        this.variant = i;
        this.viewModel = paywallUpgradeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0, 2 and 3 all dispatch upgradeClick, and variant 1 dispatches backClick. Each
        // returns Unit right after the dispatch.
        switch (this.variant) {
            case 0:
                this.viewModel.dispatch(AuthDebugIapsScreenKt.upgradeClick);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.dispatch(BackIconButtonPreviews.backClick);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.dispatch(AuthDebugIapsScreenKt.upgradeClick);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.dispatch(AuthDebugIapsScreenKt.upgradeClick);
                return Unit.INSTANCE;
            default:
                PaywallUpgradeViewModel paywallUpgradeViewModel = this.viewModel;
                // Any variant from 4 up, or below 0, launches an ArticleLambda on the view model's
                // scope instead of dispatching, and returns without waiting for it.
                CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(paywallUpgradeViewModel), null, null, new ArticleLambda(paywallUpgradeViewModel, null, 1), 3);
                return Unit.INSTANCE;
        }
    }
}
