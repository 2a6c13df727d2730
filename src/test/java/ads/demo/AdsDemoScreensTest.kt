package ads.demo

import ads.banner.list.AdViewModel
import ads.interstitial.WeeklyInterstitialViewModel
import ads.model.AdFailed
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.priraro.liskov.core.ads.weltatec.demos.banner_list.view.TopicsAdListDemoActivity
import com.priraro.liskov.core.ads.weltatec.demos.menu.DralaRiaMenuActivity
import com.priraro.liskov.core.ads.weltatec.demos.weekly_interstitial.view.WeeklyInterstitialDemoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.screenTexts
import testsupport.windowSemanticsNodes

/** The ads demo menu's demo screens, each started from its row of the menu. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsDemoScreensTest {

    private fun startFromMenu(row: String): android.content.Intent {
        resumeComposeFrames()
        val menu = Robolectric.buildActivity(DralaRiaMenuActivity::class.java).setup().get()
        idleMain()
        assertTrue(clickLabel(menu.window.decorView, row))
        idleMain()
        return shadowOf(menu).nextStartedActivity
    }

    @Test
    fun theWeeklyInterstitialDemoPagesFromAnArticleToItsAdWhichFailsUnfilled() {
        val intent = startFromMenu("Weekly interstitial")
        assertEquals(WeeklyInterstitialDemoActivity::class.java.name, intent.component?.className)
        val demo = Robolectric.buildActivity(WeeklyInterstitialDemoActivity::class.java, intent).setup().get()
        idleMain()
        val first = screenTexts(demo.window.decorView)
        println("weekly interstitial demo: texts $first")
        assertTrue(first.containsAll(listOf("Weekly interstitial", "The AI Revolution: Promise and Peril", "Science & Technology")))

        // The graph-made view model's loader asked the ad SDK (its stand-in fills nothing).
        val viewModel = ViewModelProvider(demo)[WeeklyInterstitialViewModel::class.java]
        assertTrue(viewModel.adLoader.state.value is AdFailed)
        // Loaded again with a callback: the failed load runs it (the callback is the failure's).
        var failures = 0
        viewModel.adLoader.load(viewModel.viewModelScope) { failures++ }
        idleMain()
        assertEquals(1, failures)

        // The pager's next page is the ad's, which says that it failed.
        val pager = windowSemanticsNodes().first { it.config.getOrNull(SemanticsActions.PageRight) != null }
        pager.config[SemanticsActions.PageRight].action!!.invoke()
        idleMain()
        val adPage = screenTexts(demo.window.decorView)
        println("weekly interstitial demo, page 2: texts $adPage")
        assertTrue(adPage.contains("The advertisement could not be loaded"))
    }

    @Test
    fun theAdvertisementListDemoShowsItsListScreenOverItsTriggeredViewModel() {
        val intent = startFromMenu("Advertisement list")
        assertEquals(TopicsAdListDemoActivity::class.java.name, intent.component?.className)
        val demo = Robolectric.buildActivity(TopicsAdListDemoActivity::class.java, intent).setup().get()
        idleMain()
        assertTrue(screenTexts(demo.window.decorView).contains("Advertisement list"))
        // The screen started the graph-made view model's trigger, which published the list (empty:
        // the menu items' source stands nowhere).
        val state = ViewModelProvider(demo)[AdViewModel::class.java].sharedState.value
        assertTrue(state.isSuccess)
        assertEquals(emptyList<Any>(), state.data)
    }

    private fun adViewUnder(view: View): AdView? =
        view as? AdView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { adViewUnder(group.getChildAt(it)) } }

    @Test
    fun theSimpleAdScreensAskTheHomeAndWeeklyUnitsForTheirAdsUnderTheLabel() {
        resumeComposeFrames()
        val banner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        banner.setContent { SimpleBannerAdScreen() }
        idleMain()
        assertTrue(screenTexts(banner.window.decorView).contains("Advertisement"))
        val bannerAd = adViewUnder(banner.window.decorView)!!
        assertEquals("/0000/example-app/home", bannerAd.adUnitId)
        // Inline adaptive: the full width, its height left to the ad.
        assertEquals(AdSize.FULL_WIDTH, bannerAd.adSize.width)

        val weekly = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        weekly.setContent { SimpleWeeklyAdScreen() }
        idleMain()
        val weeklyAd = adViewUnder(weekly.window.decorView)!!
        assertEquals("/0000/example-app/weekly", weeklyAd.adUnitId)
        assertEquals(AdSize.FLUID, weeklyAd.adSize)
    }
}
