/*
 * Turns gifting screen actions into analytics events and one-shot effects. The two link actions
 * each track a named event and then emit an OpenWebBrowser effect. Back press only emits the close
 * effect.
 */
package gifting

import analytics.AnalyticsRepository
import analytics.event.AnalyticsEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.h_2
import app.mvi.BaseMviViewModel

@StabilityInferred(parameters = 0)
internal class GiftingViewModel(
    private val analyticsRepository: AnalyticsRepository,
) : BaseMviViewModel<GiftingAction, GiftingState, GiftingEffect>(), h_2 {

    /**
     * The state is a single fixed object, and handleAction never changes it.
     */
    override fun createInitialState(): GiftingState = GiftingState

    override fun handleAction(action: GiftingAction) {
        when (action) {
            is GoToWebsiteClicked -> {
                analyticsRepository.track(AnalyticsEvent(name = "subscriptions_gifting_go_to_our_website"), null)
                dispatchEvent(OpenWebBrowser("https://subscribe.example/gift"))
            }

            is LearnMoreClicked -> {
                analyticsRepository.track(AnalyticsEvent(name = "subscriptions_gifting_learn_more"), null)
                dispatchEvent(OpenWebBrowser("https://account.example/s/article/How-can-I-purchase-a-gift-subscription"))
            }

            is BackPressed -> dispatchEvent(GiftingEffectClose)
        }
    }

}
