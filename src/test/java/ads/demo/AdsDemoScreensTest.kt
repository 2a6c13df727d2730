package ads.demo

import ads.banner.list.AdViewModel
import ads.interstitial.WeeklyInterstitialViewModel
import ads.model.AdFailed
import app.article.ads.ArticleAdViewModel
import app.article.ads.BannerAd
import app.article.ads.HeaderItem
import app.article.ads.InterscrollerAd
import app.article.ads.Paragraph
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.priraro.liskov.core.ads.weltatec.demos.ad_article.view.ArticleAdDemoActivity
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

    @Test
    fun theArticleAdsDemoShowsTheDemoArticleOnceItsListIsBuilt() {
        val intent = startFromMenu("Article ads")
        assertEquals(ArticleAdDemoActivity::class.java.name, intent.component?.className)
        val demo = Robolectric.buildActivity(ArticleAdDemoActivity::class.java, intent).setup().get()
        idleMain()
        val texts = screenTexts(demo.window.decorView)
        println("article ads demo: texts $texts")
        // The header and the first paragraph replace the loading spinner once the load action has
        // published the list (its ads fill nothing: the stand-ins).
        assertTrue(texts.containsAll(listOf("Article ads", "The AI Revolution: Promise and Peril", "Science & Technology")))
        assertTrue(texts.any { it.startsWith("Artificial intelligence has rapidly transformed") })
    }

    @Test
    fun theArticleAdsDemoPlacesABannerOrTheInterscrollerAfterEveryThirdParagraph() {
        resumeComposeFrames()
        val demo = Robolectric.buildActivity(ArticleAdDemoActivity::class.java).setup().get()
        idleMain()
        val items = ViewModelProvider(demo)[ArticleAdViewModel::class.java].uiState.value.items
        val p = Paragraph::class
        assertEquals(
            listOf(HeaderItem::class, p, p, p, BannerAd::class, p, p, p, InterscrollerAd::class, p, p, p, BannerAd::class, p, p, p),
            items.map { it::class },
        )
        assertEquals((1..12).toList(), items.filterIsInstance<Paragraph>().map { it.order })
        // The leaderboard and the sticky banner, each of one size on the article's ad unit.
        val banners = items.filterIsInstance<BannerAd>()
        assertEquals(listOf(300 to 250, 320 to 180), banners.map { it.adView.adSizes.single().let { size -> size.width to size.height } })
        assertEquals("/00000000/example-app/article", banners[0].adView.adUnitId)
        // Only the interscroller's request carries the account targeting and the article's address.
        val interscroller = items.filterIsInstance<InterscrollerAd>().single().nexdAdRequest
        assertEquals("B2C", interscroller.request.customTargeting.getString("account_type"))
        assertEquals("1", interscroller.request.customTargeting.getString("pos"))
        assertEquals("https://news.example/technology/2026/06/10/the-ai-revolution", interscroller.request.contentUrl)

        // The leaderboard's row: its (unfilled) ad view under the advertisement label.
        val list = windowSemanticsNodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(4)
        idleMain()
        assertTrue(screenTexts(demo.window.decorView).contains("Advertisement"))
        assertTrue(banners[0].adView.isAttachedToWindow && banners[0].adView.rootView === demo.window.decorView)
        // The interscroller's row, keyed by its position, stays on its loading placeholder (no ad shows).
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(8)
        idleMain()
        assertTrue(windowSemanticsNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "nexd_interscroller_loading_article_ads_demo_8" })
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
