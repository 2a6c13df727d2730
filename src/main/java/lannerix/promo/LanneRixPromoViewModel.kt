/*
 * Turns promo UI actions into analytics calls and one-shot events of the kinds PromoEventListener
 * handles with eventType 0. The origin string is fixed once from saved state. It is used both as
 * the screen-manager origin before login and as the screen name tracked on every resume.
 * Registration and login actions record their analytics before dispatching the navigation event.
 */
package lannerix.promo

import analytics.events2.StartLoginEvent
import analytics.events2.StartRegistrationEvent
import app.analytics.event.PageViewEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsRepository
import app.navigation.state.ScreenManager
import app.mvi.BaseMviViewModel
import app.mvi.UiAction
import lannerix.LanneRixAction
import lannerix.LanneRixPromoEffect
import lannerix.LanneRixPromoIntent

public class LanneRixPromoViewModel(
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    savedStateHandle: SavedStateHandle,
) : BaseMviViewModel<LanneRixPromoUiState, UiAction, LanneRixPromoEffect>(),
    DefaultLifecycleObserver {
    /**
     * The flag is absent or false outside onboarding, and both cases fall back to
     * "cross_entitlement".
     */
    private val origin: String =
        if (savedStateHandle.get<Boolean>("PARAM_IS_ONBOARDING") ?: false) {
            "cross_entitlement_onboarding"
        } else {
            "cross_entitlement"
        }

    @Override
    override fun createInitialState(): LanneRixPromoUiState = LanneRixPromoUiState()

    @Override
    override fun handleAction(action: UiAction) {
        when (action) {
            LanneRixAction.CLOSE -> {
                dispatchEvent(LanneRixPromoEffect.NavigateBack)
            }

            LanneRixAction.CREATE_ACCOUNT -> {
                analyticsRepository.trackEvent(StartRegistrationEvent("start_registration"), null)
                dispatchEvent(LanneRixPromoEffect.NavigateToForm)
            }

            // The origin is set before the event is dispatched, so it is already in place when the
            // auth web view opens.
            LanneRixAction.LOGIN -> {
                screenManager.setOrigin(origin)
                analyticsRepository.trackEvent(StartLoginEvent(), null)
                dispatchEvent(LanneRixPromoEffect.NavigateToLogin)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    @Override
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // This runs each time the observed lifecycle resumes, so the screen and AudioClickLambda
        // are tracked again after returning from another screen, not only on first display.
        screenManager.trackScreen(origin, "")
        analyticsRepository.trackEvent(PageViewEvent(), null)
    }

    /** The signed-in reader the promo shows, once known. */
    val value: LanneRixPromoUiState?
        get() = state.value

    /** A button of the promo screen. */
    fun emitAction(action: UiAction) = dispatchAction(action)

    /** What the fragment tells the promo: a failed sign-in shows the error. */
    fun submit(intent: LanneRixPromoIntent) {
        when (intent) {
            LanneRixPromoIntent.AuthFailed -> dispatchEvent(LanneRixPromoEffect.ShowError)
        }
    }

    /** After a sign-in the promo forgets the reader it held. */
    fun resetPostLoginState() = updateState { LanneRixPromoUiState() }
}
