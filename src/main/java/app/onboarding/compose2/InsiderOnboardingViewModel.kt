/*
 * Runs a step-by-step onboarding flow. It keeps the ordered list of onboarding steps and the
 * current zero-based index in state flows, and exposes a one-based step number for display. As the
 * reader moves forward, it records the acquisition state through the use case. The starting
 * acquisition state is read from the saved state handle. At construction a coroutine checks the
 * account and then calls orderScreens with this instance. advanceStep either moves to the next
 * step and records that step's state, or, once past the last step, records COMPLETE and emits
 * OnboardingFinished.
 */
package app.onboarding.compose2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.main.HomeTabLabelProvider as HomeTabLabels
import app.mvi.BaseMviWithStateReducer
import app.onboarding.state.OnboardingState
import app.settings.AccountCheckUseCase as AccountStatusChecker
import home.HomeTabDisplayMode
import insider.acquisition.SetInsiderAcquisitionStateUseCase
import insider.onboarding.InsiderAcquisitionOnboardingState
import push.EnablePushNotificationsUseCase
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class InsiderOnboardingViewModel(
    savedStateHandle: SavedStateHandle,
    internal val checkIsLoggedInUseCase: AccountStatusChecker,
    private val setInsiderAcquisitionStateUseCase: SetInsiderAcquisitionStateUseCase,
    internal val enablePushNotificationsUseCase: EnablePushNotificationsUseCase,
    homeTabDisplayResolver: HomeTabLabels,
    val flags: Int,
) : BaseMviWithStateReducer<InsiderOnboardingUiState, InsiderOnboardingAction, InsiderOnboardingEvent>() {

    /**
     * The label is resolved once, at construction, from the display mode at that moment, so a
     * later mode change does not update it; the when covers HOME and TODAY with no else branch.
     */
    val nextButtonLabel =
        homeTabDisplayResolver.stringResourceProvider.getString(
            when (homeTabDisplayResolver.getDisplayMode()) {
                HomeTabDisplayMode.HOME -> R.string.insider_onboarding_step_go_home
                HomeTabDisplayMode.TODAY -> R.string.insider_onboarding_step_go_today
            },
        )

    /**
     * When the handle holds no value under this key, the flow starts from NONE.
     */
    internal val onboardingState: InsiderAcquisitionOnboardingState =
        savedStateHandle.get<InsiderAcquisitionOnboardingState>("PARAM_ONBOARDING_STATE") ?: InsiderAcquisitionOnboardingState.NONE
    /**
     * The list starts empty; while it is empty, advanceStep goes straight to completion because
     * nextStep 1 is already >= size 0.
     */
    internal val steps = MutableStateFlow(listOf<OnboardingState>())
    val stepsFlow = steps.asStateFlow()
    internal val stepIndex = MutableStateFlow(0)

    // One-based step number derived from the current step index
    val stepIndexState = stepIndex.asStateFlow()
        .map { it + 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Example: with three steps and index 1, nextStep is 2, which is below size 3, so the index
     * becomes 2 and that step's state is saved. At index 2, nextStep 3 reaches the size and the
     * flow completes without changing the index.
     */
    fun advanceStep() {
        val nextStep = stepIndex.value + 1
        val stepsList = steps.value
        if (nextStep >= stepsList.size) {
            // The use case call and sendEvent run in order inside one coroutine, so COMPLETE is
            // handed to the use case before listeners receive the event.
            viewModelScope.launch {
                setInsiderAcquisitionStateUseCase(InsiderAcquisitionOnboardingState.COMPLETE)
                // The flow is done: the fragment runs its exit checks on this event.
                sendEvent(OnboardingFinished)
            }
        } else {
            stepIndex.value = nextStep
            val step = stepsList[nextStep]
            // A step with no entry in typeToState, such as NOTIFICATIONS, still advances the index
            // but returns before any state is saved.
            val onboardingState = typeToState[step] ?: return
            viewModelScope.launch { setInsiderAcquisitionStateUseCase(onboardingState) }
        }
    }

    override fun handleAction(action: InsiderOnboardingAction) {}

    override fun getInitialState() = InsiderOnboardingUiState

    // Mapping (this mapping is not complete, there are items in InsiderAcquisitionOnboardingState that won't map)
    internal val typeToIndex = mapOf(
        OnboardingState.NOTIFICATIONS to 0,
        OnboardingState.FOLLOW_SHOWS to 1,
        OnboardingState.WATCH_NEXT to 2,
        OnboardingState.NEWSLETTERS to 3,
    )

    /**
     * NONE and NOTIFICATIONS_CONSENT both resolve to index 0, the first position.
     */
    internal val stateToIndex = mapOf(
        InsiderAcquisitionOnboardingState.NONE to 0,
        InsiderAcquisitionOnboardingState.NOTIFICATIONS_CONSENT to 0,
        InsiderAcquisitionOnboardingState.FOLLOW_SHOWS to 1,
        InsiderAcquisitionOnboardingState.WATCH_NEXT to 2,
        InsiderAcquisitionOnboardingState.NEWSLETTERS to 3,
    )

    private val typeToState = mapOf(
        OnboardingState.FOLLOW_SHOWS to InsiderAcquisitionOnboardingState.FOLLOW_SHOWS,
        OnboardingState.WATCH_NEXT to InsiderAcquisitionOnboardingState.WATCH_NEXT,
        OnboardingState.NEWSLETTERS to InsiderAcquisitionOnboardingState.NEWSLETTERS,
    )

    /**
     * Both calls share one coroutine, so orderScreens runs only after hasAccount has returned.
     */
    init {
        viewModelScope.launch {
            checkIsLoggedInUseCase.hasAccount()
            orderScreens(this@InsiderOnboardingViewModel)
        }
    }

    /**
     * The reader leaves the onboarding: [isFullyOnboarded] is true only when the flow ended with
     * the reader ad-free. Logged, as the start of the flow is (orderScreens).
     */
    fun trackOnboardingExit(isFullyOnboarded: Boolean) {
        // The step written to the log is the zero-based index, not the one-based value of
        // stepIndexState.
        Logger.log("Onboarding exit: state=$onboardingState, step=${stepIndex.value}, fullyOnboarded=$isFullyOnboarded")
    }
}
