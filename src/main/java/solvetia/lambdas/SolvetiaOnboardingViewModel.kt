/*
 * Drives the onboarding screen. At construction it starts loading the monthly allowance in
 * viewModelScope, moving the state from Loading to Success. Each button action becomes a one-off
 * event, and login and registration are first recorded in analytics. Screen and page-view tracking
 * run in onResume, which is called only while the instance is registered as an observer of a
 * lifecycle.
 */
package solvetia.lambdas

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import analytics.events2.StartLoginEvent
import analytics.events2.StartRegistrationEvent
import analytics4.AnalyticsRepository
import app.analytics.event.PageViewEvent
import app.solviren.SolviRenAllowanceLimitProvider
import app.solviren.SolviRenRepositoryImpl as SolviRenRepository
import app.mvi.BaseMviWithStateReducer
import app.navigation.state.ScreenManager
import app.viewmodel.AllowanceEnabled as SolviRenAccessEnabled
import app.viewmodel.AllowanceDisabled as SolviRenAccessNone
import analytics5.RegisterEvent
import kotlinx.coroutines.flow.StateFlow
import solvetia.onboarding.CloseSolvetiaOnboarding as CloseArticle
import solvetia.onboarding.CloseSolvetiaOnboarding as CloseButtonClicked
import solvetia.onboarding.OnLoginClicked as RequestLogin
import solvetia.onboarding.OnRegisterClicked as RequestRegistration
import solvetia.onboarding.SolvetiaOnboardingAction as SolvetiaOnboardingViewAction
import solvetia.onboarding.SolvetiaOnboardingAction.CreateAccount as RegisterButtonClicked
import solvetia.onboarding.SolvetiaOnboardingAction.Login as LoginButtonClicked
import solvetia.onboarding.SolvetiaOnboardingEvent
import solvetia.onboarding.SolvetiaOnboardingLoading
import solvetia.onboarding.SolvetiaOnboardingSuccess
import solvetia.onboarding.SolvetiaOnboardingUiState

import kotlinx.coroutines.launch

class SolvetiaOnboardingViewModel(
    private val solviRenAccessRepository: SolviRenRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val solviRenAllowanceLimitService: SolviRenAllowanceLimitProvider
): BaseMviWithStateReducer<SolvetiaOnboardingUiState, SolvetiaOnboardingViewAction, SolvetiaOnboardingEvent>(), DefaultLifecycleObserver {
    /**
     * The screen shows its loading layout until loadSolviRenAccess reduces to Success.
     */
    override fun getInitialState(): SolvetiaOnboardingUiState = SolvetiaOnboardingLoading

    /** The screen's state, as the onboarding screen (solvetia/onboarding/SolvetiaOnboardingScreens.kt) reads it. */
    val uiState: StateFlow<SolvetiaOnboardingUiState> get() = state

    /** The screen's buttons' actions. */
    fun emitAction(action: SolvetiaOnboardingViewAction) = dispatchAction(action)

    init {
        // The load starts as soon as the view model exists, and it is cancelled with
        // viewModelScope if the view model is cleared first.
        viewModelScope.launch { loadSolviRenAccess() }
    }

    /**
     * Close and Register match single objects by equality, while Login matches by type. Because
     * this when is the expression body, the compiler requires it to cover every action subtype.
     */
    override fun handleAction(action: SolvetiaOnboardingViewAction) = when(action) {
        // Closing sends its event without any analytics call.
        CloseButtonClicked -> sendEvent(CloseArticle)
        is LoginButtonClicked -> {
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
        // Every resume records the screen and a page view again, so returning from another screen
        // counts as a new view.
        screenManager.trackScreen("registration_onboarding", "")
        analyticsRepository.trackEvent(PageViewEvent(), null)
    }

    /** The user came back from the sign-in screen having created an account (OnboardingEventHandler). */
    fun onUserRegistered() {
        analyticsRepository.trackEvent(RegisterEvent(), null)
    }

    private suspend fun loadSolviRenAccess() {
        reduceState { SolvetiaOnboardingLoading }
        // The limit is awaited in this coroutine; if the call throws, the Success reduction below
        // is never reached.
        val monthlyLimit = solviRenAllowanceLimitService.getMonthlyLimit(false)
        // Any limit above zero enables access with that count, e.g. 3 gives
        // SolviRenAccessEnabled(3); zero or a negative value gives SolviRenAccessNone.
        val solviRenAccessState = if(monthlyLimit > 0) SolviRenAccessEnabled(monthlyLimit) else SolviRenAccessNone
        reduceState { SolvetiaOnboardingSuccess(solviRenAccessState) }
    }
}
