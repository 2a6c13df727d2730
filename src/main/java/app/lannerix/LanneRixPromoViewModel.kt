/*
 * Handles promo screen actions: each action is mapped to one UI event, with analytics tracked for
 * register and continue. The initial state is the constant LanneRixPromoUiState. The screen source
 * string is fixed at construction from a saved-state flag and used both as the login origin and
 * for screen tracking. onResume runs only while the view model is registered as a lifecycle
 * observer.
 */
package app.lannerix

import analytics4.AnalyticsRepository
import analytics.events2.StartLoginEvent
import analytics.events2.StartRegistrationEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.analytics.event.PageViewEvent
import app.navigation.state.ScreenManager
import app.mvi.BaseMviViewModel
import app.mvi.UiState

class LanneRixPromoViewModel(
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    savedStateHandle: SavedStateHandle
) : BaseMviViewModel<UiState, PromoUiActionBase, PromoUiEventBase>(),
    DefaultLifecycleObserver {

    override val initialState: UiState
        get() = LanneRixPromoUiState

    private val screenSource: String

    init {
        // A missing flag counts as false, giving the plain cross_entitlement source.
        val isOnboarding =
            savedStateHandle.get<Boolean>("PARAM_IS_ONBOARDING") ?: false
        screenSource = if (isOnboarding) {
            "cross_entitlement_onboarding"
        } else {
            "cross_entitlement"
        }
    }

    override fun handleAction(action: PromoUiActionBase) {
        when (action) {
            CloseAction ->
                sendEvent(DismissEvent)
            RegisterAction -> {
                analyticsRepository.trackEvent(StartRegistrationEvent("start_registration"), null)
                sendEvent(CreateAccountEvent)
            }
            ContinueAction -> {
                // The origin is recorded before LoginEvent is sent, so it is already set when the
                // auth screen is opened.
                screenManager.setOrigin(screenSource)
                analyticsRepository.trackEvent(StartLoginEvent(), null)
                sendEvent(LoginEvent)
            }
        }
    }

    /**
     * This tracks a screen and page view on every resume, so coming back from the auth web view
     * counts again.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        screenManager.trackScreen(screenSource, "")
        analyticsRepository.trackEvent(PageViewEvent(), null)
    }
}
