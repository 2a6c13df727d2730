package app.paywall.upgrade

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.config4.EnvironmentProvider
import app.entitlement.ui.Success
import app.entitlements.GetPaywallV2EntitlementsUseCase
import app.feature.access.GetPaywallV2EntitlementsRequest
import app.logging4.Logger
import app.mvi.BaseMviViewModel
import app.paywall4.PaywallType
import app.salesforce.GetSalesforceFrontdoorUrlUseCase
import kotlinx.coroutines.launch
import paywall.entitlement.PaywallSubscriptionOffersState

class PaywallUpgradeViewModel(
    savedStateHandle: SavedStateHandle,
    val getPaywallEntitlementsUseCase: GetPaywallV2EntitlementsUseCase,
    val getSalesforceFrontdoorUrlUseCase: GetSalesforceFrontdoorUrlUseCase,
    val environmentProvider: EnvironmentProvider,
) : BaseMviViewModel<PaywallUpgradeIntention, PaywallUpgradeRenderer>() {

    /**
     * Uses full digital access when no type was passed in.
     */
    val paywallType =
        savedStateHandle.get<PaywallType>("PARAM_TYPE") ?: PaywallType.IAP_FULL_DIGITAL_ACCESS

    init {
        // Loading starts at construction, before anything is rendered.
        viewModelScope.launch {
            getEntitlements()
        }
    }

    private suspend fun getEntitlements() {
        // Reset on every retry too, so each fetch shows as loading first.
        reduceState { Initializing }
        val request = GetPaywallV2EntitlementsRequest(
            paywallType = paywallType,
            subscriptionOffersState = PaywallSubscriptionOffersState.NONE,
            successUrl = null,
            cancelUrl = null,
        )
        val entitlementsResult = getPaywallEntitlementsUseCase(request)
        val entitlements = entitlementsResult.value
        // Only the first entitlement is shown; a Success with an empty list becomes an error.
        if (entitlementsResult is Success && !entitlements.isNullOrEmpty()) {
            reduceState { UpgradeSuccess(entitlements.first(), paywallType) }
        } else {
            // Logs only for a missing or empty list, not for other failures.
            if (entitlements.isNullOrEmpty()) {
                val log = Logger.forest
                log.tag("PaywallUpgradeViewModel")
                log.d("Entitlements are null or empty")
            }
            reduceState {
                // Each tap launches a new, separate fetch.
                UpgradeError(UpgradeErrorType.GENERIC) { viewModelScope.launch { getEntitlements() } }
            }
        }
    }

    override fun getInitialState() = Initializing

    override fun handleAction(action: PaywallUpgradeIntention) {
        when (action) {
            RetryPaywallUpgrade -> viewModelScope.launch { getEntitlements() }
            ShowFaq -> sendEvent(OpenFaq)
        }
    }
}
