/*
 * Handles the two upgrade onboarding actions the same way. Each one starts saving its upgrade
 * state and sends a close event that carries that same state.
 */
package insider.onboarding.upgrade

import androidx.lifecycle.viewModelScope
import insider.onboarding.InsiderUpgradeOnboardingState as UpgradeStep
import app.mvi.BaseMviWithStateReducer
import app.mvi.UiState
import app.mvi.ViewAction
import insider.acquisition.SetInsiderUpgradeStateUseCase
import kotlinx.coroutines.launch

class InsiderUpgradeOnboardingViewModel(
    private val setInsiderUpgradeStateUseCase: SetInsiderUpgradeStateUseCase,
) : BaseMviWithStateReducer<UiState, ViewAction, InsiderUpgradeOnboardingEvent>() {
    override fun getInitialState(): UiState = InsiderUpgradeOnboardingState

    override fun handleAction(action: ViewAction) {
        // Any ViewAction that is not an InsiderUpgradeOnboardingAction makes this cast throw
        // ClassCastException.
        val typedAction = action as InsiderUpgradeOnboardingAction
        when (typedAction) {
            CompleteUpgradeAction -> {
                val step = UpgradeStep.COMPLETE
                // launch returns at once, so the close event below is sent before the use case
                // finishes. The write is cancelled if the view model is cleared first.
                viewModelScope.launch {
                    setInsiderUpgradeStateUseCase(step)
                }
                sendEvent(ActionClose(step))
            }
            ShowCymeDexAction -> {
                val step = UpgradeStep.SHOW_INSIDER_HUB
                viewModelScope.launch {
                    setInsiderUpgradeStateUseCase(step)
                }
                sendEvent(ActionClose(step))
            }
        }
    }
}
