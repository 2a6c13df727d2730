package solvetia.lambdas

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import analytics.events2.StartLoginEvent
import analytics.events2.StartRegistrationEvent
import analytics4.AnalyticsRepository
import app.analytics.event.PageViewEvent
import app.solviren.SolviRenAllowanceLimitProvider
import app.solviren.SolviRenRepository
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.solvetia.SolviRenAccessEnabled
import app.solvetia.SolviRenAccessNone

import kotlinx.coroutines.launch

/**
 * Also a DefaultLifecycleObserver, so screen tracking runs only once it is registered with a
 * lifecycle.
 */
class SolvetiaOnboardingViewModel(
    private val solviRenAccessRepository: SolviRenRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val solviRenAllowanceLimitService: SolviRenAllowanceLimitProvider
): BaseMviViewModel<SolvetiaOnboardingViewAction, SolvetiaOnboardingUiState>(), DefaultLifecycleObserver {
    override val initialState: SolvetiaOnboardingUiState = SolvetiaOnboardingLoading

    init {
        // Loading starts as soon as the view model is built and is cancelled with viewModelScope
        // when it is cleared.
        viewModelScope.launch { loadSolviRenAccess() }
    }

    /**
     * Login and register are tracked before their one-off event is sent; close sends its event
     * untracked.
     */
    override fun handleAction(action: SolvetiaOnboardingViewAction) = when(action) {
        CloseButtonClicked -> sendEvent(CloseArticle)
        LoginButtonClicked -> {
            analyticsRepository.trackEvent(StartLoginEvent(), null)
            sendEvent(RequestLogin)
        }
        RegisterButtonClicked -> {
            analyticsRepository.trackEvent(StartRegistrationEvent("start_registration"), null)
            sendEvent(RequestRegistration)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, so returning to the screen records another screen view and page
        // view.
        screenManager.trackScreen("registration_onboarding", "")
        analyticsRepository.trackEvent(PageViewEvent(), null)
    }

    private suspend fun loadSolviRenAccess() {
        reduceState { SolvetiaOnboardingLoading }
        val monthlyLimit = solviRenAllowanceLimitService.getMonthlyLimit(false)
        // Any limit above zero enables access with that count, e.g. 3 gives
        // SolviRenAccessEnabled(3); zero or a negative value gives SolviRenAccessNone.
        val solviRenAccessState = if(monthlyLimit > 0) SolviRenAccessEnabled(monthlyLimit) else SolviRenAccessNone
        reduceState { SolvetiaOnboardingSuccess(solviRenAccessState) }
    }
}
