/*
 * Drives the insider create-account screen on an MVI base. It seeds a fixed list of promo items
 * and turns each UI action into an event, saving onboarding progress first when the screen is
 * closed. The saved-state flag decides which store is written and which completion event follows.
 */
package app.createaccount.callbacks

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.airship.ActionHandler
import app.broadcast.PromoItem
import app.core2.DelegatingHandler
import app.mvi.BaseMviViewModel
import app.onboarding.CategoryType
import app.onboarding.UpgradeStep
import com.priraro.lamarr.R
import kotlinx.coroutines.launch

class InsiderUpgradeViewModel(
    savedStateHandle: SavedStateHandle,
    private val setInsiderAcquisitionStateUseCase: ActionHandler,
    private val setInsiderUpgradeStateUseCase: DelegatingHandler,
) : BaseMviViewModel() {
    /**
     * A missing entry counts as acquisition, so the upgrade branch runs only when false was passed
     * explicitly.
     */
    val isAcquisition: Boolean = savedStateHandle["PARAM_IS_ACQUISITION"] ?: true

    override fun getInitialState() =
        InsiderCreateAccountState(
            promoItems = listOf(
                PromoItem(R.string.insider_create_account_promo_read_economist, R.string.brand_name_highlight),
                PromoItem(R.string.insider_create_account_promo_add_shows, null),
                PromoItem(R.string.insider_create_account_promo_get_alerts, null),
                PromoItem(R.string.insider_create_account_promo_manage_preferences, null),
            ),
        )

    override fun onAction(action: UiAction) {
        when (action) {
            CloseAction -> {
                // Only upgrade state if we are following the upgrade flow.
                viewModelScope.launch {
                    if (!isAcquisition) {
                        setInsiderUpgradeStateUseCase.saveUpgradeOnboardingState(UpgradeStep.SHOW_INSIDER_HUB)
                        dispatchEvent(ShowCymeDexComplete)
                    } else {
                        setInsiderAcquisitionStateUseCase.saveOnboardingState(CategoryType.NOTIFICATIONS_CONSENT)
                        dispatchEvent(ConsentComplete)
                    }
                }
            }

            ContinueAction -> dispatchEvent(ContinueEvent)

            BackAction -> dispatchEvent(BackEvent)
        }
    }
}
