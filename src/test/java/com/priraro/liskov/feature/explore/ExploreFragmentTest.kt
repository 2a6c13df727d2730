package com.priraro.liskov.feature.explore

import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import java.util.concurrent.TimeUnit
import com.priraro.lamarr.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.AfterClass
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.priraro.liskov.core.model.article.SymeZaData
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString

/**
 * The menu tab, opened as the bottom bar opens it (its destination of the main graph): the groups
 * of the menu that the FindMasthead query answers show, a topic link opens its topic, a page link the
 * page that its address resolves to, and the settings
 * button opens the settings;
 * a typed search shows the results that the central search service answers as the cards of their
 * kinds, in place of the menu, and a tap on a card opens its content.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreFragmentTest {

    // The device is online (the menu repository asks before it fetches).
    @Before
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun showsTheServedMenuAndOpensTheSettings() {
        val activity = launchInAppGraph(R.id.navigationMenu, graphId = R.navigation.main_nav_graph)

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (texts.contains("Britain")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("menu: texts $texts")
        assertTrue(operations.contains("FindMasthead"))
        val shown = texts.filter { it in listOf("Graphic detail", "The world this week", "Britain", "Europe") }
        assertEquals(listOf("Graphic detail", "The world this week", "Britain", "Europe"), shown)

        // A topic link of the menu opens its topic page.
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(clickLabel(activity.window.decorView, "Graphic detail"))
        idleMain()
        assertEquals(R.id.navigationTopic, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        idleMain()

        // A weekly edition link opens the weekly tab.
        assertTrue(clickLabel(activity.window.decorView, "This week's edition"))
        idleMain()
        assertEquals(R.id.navigationWeekly, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        idleMain()

        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings)))
        idleMain()
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun aPageLinkOpensThePageItsAddressResolvesTo() {
        val activity = launchInAppGraph(R.id.navigationMenu, graphId = R.navigation.main_nav_graph)
        waitForTexts(activity, "Your feed")
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment

        // The page's address is the For You tab's feed: the link resolver opens that tab on it.
        assertTrue(clickLabel(activity.window.decorView, "Your feed"))
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id != R.id.navigationMenu) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationForYou, host.navController.currentDestination?.id)
        assertEquals("feed", host.navController.currentBackStackEntry?.arguments?.getString("subNav"))
    }

    @Test
    fun showsTheStoredMenuWhenTheServerFails() {
        val activity = launchInAppGraph(R.id.navigationMenu, graphId = R.navigation.main_nav_graph)
        waitForTexts(activity, "Britain")
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val served = operations.count { it == "FindMasthead" }

        // The menu opened again once the stored one has expired (older than the remote config's
        // content cache age), while the server fails: the menu stored in the app database shows.
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<SharedPrefsHelper>()
            .putLong(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1), "last_updated_time_menu")
        mastheadFails = true
        try {
            host.navController.navigate(R.id.navigationMenu)
            idleMain()
            val texts = waitForTexts(activity, "Britain")
            assertEquals(served + 1, operations.count { it == "FindMasthead" })
            assertTrue(texts.containsAll(listOf("Graphic detail", "The world this week", "Britain", "Europe")))
        } finally {
            mastheadFails = false
        }
    }

    @Test
    fun saysTheDeviceIsOfflineWhenNoMenuIsStored() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val served = operations.count { it == "FindMasthead" }
        val activity = launchInAppGraph(R.id.navigationMenu, graphId = R.navigation.main_nav_graph)
        val noInternet = activity.getString(R.string.error_component_title_no_internet)
        val texts = waitForTexts(activity, noInternet)
        assertTrue(texts.contains(noInternet))
        assertEquals(served, operations.count { it == "FindMasthead" })
    }

    private fun waitForTexts(activity: android.app.Activity, text: String): List<String> {
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (texts.contains(text)) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        return texts
    }

    // A tall window, so that the list lays out every result's card.
    @Test
    @Config(qualifiers = "h2400dp")
    fun showsTheSearchResultsAsCardsAndOpensThem() {
        val activity = launchInAppGraph(R.id.navigationMenu, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        search("inflation")
        var texts = waitForTexts(activity, "Prices in a minute")
        println("search: texts $texts")
        assertEquals("inflation", searches.last())
        assertTrue(!texts.contains("Britain"))

        // Each result shows as the card of its kind: the article's headline over its snippet, the
        // episode's headline in the episode header, the topic's title, the show under the podcast
        // label, the event under the Insider label, the video under the video label.
        assertEquals(listOf("Why inflation is back", "Prices rise again"),
            textsUnder(node("article-card-topical-list-collection-0")).take(2))
        assertEquals(listOf("Why prices rise"), textsUnder(node("search-episode-result-headline")))
        assertEquals("Inflation", textsUnder(node("topic_card")).first())
        assertEquals(listOf(activity.getString(R.string.masthead_podcast), "The Intelligence", "A daily podcast"),
            textsUnder(node("podcast-show-search-card")))
        assertTrue(texts.containsAll(listOf(activity.getString(R.string.masthead_insider), "Ask the editor", "Live questions")))
        assertEquals(listOf(activity.getString(R.string.video), "Prices in a minute", "A short video"),
            textsUnder(node("search-vertical-video-result-card")))

        // A tap on the article's card opens that article.
        node("article-card-topical-list-collection-0").config[SemanticsActions.OnClick].action!!.invoke()
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.navigationArticleDetail) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationArticleDetail, host.navController.currentDestination?.id)
        val opened = host.navController.currentBackStackEntry!!.arguments!!.get("param_article_load_data") as SymeZaData
        assertEquals("a1", opened.articleId)
        host.navController.popBackStack()
        idleMain()

        // A tap on the show's card opens the show's page by its slug.
        node("podcast-show-search-card").config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        assertEquals(R.id.navigationPodcastDetail, host.navController.currentDestination?.id)
        assertEquals("the-intelligence", host.navController.currentBackStackEntry!!.arguments!!.getString("param_podcast_slug"))
        host.navController.popBackStack()
        idleMain()

        // A search that finds nothing shows the empty-result hints and no card.
        search("nothing")
        texts = waitForTexts(activity, activity.getString(R.string.explore_search_empty_title))
        assertTrue(texts.contains(activity.getString(R.string.explore_search_empty_title)))
        assertTrue(!texts.contains("Why inflation is back"))
    }

    // The results of a search with more pages end in the "Load more" row and the feedback prompt:
    // the row fetches the next page, which is added below the first, and goes when no page
    // follows; a next page that fails leaves the results and the row to try again; a thumb of the
    // prompt stays chosen.
    @Test
    @Config(qualifiers = "h2400dp")
    fun loadsTheNextPageOfResultsAndTakesFeedback() {
        val activity = launchInAppGraph(R.id.navigationMenu, graphId = R.navigation.main_nav_graph)
        search("markets")
        val loadMore = activity.getString(R.string.explore_search_load_more_button)
        var texts = waitForTexts(activity, loadMore)
        assertTrue(texts.containsAll(listOf("Markets 1", "Markets 10", loadMore, activity.getString(R.string.explore_search_feedback))))
        assertTrue(!texts.contains("Markets 11"))
        assertEquals("1", pages.last())

        // The server fails the second page once.
        failNextPage = true
        assertTrue(clickLabel(activity.window.decorView, loadMore))
        for (attempt in 0 until 50) {
            if (pages.size == 2) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        idleMain()
        texts = screenTexts(activity.window.decorView)
        assertEquals(listOf("1", "2"), pages.toList())
        assertTrue(texts.containsAll(listOf("Markets 10", loadMore)))

        assertTrue(clickLabel(activity.window.decorView, loadMore))
        texts = waitForTexts(activity, "Markets 12")
        assertEquals(listOf("1", "2", "2"), pages.toList())
        assertEquals((1..12).map { "Markets $it" }, texts.filter { it.startsWith("Markets ") })
        assertTrue(!texts.contains(loadMore))

        node("thumb-up").config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        assertTrue(windowSemanticsNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "thumb-up-filled" })
    }

    private fun search(text: String) {
        val field = windowSemanticsNodes().first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idleMain()
        windowSemanticsNodes().first { it.config.contains(SemanticsActions.OnImeAction) }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
    }

    private fun node(tag: String) = windowSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()
        private val searches = java.util.concurrent.CopyOnWriteArrayList<String>()
        @Volatile private var mastheadFails = false

        private fun link(text: String, id: String, type: String) =
            """{"text": "$text", "url": {"id": "$id", "type": "$type", "canonicalUrl": "https://example.com/$id"}}"""

        private val MASTHEAD = """{"data": {"findMasthead": {
            "featured": [{"text": "Graphic detail", "image": null, "url": {"id": "graphic-detail", "type": "TOPIC", "canonicalUrl": "https://example.com/graphic-detail"}}],
            "sections": [{"title": "Sections", "items": [${link("The world this week", "the-world-this-week", "SECTION")},
                ${link("Britain", "britain", "SECTION")}, ${link("Europe", "europe", "SECTION")},
                ${link("This week's edition", "weekly-edition", "WEEKLY_EDITION")},
                {"text": "Your feed", "url": {"id": "your-feed", "type": "PAGE", "canonicalUrl": "https://www.publisher.example/for-you/feed"}}]}],
            "quickNav": []}}}"""

        private fun result(headline: String, rubric: String, type: String, id: String, url: String) =
            """{"headline": "$headline", "rubric": "$rubric", "url": "$url", "contentType": "$type", "contentId": "$id", "image": null}"""

        private val SEARCH = """{"searchResults": [
            ${result("Why inflation is back", "Prices rise again", "ARTICLE", "a1", "https://example.com/a1")},
            ${result("Why prices rise", "An episode", "PODCAST", "e1", "https://example.com/podcasts/e1")},
            ${result("Inflation", "", "TOPIC", "t1", "https://example.com/topics/inflation")},
            ${result("The Intelligence", "A daily podcast", "PODCAST_SHOW", "s1", "https://example.com/podcasts/the-intelligence")},
            ${result("Ask the editor", "Live questions", "INSIDER_EVENT", "insider_event_9", "https://example.com/insider/ask-the-editor")},
            ${result("Prices in a minute", "A short video", "VERTICAL_VIDEO", "v1", "https://example.com/video/shorts/prices")}],
            "pagination": {"totalResults": 6}}"""
        // Twelve results in pages of ten.
        private fun markets(page: Int) = """{"searchResults": [${((page - 1) * 10 + 1..minOf(page * 10, 12)).joinToString {
            result("Markets $it", "", "ARTICLE", "m$it", "https://example.com/m$it") }}], "pagination": {"totalResults": 12}}"""
        private val pages = java.util.concurrent.CopyOnWriteArrayList<String>()
        @Volatile private var failNextPage = false
        private const val NOTHING = """{"searchResults": [], "pagination": {"totalResults": 0}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName")
                    if (name != null) operations += name
                    if (request.requestUrl?.encodedPath == "/v1/search") {
                        val query = request.requestUrl?.queryParameter("query")
                        searches += query
                        if (query == "markets") {
                            val page = request.requestUrl!!.queryParameter("page_number")!!
                            pages += page
                            if (page == "2" && failNextPage) {
                                failNextPage = false
                                return MockResponse().setResponseCode(500)
                            }
                            return MockResponse().setHeader("Content-Type", "application/json").setBody(markets(page.toInt()))
                        }
                        return MockResponse().setHeader("Content-Type", "application/json").setBody(if (query == "nothing") NOTHING else SEARCH)
                    }
                    if (name == "FindMasthead" && mastheadFails) return MockResponse().setResponseCode(500)
                    return if (name == "FindMasthead") MockResponse().setHeader("Content-Type", "application/json").setBody(MASTHEAD)
                    else MockResponse().setResponseCode(404)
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
    }
}
