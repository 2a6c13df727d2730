package insider.createaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.event.InsiderPromo
import app.mvi.BaseMviViewModel
import app.mvi.UiAction
import app.mvi.UiState
import app.viewmodel.ServiceAdapter
import com.priraro.lamarr.R
import insider.acquisition.SetInsiderAcquisitionStateUseCase
import insider.onboarding.InsiderAcquisitionOnboardingState
import insider.onboarding.InsiderUpgradeOnboardingState
import kotlinx.coroutines.launch

internal class InsiderCreateAccountViewModel(
    savedStateHandle: SavedStateHandle,
    private val setInsiderAcquisitionStateUseCase: SetInsiderAcquisitionStateUseCase,
    private val setInsiderUpgradeStateUseCase: ServiceAdapter,
) : BaseMviViewModel() {

    /**
     * When the argument is absent, the screen runs the acquisition flow.
     */
    private val isAcquisition: Boolean = savedStateHandle["PARAM_IS_ACQUISITION"] ?: true

    override fun getInitialState(): UiState {
        // Only the first promo carries the brand logo; the other three have none.
        return InsiderCreateAccountUiState(
            promoItems = listOf(
                InsiderPromo(
                    title = R.string.insider_create_account_promo_read_economist,
                    logo = R.string.brand_name_highlight,
                ),
                InsiderPromo(
                    title = R.string.insider_create_account_promo_add_shows,
                    logo = null,
                ),
                InsiderPromo(
                    title = R.string.insider_create_account_promo_get_alerts,
                    logo = null,
                ),
                InsiderPromo(
                    title = R.string.insider_create_account_promo_manage_preferences,
                    logo = null,
                ),
            ),
        )
    }

    /**
     * An action that is not an InsiderCreateAccountEvent makes this cast throw.
     */
    override fun handleAction(action: UiAction) = when (action as InsiderCreateAccountEvent) {
        ArticleCardTitles -> {
            viewModelScope.launch {
                // Acquisition flow: store the notifications consent onboarding step
                if (isAcquisition) {
                    setInsiderAcquisitionStateUseCase(
                        onboardingState = InsiderAcquisitionOnboardingState.NOTIFICATIONS_CONSENT,
                    )
                    // Sent only after the save call returns, so if saving throws, no navigation
                    // event goes out.
                    sendEvent(AggregateMetrics)
                }
                // Upgrade flow: store the insider hub onboarding step
                else {
                    setInsiderUpgradeStateUseCase.saveOnboardingState(
                        onboardingState = InsiderUpgradeOnboardingState.SHOW_INSIDER_HUB,
                    )
                    // Upgrade runs follow the same order: save first, then the event.
                    sendEvent(ArticleFragment)
                }
            }
            // Makes this branch yield Unit instead of the launched Job.
            Unit
        }

        CrashSession -> sendEvent(AppComponent)

        AudioRelationLoader -> sendEvent(CollectionAdapter)
    }
}
