/*
 * Drives the upgrade screen as an MVI view model. Creating it starts an entitlement load that
 * moves the state from loading to either the first offered entitlement or a retryable error. Every
 * close call and back press emits ClosePaywallUpgrade. The primary action emits a signed-in
 * subscribe URL, and handled actions cover retry and the FAQ.
 */
package app.paywall.upgrade

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.config4.EnvironmentProvider
import app.entitlement.ui.Success
import app.entitlements.GetPaywallV2EntitlementsUseCase
import app.feature.access.GetPaywallV2EntitlementsRequest
import app.logging.Logger
import app.mvi.BaseMviWithStateReducer
import app.paywall4.PaywallType
import app.salesforce.GetSalesforceFrontdoorUrlUseCase
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import paywall.entitlement.PaywallSubscriptionOffersState

class PaywallUpgradeViewModel(
    savedStateHandle: SavedStateHandle,
    val getPaywallEntitlementsUseCase: GetPaywallV2EntitlementsUseCase,
    val getSalesforceFrontdoorUrlUseCase: GetSalesforceFrontdoorUrlUseCase,
    val environmentProvider: EnvironmentProvider,
) : BaseMviWithStateReducer<PaywallUpgradeRenderer, PaywallUpgradeSpec, PaywallUpgradeProvider>() {

    /**
     * Read once from the saved arguments under PARAM_TYPE, falling back to full digital access;
     * the same value feeds both the request and the success state.
     */
    val paywallType =
        savedStateHandle.get<PaywallType>("PARAM_TYPE") ?: PaywallType.IAP_FULL_DIGITAL_ACCESS

    init {
        viewModelScope.launch {
            getEntitlements()
        }
    }

    private suspend fun getEntitlements() {
        // Every load, including each retry, first resets the state to loading, so a retry from the
        // error screen shows loading again.
        reduceState { PaywallUpgradeLoading }
        val request = GetPaywallV2EntitlementsRequest(
            type = paywallType,
            entitlementPricingOverride = PaywallSubscriptionOffersState.NONE,
            manualPaywallEntitlement = null,
            currentActivePaymentTermOverride = null,
        )
        val entitlementsResult = getPaywallEntitlementsUseCase(request)
        val entitlements = entitlementsResult.getOrNull()
        // Success needs both a Success result and at least one entitlement; only the first is
        // kept, so with three offers two are dropped.
        if (entitlementsResult is Success && !entitlements.isNullOrEmpty()) {
            reduceState { UpgradeSuccess(entitlements.first(), paywallType) }
        } else {
            // The log is written only for a null or empty list; a non-Success result that still
            // holds entries reaches the error state unlogged.
            if (entitlements.isNullOrEmpty()) {
                val log = Logger.tree
                log.tag("PaywallUpgradeViewModel")
                log.d("Entitlements are null or empty")
            }
            reduceState {
                // The error button relaunches the whole load, the same path RetryPaywallUpgrade
                // takes.
                UpgradeError(UpgradeErrorType.Generic) { viewModelScope.launch { getEntitlements() } }
            }
        }
    }

    /** The screen's state: loading, the offer, or an error with its retry. */
    val uiState: StateFlow<PaywallUpgradeRenderer> get() = state

    fun onLoadingViewClose() = sendEvent(ClosePaywallUpgrade)

    fun onUpgradeViewClose() = sendEvent(ClosePaywallUpgrade)

    fun onErrorViewClose() = sendEvent(ClosePaywallUpgrade)

    fun onBackPressed() = sendEvent(ClosePaywallUpgrade)

    /** The upgrade itself is made on the account site: its subscribe page, opened signed in. */
    fun onPrimaryActionClick() {
        viewModelScope.launch {
            // The event is sent only after the frontdoor use case returns its URL.
            sendEvent(OpenAuthenticatedWebUrl(getSalesforceFrontdoorUrlUseCase(environmentProvider.subscribeUrl)))
        }
    }

    override fun getInitialState(): PaywallUpgradeRenderer = PaywallUpgradeLoading

    override fun handleAction(action: PaywallUpgradeSpec) {
        when (action) {
            RetryPaywallUpgrade -> viewModelScope.launch { getEntitlements() }
            ShowFaq -> sendEvent(OpenFaq)
        }
    }
}
