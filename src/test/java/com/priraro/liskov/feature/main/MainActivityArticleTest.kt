package com.priraro.liskov.feature.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import androidx.viewpager2.widget.ViewPager2
import app.articledetail.ArticleDetailItemFragment
import articledetail.ArticleDetailItemState
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import app.bookmarks.BookmarkLocalDataSource
import app.di2.ViewModelGraph
import app.textscale.TextScale
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.priraro.liskov.feature.article_detail.ArticleDetailItemViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.cancelEarlierTestsRecomposers
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.trackedEventsWhen
import testsupport.waitFor
import testsupport.windowSemanticsNodes
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import testsupport.storeStartChoices
import testsupport.cancelEarlierTestsRecomposers

/**
 * The article screen, opened on the main screen's tabs and swiped through its three articles: the
 * action bar acts on the page shown (its share sends that page's address, its bookmark saves it
 * with its headline, its AI summary button shows only for a page with a summary and opens that
 * page's), the body draws a crosshead and fetches an image, and the text size steps both ways.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
class MainActivityArticleTest {

    @Test
    fun theActionBarActsOnThePageShownAndTheBodyDrawsCrossheadsAndImages() {
        val activity = launch()
        // The main screen's tabs open the article screen on p1, with the three to swipe through, as the home's carousel does.
        val tabs = (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController!!
        val toc = arrayListOf(SymeZaData("p1"), SymeZaData("p2"), SymeZaData("p3"))
        tabs.navigate(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to toc[0], "param_toc" to toc))
        assertTrue(waitFor { "Headline of p1" in screenTexts(activity.window.decorView) && node("share-article") != null })
        val screen = fragments(activity).filterIsInstance<ArticleDetailFragment>().single()
        val store = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<BookmarkLocalDataSource>()
        for (page in 1..3) {
            if (page > 1) (screen.binding!!.pager as ViewPager2).setCurrentItem(page - 1, false)
            assertTrue(waitFor { "Headline of p$page" in screenTexts(activity.window.decorView) })
            // The AI summary button follows the page: p2 has no summary.
            assertTrue("page $page", waitFor { (node("article-ai-summary-button") != null) == (page != 2) && node("share-article") != null })
            click(node("share-article")!!)
            var shared: Intent? = null
            assertTrue(waitFor { shadowOf(activity).nextStartedActivity?.also { shared = it } != null })
            assertEquals("https://www.publisher.example/p$page", shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
            click(node("not-filled-bookmark-icon")!!)
            assertTrue(waitFor { runBlocking { store.observeBookmarkedArticles().first() }.map { it.title }.contains("Headline of p$page") })
            if (page == 2) {
                // The crosshead shows, and the image is asked of the server.
                assertTrue(waitFor { "Crosshead of p2" in screenTexts(activity.window.decorView) && requests.any { it.endsWith("/images/p2.png") } })
            }
        }
        // The AI summary opens p3's.
        click(node("article-ai-summary-button")!!)
        assertTrue(waitFor { windowSemanticsNodes().flatMap(::textsUnder).contains("Summary of p3.") })
        // The text size: one step smaller (the smallest, where that button is off), then larger.
        val shown = ViewModelProvider(fragments(activity).filterIsInstance<ArticleDetailItemFragment>().single { it.isResumed })[ArticleDetailItemViewModel::class.java]
        click(node("article-text-size")!!)
        assertTrue(waitFor { node("textformat.size.smaller") != null })
        click(node("textformat.size.smaller")!!)
        assertTrue(waitFor { shown.textScale.value == TextScale.S && SemanticsProperties.Disabled in node("textformat.size.smaller")!!.config })
        click(node("textformat.size.larger")!!)
        assertTrue(waitFor { shown.textScale.value == TextScale.M && SemanticsProperties.Disabled !in node("textformat.size.smaller")!!.config })
    }

    @Test
    fun anArticlePageAsksTheAdSdkForItsBannerWithTheArticlesTargeting() {
        val activity = launch()
        val tabs = (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController!!
        // An article list whose pages carry ads, as the home's article collections open it.
        tabs.navigate(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to SymeZaData("p1"),
            "param_toc" to arrayListOf(SymeZaData("p1")), "param_collection_ad_article_type" to "article"))
        assertTrue(waitFor { "Headline of p1" in screenTexts(activity.window.decorView) })
        val page = ViewModelProvider(fragments(activity).filterIsInstance<ArticleDetailItemFragment>().single { it.isResumed })[ArticleDetailItemViewModel::class.java]
        fun parts() = (page.store.state.value as? ArticleDetailItemState.OnSelectCollectionItem)?.item?.bodyParts.orEmpty()
        // The banner goes after the second paragraph, with the ad SDK's answer (its stand-in fills none).
        assertTrue(waitFor { parts().any { it is AdBannerBodyPart } })
        val banner = parts()[2] as AdBannerBodyPart
        assertEquals("No fill.", banner.advertisement!!.message)
        // The request: the article ad unit, with the article's targeting as the first commit's ads repository
        // builds it (its tags as article_tags and topics) and the account's. Its section is the print
        // edition's, which the articles query doesn't give: no section_name, an empty section path.
        val request = trackedEventsWhen { events -> events.any { it.eventName == "ad_failure" } }.single { it.eventName == "ad_failure" }.properties
        assertEquals("/0000/example-app/article/", request["ad_unit_id"])
        assertEquals(listOf("article", "logged_out", 1, "p1", listOf("Economy", "Trade"), listOf("Economy", "Trade"), "liskov", "true", "", listOf("anonymous")),
            listOf("page_type", "user_status", "pos", "aid", "article_tags", "topics", "appname", "support_in_scroll", "account_type", "user_type").map { request[it] })
        assertFalse("section_name" in request)
    }

    /**
     * An article tapped on the home (the second of its fourth collection) opens as an article of that
     * collection: its page asks the ad SDK for its banner with the article's targeting and the home's
     * place of it (the first article opened from the home; the next page, swiped to, asks without it),
     * and its tracked view carries the collection's type and place.
     */
    @Test
    fun aTappedHomeCardsArticleAsksForItsBannerAndItsViewCarriesItsCollection() {
        homepage = HOMEPAGE
        val activity = launch()
        assertTrue(waitFor { "Card of p1" in screenTexts(activity.window.decorView) })
        assertTrue(clickLabel(activity.window.decorView, "Card of p1"))
        assertTrue(waitFor { "Headline of p1" in screenTexts(activity.window.decorView) })
        val page = ViewModelProvider(fragments(activity).filterIsInstance<ArticleDetailItemFragment>().single { it.isResumed })[ArticleDetailItemViewModel::class.java]
        fun parts() = (page.store.state.value as? ArticleDetailItemState.OnSelectCollectionItem)?.item?.bodyParts.orEmpty()
        assertTrue(waitFor { parts().any { it is AdBannerBodyPart } })
        assertEquals("No fill.", (parts()[2] as AdBannerBodyPart).advertisement!!.message)
        // The pages beside it may ask for theirs too: p1's request.
        val request = trackedEventsWhen { events -> events.any { it.eventName == "ad_failure" && it.properties["aid"] == "p1" } }
            .single { it.eventName == "ad_failure" && it.properties["aid"] == "p1" }.properties
        assertEquals("/0000/example-app/article/", request["ad_unit_id"])
        assertEquals(listOf("article", "logged_out", 1, "p1", listOf("Economy", "Trade"), listOf("Economy", "Trade"), "liskov", "true", "", listOf("anonymous")),
            listOf("page_type", "user_status", "pos", "aid", "article_tags", "topics", "appname", "support_in_scroll", "account_type", "user_type").map { request[it] })
        // The collection's place among the home's and the article's in the collection, as its view carries them.
        assertEquals(listOf("3", "1"), listOf("today_parent_position", "today_child_position").map { request[it] })
        (fragments(activity).filterIsInstance<ArticleDetailFragment>().single().binding!!.pager as ViewPager2).setCurrentItem(5, false)
        assertTrue(waitFor { "Headline of p2" in screenTexts(activity.window.decorView) })
        val next = trackedEventsWhen { events -> events.any { it.eventName == "ad_failure" && it.properties["aid"] == "p2" } }
            .single { it.eventName == "ad_failure" && it.properties["aid"] == "p2" }.properties
        assertFalse("today_parent_position" in next || "today_child_position" in next)
        (fragments(activity).filterIsInstance<ArticleDetailFragment>().single().binding!!.pager as ViewPager2).setCurrentItem(4, false)
        // The page tracks its view when it resumes with its article loaded: the reader leaves the app and comes back.
        controller.pause().stop()
        idleMain(1, 100)
        controller.start().resume()
        val view = trackedEventsWhen { events -> events.any { it.eventName == "article_view" && it.properties["article_id"] == "p1" } }
            .last { it.eventName == "article_view" && it.properties["article_id"] == "p1" }.properties
        assertEquals(listOf("STANDARD", 3, 1), listOf("collection_type", "collection_parent_position", "collection_child_position").map { view[it] })
    }

    /**
     * The main screen's page views reach the analytics' trackers (Amplitude's, whose SDK is the
     * stand-in), and so does the view of an article swiped to, with the article's fields and the
     * tracker's common attributes. A page tracks its view when it resumes with its article loaded:
     * the reader leaves the app and comes back.
     */
    @Test
    fun pageViewsAndAnArticlesViewReachTheTrackers() {
        val activity = launch()
        assertTrue(trackedEventsWhen { events -> events.any { it.eventName == "page_view" } }.any { it.eventName == "page_view" })
        val tabs = (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController!!
        val toc = arrayListOf(SymeZaData("p1"), SymeZaData("p2"))
        tabs.navigate(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to toc[0], "param_toc" to toc))
        assertTrue(waitFor { "Headline of p1" in screenTexts(activity.window.decorView) })
        val screen = fragments(activity).filterIsInstance<ArticleDetailFragment>().single()
        (screen.binding!!.pager as ViewPager2).setCurrentItem(1, false)
        assertTrue(waitFor { "Headline of p2" in screenTexts(activity.window.decorView) })
        controller.pause().stop()
        idleMain(1, 100)
        controller.start().resume()
        // The first page may have tracked its own view when it resumed loaded: wait for the second's.
        val tracked = trackedEventsWhen { events -> events.any { it.eventName == "article_view" && it.properties["article_id"] == "p2" } }
        val view = tracked.last { it.eventName == "article_view" && it.properties["article_id"] == "p2" }.properties
        assertEquals("Headline of p2", view["title"])
        // The screen is the article's, which its page told the screen tracker.
        assertEquals("article", view["screen_name"])
        // The common attributes: the reader's device and the session's id.
        assertEquals(false, view["is_device_offline"])
        assertTrue(view["session_id"] is String)
    }

    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun serveNoHomepage() {
        homepage = ""
    }

    private fun node(tag: String): SemanticsNode? = windowSemanticsNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun click(node: SemanticsNode) {
        (listOf(node) + node.children).firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        idleMain(1, 100)
    }

    private fun launch(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        cancelEarlierTestsRecomposers()
        storeStartChoices()
        cancelEarlierTestsRecomposers()
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        var steps = 0
        while (steps < 30 && fragments(activity).any { it.javaClass.simpleName == "SplashFragment" }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return activity
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(manager: FragmentManager) {
            for (fragment in manager.fragments) {
                out.add(fragment)
                walk(fragment.childFragmentManager)
            }
        }
        walk(activity.supportFragmentManager)
        return out
    }

    companion object {
        private val server = MockWebServer()
        private val requests = CopyOnWriteArrayList<String>()
        /** The home page that the FindHomepage query answers (none unless a test serves one). */
        @Volatile private var homepage = ""

        /** A standard collection of the home, its articles by id with the card's title "Card of ID". */
        private fun collection(id: String, vararg articles: String) =
            """{"__typename": "StandardCollection", "id": "$id", "headline": "Collection $id", "type": "STANDARD",
             "cta": {"__typename": "Cta", "link": "/$id", "text": "More"}, "items": [""" +
                articles.joinToString { """{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
                  "article": {"__typename": "Article", "id": "$it", "tegId": "$it", "url": "/$it", "headline": "Card of $it",
                    "section": {"tegId": "s", "name": "News"}, "narration": null}}""" } + "]}"

        /** A home of four collections; p1 is the second article of the fourth, p2 the next. */
        private val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [""" +
            listOf(collection("first", "a1"), collection("second", "b1"), collection("third", "c1"), collection("fourth", "d1", "p1", "p2")).joinToString() + "]}}}"

        /** The article asked for: p1 and p3 with an AI summary, p1 with two tags, p2 with a crosshead and an image on this server. */
        private fun article(id: String): String {
            val summary = if (id == "p2") "" else """"aiSummary":[{"__typename":"UnorderedListComponent","type":"UNORDERED_LIST","items":[
                {"__typename":"AnnotatedText","text":"Summary of $id.","textJson":null}]}],"""
            val tags = if (id != "p1") "" else """"tags":[{"__typename":"Tag","id":"t1","name":"Economy","url":null},
                {"__typename":"Tag","id":"t2","name":"Trade","url":null}],"""
            val more = if (id != "p2") "" else """,{"__typename":"CrossheadComponent","type":"CROSSHEAD","text":"Crosshead of p2"},
                {"__typename":"ImageComponent","type":"IMAGE","altText":null,"caption":{"__typename":"TextBlock","text":"A chart","textJson":null},
                "credit":"The bank","height":300,"imageType":null,"mode":"FULL_WIDTH","source":null,"url":"${server.url("/images/p2.png")}","width":600}"""
            return """{"data":{"findArticles":[{"__typename":"Article","id":"$id","tegId":"$id","headline":"Headline of $id",
                "url":"https://www.publisher.example/$id",$summary"section":{"tegId":"s1","name":"Section"},$tags
                "body":[{"__typename":"ParagraphComponent","type":"PARAGRAPH","text":"First paragraph of $id.","textJson":null},
                {"__typename":"ParagraphComponent","type":"PARAGRAPH","text":"Second paragraph of $id.","textJson":null}$more]}]}}"""
        }

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    requests += url.queryParameter("operationName") ?: url.encodedPath
                    val json = MockResponse().setHeader("Content-Type", "application/json")
                    return when (url.queryParameter("operationName")) {
                        "FindHomepage" -> if (homepage.isEmpty()) MockResponse().setResponseCode(404) else json.setBody(homepage)
                        "ArticlesQuery" -> json.setBody(article(Regex("\"tegIds\":\\[\"([^\"]*)\"").find(url.queryParameter("variables").orEmpty())?.groupValues?.get(1).orEmpty()))
                        // A small image for the body.
                        else -> if (url.encodedPath.startsWith("/images/")) MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(PNG)) else MockResponse().setResponseCode(404)
                    }
                }
            }
            server.start()
            System.setProperty("liskov.host", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("liskov.host")
            server.shutdown()
        }

        /** A 1x1 PNG. */
        private val PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
    }
}
