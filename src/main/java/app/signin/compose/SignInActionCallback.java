/*
 * Sends one of three fixed actions to the token-exchange view model when invoked, and returns Unit
 * so it fits Function0. Variant 0 sends the primary-button action, 1 the secondary-button action,
 * and any other value the dismiss action.
 */
package app.signin.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tokenexchange.DismissAction;
import tokenexchange.PrimaryButtonAction;
import tokenexchange.SecondaryButtonAction;
import signin.tokenexchange.TokenExchangeViewModel;

public final class SignInActionCallback implements Function0 {
    public final int variant;
    public final TokenExchangeViewModel viewModel;

    public SignInActionCallback(TokenExchangeViewModel tokenExchangeViewModel, int variant) {
        this.variant = variant;
        this.viewModel = tokenExchangeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                TokenExchangeViewModel tokenExchangeViewModel = this.viewModel;
                tokenExchangeViewModel.sendAction(PrimaryButtonAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                TokenExchangeViewModel tokenExchangeViewModel2 = this.viewModel;
                tokenExchangeViewModel2.sendAction(SecondaryButtonAction.INSTANCE);
                return Unit.INSTANCE;
            // Any variant other than 0 or 1 lands here, so an unexpected value dismisses instead
            // of throwing.
            default:
                TokenExchangeViewModel tokenExchangeViewModel3 = this.viewModel;
                tokenExchangeViewModel3.sendAction(DismissAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
