package app.paywall5

import androidx.lifecycle.viewModelScope
import app.account.PaywallAccountOptionsState
import kotlinx.coroutines.launch
import app.iap.IapSubscriptionStatus
import app.solviren.FeatureDisabled
import app.solviren.SolviRenRepositoryImpl
import app.mvi.BaseMviWithStateReducer
import app.paywall4.PaywallType
import app.subscription2.MainPaywallTypeRepository
import paywall.entitlement.PaywallSubscriptionOffersState

/**
 * Debug screen view model: each action either edits the UI state, resets the free-article
 * allowance, or resolves the paywall of a trigger's content, which ends in a navigation effect.
 */
class PaywallDebugViewModel(
    paywallTypeDebugRepository: MainPaywallTypeRepository,
    val solviRenAccessRepository: SolviRenRepositoryImpl,
) : BaseMviWithStateReducer<PaywallDebugUiState, PaywallDebugAction, PaywallDebugEffect>() {

    val paywallTypeRepository = paywallTypeDebugRepository

    init {
        viewModelScope.launch { loadFreeArticlesGate() }
    }

    // Turns the resolved paywall type into the matching navigation effect.
    fun onUpgradeResult(result: PaywallType?) {
        // A null result means the content needs no paywall.
        when (result) {
            null -> sendEvent(PaywallNotRequired)
            PaywallType.DIRECT_UPGRADE_PODCAST,
            PaywallType.DIRECT_UPGRADE_FULL_DIGITAL_ACCESS,
            -> sendEvent(NavigateToDirectUpgrade(result))
            else -> {
                // State is read when the resolver returns, so toggles changed while it ran are
                // carried into the effect.
                val state = state.value
                sendEvent(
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

    override fun getInitialState(): PaywallDebugUiState {
        return PaywallDebugUiState(
            isFreeArticlesConsumedEnabled = false,
            isFreeArticlesConsumedChecked = false,
            isSimulatedDataChecked = false,
            iapSubscriptionStatus = IapSubscriptionStatus.NONE,
            paywallEntitlementPricingOverride = PaywallSubscriptionOffersState.NONE,
            manualPaywallEntitlement = null,
            accountEntitlementStatus = PaywallAccountOptionsState.LOGGED_OUT,
            currentActivePaymentTerm = null,
        )
    }

    override fun handleAction(action: PaywallDebugAction) {
        when (action) {
            is PaywallDebugAction.FreeArticlesConsumed -> reduceState {
                copy(isFreeArticlesConsumedChecked = action.isChecked)
            }
            is IapSubscriptionStatusCheckedChanged -> reduceState {
                copy(iapSubscriptionStatus = action.status)
            }
            is PaywallDebugAction.UseSimulatedData -> reduceState {
                copy(isSimulatedDataChecked = action.isChecked)
            }
            is PaywallEntitlementOverrideStatusChanged -> reduceState {
                copy(paywallEntitlementPricingOverride = action.pricingOverride)
            }
            is AccountEntitlementStatusCheckedChanged -> reduceState {
                copy(accountEntitlementStatus = action.status)
            }
            is PaywallDebugAction.PaymentTermChanged -> reduceState {
                copy(currentActivePaymentTerm = action.paymentTerm)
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
        reduceState { copy(isFreeArticlesConsumedEnabled = status != FeatureDisabled) }
    }

    companion object {
        // App ids per account entitlement status; statuses without a subscription have none.
        @JvmField
        val APP_IDS_BY_STATUS = mapOf(
            PaywallAccountOptionsState.LOGGED_OUT to "",
            PaywallAccountOptionsState.REGISTERED to "",
            PaywallAccountOptionsState.ESPRESSO to "TE.ESPRESSOAPP",
            PaywallAccountOptionsState.PODCAST to "TE.PODCASTAPP",
            PaywallAccountOptionsState.FULL_DIGITAL_ACCESS to "TE.APP",
            PaywallAccountOptionsState.INSIDER to "TE.INSIDER",
        )
    }

}
