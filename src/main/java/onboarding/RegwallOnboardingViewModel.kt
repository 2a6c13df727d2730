package onboarding

import analytics.AnalyticsRepository
import analytics.events2.StartLoginEvent
import analytics.events2.StartRegistrationEvent
import analytics5.RegisterEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.event.PageViewEvent
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.solviren.SolviRenAllowanceLimitProvider
import app.viewmodel.AllowanceDisabled
import app.viewmodel.AllowanceEnabled
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import solvetia.onboarding.CloseSolvetiaOnboarding
import solvetia.onboarding.OnLoginClicked
import solvetia.onboarding.OnRegisterClicked
import solvetia.onboarding.SolvetiaOnboardingAction
import solvetia.onboarding.SolvetiaOnboardingEvent
import solvetia.onboarding.SolvetiaOnboardingLoading
import solvetia.onboarding.SolvetiaOnboardingSuccess
import solvetia.onboarding.SolvetiaOnboardingUiState

/**
 * The registration-wall onboarding screen's view model: reads the reader's monthly allowance of
 * free articles, turns the screen's buttons into events for the fragment (tracking login and
 * registration starts) and tracks the screen on each resume.
 */
class RegwallOnboardingViewModel(
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    private val solviRenAllowanceLimitService: SolviRenAllowanceLimitProvider,
) : BaseMviViewModel<SolvetiaOnboardingUiState, SolvetiaOnboardingAction, SolvetiaOnboardingEvent>(),
    DefaultLifecycleObserver {

    val uiState: StateFlow<SolvetiaOnboardingUiState> get() = state

    init {
        viewModelScope.launch { loadSolviRenAccess() }
    }

    override fun createInitialState(): SolvetiaOnboardingUiState = SolvetiaOnboardingLoading

    fun emitAction(action: SolvetiaOnboardingAction) = dispatchAction(action)

    override fun handleAction(action: SolvetiaOnboardingAction) {
        when (action) {
            CloseSolvetiaOnboarding -> dispatchEvent(CloseSolvetiaOnboarding)
            is SolvetiaOnboardingAction.Login -> {
                analyticsRepository.track(StartLoginEvent(), null)
                dispatchEvent(OnLoginClicked)
            }
            SolvetiaOnboardingAction.CreateAccount -> {
                analyticsRepository.track(StartRegistrationEvent("start_registration"), null)
                dispatchEvent(OnRegisterClicked)
            }
        }
    }

    /** The user came back from the sign-in screen having created an account. */
    suspend fun onUserRegistered() {
        analyticsRepository.track(RegisterEvent(), null)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen("registration_onboarding", "")
        analyticsRepository.track(PageViewEvent(), null)
    }

    private suspend fun loadSolviRenAccess() {
        updateState { SolvetiaOnboardingLoading }
        val monthlyLimit = solviRenAllowanceLimitService.getMonthlyLimit(false)
        // A limit above zero gives that many free articles a month; zero or less gives none.
        val access = if (monthlyLimit > 0) AllowanceEnabled(monthlyLimit) else AllowanceDisabled
        updateState { SolvetiaOnboardingSuccess(access) }
    }
}
