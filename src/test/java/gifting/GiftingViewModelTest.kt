package gifting

import analytics.info.ScreenInfo
import android.os.Looper
import app.analytics.AnalyticsEvent
import app.settings.ClickEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftingViewModelTest {

    private val tracked = mutableListOf<AnalyticsEvent>()

    private val analytics = object : analytics4.AnalyticsRepository {
        override fun trackEvent(event: AnalyticsEvent, screenInfo: ScreenInfo?) {
            tracked += event
        }

        override fun refreshConsent() {}

        override fun propagateAttributes(attributes: Map<String, Any?>) {}
    }

    /** Sends the actions through the view model's own action loop and returns the effects it emits. */
    private fun effectsOf(vararg actions: GiftingAction): List<GiftingEffect> {
        val viewModel = GiftingViewModel(analytics)
        val effects = mutableListOf<GiftingEffect>()
        val collector = CoroutineScope(Dispatchers.Main.immediate).launch {
            viewModel.eventFlow.collect { effects += it }
        }
        actions.forEach { viewModel.dispatchAction(it) }
        shadowOf(Looper.getMainLooper()).idle()
        collector.cancel()
        return effects
    }

    @Test
    fun learnMoreIsTrackedAndOpensTheHelpArticle() {
        val effects = effectsOf(LearnMoreClicked)

        assertEquals(listOf(ClickEvent("subscriptions_gifting_learn_more")), tracked)
        assertEquals(
            listOf(OpenWebBrowser("https://account.example/s/article/How-can-I-purchase-a-gift-subscription")),
            effects,
        )
    }

    @Test
    fun backPressOnlyClosesTheScreen() {
        val effects = effectsOf(BackPressed)

        assertEquals(emptyList<AnalyticsEvent>(), tracked)
        assertEquals(listOf<GiftingEffect>(GiftingEffectClose), effects)
    }
}
