package app.viewmodel

import analytics.AnalyticsRepository
import analytics.events2.StartLoginEvent
import analytics.events2.StartRegistrationEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.event.PageViewEvent
import app.entitlement.ui.Failure
import app.entitlement.ui.Success as Loaded
import app.entitlements.GetPaywallV2EntitlementsUseCase
import app.feature.access.GetPaywallV2EntitlementsRequest
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.paywall4.FreeTrial
import app.paywall4.PaywallType
import app.solviren.SolviRenAllowanceLimitProvider
import java.io.IOException
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import paywall.PaywallErrorType
import paywall.entitlement.PaywallSubscriptionOffersState

/**
 * The registration wall's engagement screen: reads the reader's monthly allowance of free articles
 * and whether the paywall's products offer a free trial, turns the screen's buttons into events
 * for the fragment (tracking login and registration starts) and tracks the screen on each resume.
 * When the paywall's products can't be read the screen shows an error whose button reads again.
 */
class SolvetiaEngagementViewModel(
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val solviRenAllowanceLimitService: SolviRenAllowanceLimitProvider,
    private val getPaywallEntitlementsUseCase: GetPaywallV2EntitlementsUseCase,
) : BaseMviViewModel<SolvetiaEngagementUiState, SolvetiaEngagementUiAction, SolvetiaEvent>(),
    DefaultLifecycleObserver {

    val uiState: StateFlow<SolvetiaEngagementUiState> get() = state

    init {
        viewModelScope.launch { loadState() }
    }

    override fun createInitialState(): SolvetiaEngagementUiState = LoadingState

    fun emitAction(action: SolvetiaEngagementUiAction) = dispatchAction(action)

    override fun handleAction(action: SolvetiaEngagementUiAction) {
        when (action) {
            SolvetiaEngagementUiAction.CloseClicked -> dispatchEvent(action)
            SolvetiaEngagementUiAction.SignInClicked -> {
                analyticsRepository.track(StartLoginEvent(), null)
                dispatchEvent(action)
            }
            SolvetiaEngagementUiAction.Register -> {
                analyticsRepository.track(StartRegistrationEvent("start_registration"), null)
                dispatchEvent(action)
            }
            SolvetiaEngagementUiAction.Subscribe, SolvetiaEngagementUiAction.StartFreeTrial ->
                dispatchEvent(SubscribePressed(action == SolvetiaEngagementUiAction.StartFreeTrial))
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen("registration_wall", "")
        analyticsRepository.track(PageViewEvent(), null)
    }

    private suspend fun loadState() {
        updateState { LoadingState }
        val monthlyLimit = solviRenAllowanceLimitService.getMonthlyLimit(false)
        // A limit above zero gives that many free articles a month; zero or less gives none.
        val access = if (monthlyLimit > 0) AllowanceEnabled(monthlyLimit) else AllowanceDisabled
        val request = GetPaywallV2EntitlementsRequest(
            type = PaywallType.IAP_FULL_DIGITAL_ACCESS,
            entitlementPricingOverride = PaywallSubscriptionOffersState.FREE_TRIAL,
            manualPaywallEntitlement = null,
            currentActivePaymentTermOverride = null,
        )
        when (val entitlements = getPaywallEntitlementsUseCase(request)) {
            is Loaded -> updateState {
                val freeTrial = entitlements.value.any { entitlement -> entitlement.products.any { it.billingOffer is FreeTrial } }
                Success(freeTrial, access)
            }
            is Failure -> updateState {
                val type = if (entitlements.exception is IOException) PaywallErrorType.NO_INTERNET else PaywallErrorType.GENERIC
                Error(type) { viewModelScope.launch { loadState() } }
            }
        }
    }
}
