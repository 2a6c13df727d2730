/*
 * Turns gifting screen actions into analytics events and one-shot effects. The two link actions
 * each track a named event and then emit an OpenWebBrowser effect. Back press only emits the close
 * effect.
 */
package gifting

import analytics.AnalyticsRepository
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import app.mvi.BaseMviViewModel
import app.settings.ClickEvent

@StabilityInferred(parameters = 0)
internal class GiftingViewModel(
    private val analyticsRepository: AnalyticsRepository,
) : BaseMviViewModel<GiftingState, GiftingAction, GiftingEffect>(), DefaultLifecycleObserver {

    /**
     * The state is a single fixed object, and handleAction never changes it.
     */
    override fun createInitialState(): GiftingState = GiftingState

    override fun handleAction(action: GiftingAction) {
        when (action) {
            is GoToWebsiteClicked -> {
                analyticsRepository.track(ClickEvent(name = "subscriptions_gifting_go_to_our_website"), null)
                dispatchEvent(OpenWebBrowser("https://subscribe.example/gift"))
            }

            is LearnMoreClicked -> {
                analyticsRepository.track(ClickEvent(name = "subscriptions_gifting_learn_more"), null)
                dispatchEvent(OpenWebBrowser("https://account.example/s/article/How-can-I-purchase-a-gift-subscription"))
            }

            is BackPressed -> dispatchEvent(GiftingEffectClose)
        }
    }

}
