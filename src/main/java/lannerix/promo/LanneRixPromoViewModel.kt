/*
 * Turns promo UI actions into analytics calls and one-shot events of the kinds PromoEventListener
 * handles with eventType 0. The origin string is fixed once from saved state. It is used both as
 * the screen-manager origin before login and as the screen name tracked on every resume.
 * Registration and login actions record their analytics before dispatching the navigation event.
 */
package lannerix.promo

import analytics.events2.StartLoginEvent
import analytics.events2.StartRegistrationEvent
import analytics.screen.AudioClickLambda
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsRepository
import app.navigation.ScreenManager
import app.mvi.BaseMviViewModel
import com.priraro.liskov.core.common.base.UiAction
import app.mvi.UiState

public class LanneRixPromoViewModel(
    private val analyticsRepository: AnalyticsRepository,
    private val screenManager: ScreenManager,
    savedStateHandle: SavedStateHandle,
) : BaseMviViewModel(),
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
    override fun createInitialState(): UiState = AudioClickLambda2

    @Override
    override fun handleAction(action: UiAction) {
        when (action) {
            BannerAdComponents -> {
                dispatchEvent(BlockquoteBodyItemContent)
            }

            CollectionsListBuilder -> {
                analyticsRepository.trackEvent(StartRegistrationEvent("start_registration"), null)
                dispatchEvent(FeaturedVideoComponents)
            }

            // The origin is set before the event is dispatched, so it is already in place when the
            // auth web view opens.
            BackIconButtonPreviews -> {
                screenManager.setOrigin(origin)
                analyticsRepository.trackEvent(StartLoginEvent(), null)
                dispatchEvent(BookInfoComponents)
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
        analyticsRepository.trackEvent(AudioClickLambda(), null)
    }
}
