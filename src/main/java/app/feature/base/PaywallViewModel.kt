/*
 * Holds the paywall editor state and mirrors it to a mock repository. pushState snapshots the
 * current SuccessState and, in viewModelScope, sends it with the two filter values to updateMock.
 * init pushes once, and most actions push after changing a filter or the state. handleAction casts
 * every action to PaywallEditorAction, so any other ViewAction throws.
 */
package app.feature.base

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import app.paywall2.PaywallRepository
import app.remoteconfig3.RemoteConfigService2
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import paywall.entitlement.PaywallSubscriptionOffersState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class PaywallViewModel(
    paywallMockRepository: PaywallRepository,
    remoteConfigService: RemoteConfigService2
) : BaseMviViewModel() {

    val paywallRepository = paywallMockRepository
    val remoteConfig = remoteConfigService
    /**
     * Filter values passed along with every pushed snapshot; they start as "NONE" and "All" and
     * are replaced by UpdateProductType and UpdateDiscountAndOffer.
     */
    val filterNone = MutableStateFlow("NONE")
    val filterAll = MutableStateFlow("All")


    init {
        viewModelScope.launch {
            pushState()
        }
    }

    override fun getInitialState(): UiState {
        // Button labels come from enum names lowercased, with underscores turned into spaces and
        // the first letter capitalised, so a name FOO_BAR becomes "Foo bar"; the JSON fields start
        // empty until LoadRemoteConfig fills them.
        return SuccessState(
            products = emptyList(),
            listedCurrency = emptyList(),
            listedOfferCodes = emptyList(),
            listedButtonsVariation = ButtonComposables.entries.map { it.name.lowercase().replace("_", " ").replaceFirstChar { it.uppercase() } },
            listedOfferStatus = PaywallSubscriptionOffersState.entries.map { it.name },
            productJson = "",
            productBenefitJson = "",
            subscriptionRestoreJson = "",
            getContentAccessConfigJson = "",
            howItWorkJson  = "",
            autoRenewJson  = "",
            termAndCondJson  = "",
            buttonVariation = "CARDS",
            selectedOffer = 0
        )
    }



    override fun handleAction(action: ViewAction) {
        when (val paywallAction = action as PaywallEditorAction) {
            is InputJsonChanged -> {
                viewModelScope.launch {
                    pushState()
                }
            }

            is IndexAnnotation -> {
                setState { (this as SuccessState).copy(selectedOffer = paywallAction.index) }

            }

            is UpdateProductType -> {
                // The filter is updated before pushState so the push carries the new value.
                filterNone.value = paywallAction.type
                pushState()
            }
            is UpdateDiscountAndOffer -> {
                filterAll.value = paywallAction.type
                pushState()
            }

            is PaywallEditorCoroutine -> {
                viewModelScope.launch {
                    pushState()
                }

            }

            is LoadRemoteConfig -> {
                // Fills the JSON fields from the current remote config.
                @Suppress("UNCHECKED_CAST")
                setState(PaywallConfigLambda(this, 4) as UiState.() -> UiState)
                // Runs after the config setState call, so the snapshot is read only once the fill
                // has been requested.
                pushState()
            }

            is UpdateButtonVariation -> {
                setState { (this as SuccessState).copy(buttonVariation = paywallAction.variation) }
            }

            is UpdateEditorMode -> {
                sendEvent(PaywallUiEvent.Dismiss)
            }
        }
    }


    fun pushState() {
        // The state is read before launching, so the pushed value is the state at call time even
        // if it changes before the coroutine runs.
        val value = store.state.value as SuccessState
        viewModelScope.launch {
            paywallRepository.updateMock(value, filterNone.value, filterAll.value)
        }
    }
}
