package app.paywall5

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.solviren.FeatureDisabled
import app.solviren.SolviRenRepositoryImpl
import app.mvi.BaseMviViewModel
import app.paywall4.PaywallType
import app.subscription2.MainPaywallTypeRepository

/**
 * Debug screen view model: each action either edits the UI state, resets the free-article
 * allowance, or resolves the paywall of a trigger's content, which ends in a navigation effect.
 */
class PaywallDebugViewModel(
    paywallTypeDebugRepository: MainPaywallTypeRepository,
    val solviRenAccessRepository: SolviRenRepositoryImpl,
) : BaseMviViewModel<PaywallDebugUiState, PaywallDebugAction, PaywallDebugEffect>() {

    val paywallTypeRepository = paywallTypeDebugRepository

    init {
        viewModelScope.launch { loadFreeArticlesGate() }
    }

    // Turns the resolved paywall type into the matching navigation effect.
    fun onUpgradeResult(result: PaywallType?) {
        // A null result means the content needs no paywall.
        when (result) {
            null -> dispatchEvent(PaywallNotRequired)
            PaywallType.DIRECT_UPGRADE_PODCAST,
            PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS,
            -> dispatchEvent(NavigateToDirectUpgrade(result))
            else -> {
                // State is read when the resolver returns, so toggles changed while it ran are
                // carried into the effect.
                val state = state.value
                dispatchEvent(
                    NavigateToPaywall(
                        paywallEntitlementPricingOverride = state.paywallEntitlementPricingOverride,
                        manualPaywallEntitlement = state.manualPaywallEntitlement,
                        type = result,
                        isSolviRenAccessConsumed = state.isFreeArticlesConsumedChecked,
                        currentActivePaymentTerm = state.currentActivePaymentTerm
                    )
                )
            }
        }
    }

    override fun createInitialState(): PaywallDebugUiState = PaywallDebugUiState()

    override fun handleAction(action: PaywallDebugAction) {
        when (action) {
            is PaywallDebugAction.UseSimulatedData -> updateState {
                it.copy(isSimulatedDataChecked = action.isChecked)
            }
            is PaywallDebugAction.FreeArticlesConsumed -> updateState {
                it.copy(isFreeArticlesConsumedChecked = action.isChecked)
            }
            is IapSubscriptionStatusCheckedChanged -> updateState {
                it.copy(iapSubscriptionStatus = action.status)
            }
            is PaywallDebugAction.PaymentTermChanged -> updateState {
                it.copy(currentActivePaymentTerm = action.paymentTerm)
            }
            is PaywallEntitlementOverrideStatusChanged -> updateState {
                it.copy(paywallEntitlementPricingOverride = action.pricingOverride)
            }
            is AccountEntitlementStatusCheckedChanged -> updateState {
                it.copy(accountEntitlementStatus = action.status)
            }
            is PaywallDebugAction.TriggerButtonClicked -> {
                // The podcast player's trigger guards podcasts; every other trigger guards articles.
                val kind = if (action.id == "button_podcast_player") 0 else 2
                viewModelScope.launch {
                    PaywallContentLoader(this@PaywallDebugViewModel, kind).load()
                }
            }
            PaywallDebugAction.ResetFreeArticlesGate -> {
                // The allowance starts again with no article read, and the switch follows it.
                viewModelScope.launch {
                    solviRenAccessRepository.init()
                    loadFreeArticlesGate()
                }
            }
        }
    }

    // The free-articles switch is enabled unless the allowance is switched off.
    private suspend fun loadFreeArticlesGate() {
        val status = solviRenAccessRepository.getAccessStatus(false)
        updateState { it.copy(isFreeArticlesConsumedEnabled = status != FeatureDisabled) }
    }
}
