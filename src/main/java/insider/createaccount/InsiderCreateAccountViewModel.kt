/*
 * Seeds the create-account screen state and turns screen events into navigation events. The
 * initial state carries four fixed promo items. handleAction casts each action to
 * InsiderCreateAccountEvent and sends one navigation event per case. Only LoggedIn does work
 * first: inside viewModelScope it stores an onboarding step through the acquisition or upgrade use
 * case, chosen by a saved-state flag, and then sends its navigation event.
 */
package insider.createaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.event.InsiderPromo
import app.mvi.BaseMviWithStateReducer
import app.mvi.UiAction
import com.priraro.lamarr.R
import insider.acquisition.SetInsiderAcquisitionStateUseCase
import insider.acquisition.SetInsiderUpgradeStateUseCase
import insider.createaccount.InsiderCreateAccountEvent.Close
import insider.createaccount.InsiderCreateAccountEvent.CreateAccount
import insider.createaccount.InsiderCreateAccountEvent.LoggedIn
import insider.createaccount.InsiderCreateAccountEvent.Login
import insider.onboarding.InsiderAcquisitionOnboardingState
import insider.onboarding.InsiderUpgradeOnboardingState
import kotlinx.coroutines.launch

internal class InsiderCreateAccountViewModel(
    savedStateHandle: SavedStateHandle,
    private val setInsiderAcquisitionStateUseCase: SetInsiderAcquisitionStateUseCase,
    private val setInsiderUpgradeStateUseCase: SetInsiderUpgradeStateUseCase,
) : BaseMviWithStateReducer<InsiderCreateAccountUiState, UiAction, CreateAccountAction>() {

    /**
     * Read once at construction from the saved-state key PARAM_IS_ACQUISITION; when the key is
     * absent the acquisition path is assumed.
     */
    private val isAcquisition: Boolean = savedStateHandle["PARAM_IS_ACQUISITION"] ?: true

    override fun getInitialState(): InsiderCreateAccountUiState {
        // Only the first promo highlights the brand name; the other three have none.
        return InsiderCreateAccountUiState(
            promoItems = listOf(
                InsiderPromo(
                    promoTextResId = R.string.insider_create_account_promo_read_economist,
                    highlightedResId = R.string.brand_name_highlight,
                ),
                InsiderPromo(
                    promoTextResId = R.string.insider_create_account_promo_add_shows,
                    highlightedResId = null,
                ),
                InsiderPromo(
                    promoTextResId = R.string.insider_create_account_promo_get_alerts,
                    highlightedResId = null,
                ),
                InsiderPromo(
                    promoTextResId = R.string.insider_create_account_promo_manage_preferences,
                    highlightedResId = null,
                ),
            ),
        )
    }

    /**
     * Every action must be an InsiderCreateAccountEvent, because any other UiAction fails the cast
     * with ClassCastException. Having no else branch, this when must cover every event case, so a
     * new event needs a branch here.
     */
    override fun handleAction(action: UiAction) = when (action as InsiderCreateAccountEvent) {
        LoggedIn -> {
            // launch returns at once; the store and the event run later in the coroutine and stop
            // if viewModelScope is cancelled first.
            viewModelScope.launch {
                // Acquisition flow: store the notifications consent onboarding step
                if (isAcquisition) {
                    // sendEvent is reached only after this call returns, so the onboarding step is
                    // stored before navigation is requested.
                    setInsiderAcquisitionStateUseCase(
                        onboardingState = InsiderAcquisitionOnboardingState.NOTIFICATIONS_CONSENT,
                    )
                    sendEvent(NavigateToOnboarding)
                }
                // Upgrade flow: store the insider hub onboarding step
                else {
                    setInsiderUpgradeStateUseCase.saveOnboardingState(
                        onboardingState = InsiderUpgradeOnboardingState.SHOW_INSIDER_HUB,
                    )
                    sendEvent(NavigateToUpgrade)
                }
            }
            // Yields Unit so the Job from launch is not the value of handleAction's expression
            // body.
            Unit
        }

        Close -> sendEvent(CreateAccountCancel)

        // CreateAccount and Login send their navigation events straight away, without a coroutine
        // or any state change.
        CreateAccount -> sendEvent(NavigateToAuthWeb)

        Login -> sendEvent(NavigateToWebView)
    }
}
