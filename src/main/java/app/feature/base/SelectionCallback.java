/*
 * Turns three menu selections into no-argument callbacks that each send one fixed action object to
 * a PaywallViewModel. Index 0 sends ShareAction, index 1 sends SettingsAction and any other index
 * sends ReplayAction.
 */
package app.feature.base;

import app.mvi.BaseMviViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionCallback implements Function0 {
    public final int caseIndex;
    public final PaywallViewModel callback;

    public SelectionCallback(PaywallViewModel paywallViewModel, int i) {
        this.caseIndex = i;
        this.callback = paywallViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        // PaywallViewModel is a subtype of BaseMviViewModel, so sendAction is called through the
        // base type. Each branch returns Unit after sending.
        BaseMviViewModel baseMviViewModel = this.callback;
        switch (i) {
            case 0:
                baseMviViewModel.sendAction(ShareAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                baseMviViewModel.sendAction(SettingsAction.INSTANCE);
                return Unit.INSTANCE;
            default:
                baseMviViewModel.sendAction(ReplayAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
