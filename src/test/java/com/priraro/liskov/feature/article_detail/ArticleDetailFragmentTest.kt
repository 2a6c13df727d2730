package com.priraro.liskov.feature.article_detail

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.articledetail.UiState
import app.articledetail.WeeklyAd
import app.articledetail.WeeklyAdLoading
import app.di2.ViewModelGraph
import account.model.Account
import app.dialog.AlertDialogManager
import app.dialog.ErrorDialog
import app.settings.AccountSource
import app.settings.SessionAccountSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.core.os.bundleOf
import app.deeplink2.ContentDestination
import app.deeplinks.ArticleTarget
import app.navigation.DeepLinkRouteMapper
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import androidx.navigation.fragment.NavHostFragment
import testsupport.clickLabel
import testsupport.textsUnder
import androidx.compose.ui.semantics.SemanticsNode
import testsupport.windowSemanticsNodes
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.annotation.Config
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The article screen, opened as a home row or a deep link opens it (the article's load data and
 * the row's table of contents), shows the opened article's headline and body, which the graph's
 * source asks the GraphQL server at the liskov.host setting for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleDetailFragmentTest {

    @Test
    fun showsTheOpenedArticlesHeadlineAndParagraph() {
        val args = bundleOf("param_article_load_data" to SymeZaData("b2"), "param_toc" to arrayListOf(SymeZaData("a1"), SymeZaData("b2")))
        val texts = open(R.id.navigationArticleDetail, args)
        assertTrue(texts.toString(), texts.contains("Headline of b2"))
        assertTrue(texts.toString(), texts.contains("First paragraph of b2."))
    }

    @Test
    fun aDeepLinkOpensTheArticleAtItsAddress() {
        val link = DeepLinkRouteMapper.map(ArticleTarget(tegId = "", path = "https://news.test/x9")).getOrThrow() as ContentDestination
        val texts = open(link.resId, link.contentBundle)
        assertTrue(texts.toString(), texts.contains("Headline of https://news.test/x9"))
    }

    @Test
    fun aFailedLoadShowsWhy() {
        val texts = open(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to SymeZaData("fails")))
        // Under Robolectric the device answers offline: the page's route tells so, with its retry.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.error_component_title_no_internet)))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.error_component_action)))
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun aTagOpensItsTopicPage() {
        val host = openInTabs("b2")
        tap(host.requireView(), "Economy")
        assertTrue(waitFor { host.navController.currentDestination?.id == R.id.navigationTopic })
        assertEquals(TAG_URL, host.navController.currentBackStackEntry?.arguments?.getString("menu_item_url"))
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun aTagPressThatMovesOffTheTagRestoresItsSize() {
        // With topic follows on, as Firebase's Remote Config holds it, each tag is a scaling button.
        val config = FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())!!)
        val defaults = config.setDefaultsAsync(mapOf("follow_topic_on_topic_enabled" to true))
        assertTrue(waitFor { defaults.isComplete })
        try {
            val host = openInTabs("b2")
            fun tag() = windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Economy" } == true }
            val size = tag().boundsInWindow.size
            val center = tag().boundsInWindow.center
            val time = SystemClock.uptimeMillis()
            // Pressed, then moved far off the tag: the press is cancelled, not released.
            val steps = listOf(MotionEvent.ACTION_DOWN to center.x, MotionEvent.ACTION_MOVE to center.x + 3000f, MotionEvent.ACTION_UP to center.x + 3000f)
            for ((step, event) in steps.withIndex()) {
                host.requireView().rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * step, event.first, event.second, center.y, 0))
                idleMain(1, 100)
            }
            assertTrue(waitFor { tag().boundsInWindow.size == size })
        } finally {
            val reset = config.setDefaultsAsync(emptyMap<String, Any>())
            waitFor { reset.isComplete }
        }
    }

    @Test
    fun aRelatedArticleShowsAndOpensInANewArticleScreen() {
        val host = openInTabs("b2")
        // The section's latest articles, the page's own left out.
        val texts = screenTexts(host.requireView())
        assertTrue(texts.toString(), "Latest of b2" in texts && texts.count { it == "Headline of b2" } == 1)
        // Its bookmark saves it: the store's saved ids come back to the teaser, which shows it saved.
        fun bookmark(tag: String) = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        val button = bookmark("not-filled-bookmark-icon")!!
        (listOf(button) + button.children).firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        assertTrue(waitFor { bookmark("filled-bookmark-icon") != null })
        assertTrue(clickLabel(host.requireView(), "Latest of b2"))
        assertTrue(waitFor { host.navController.previousBackStackEntry?.destination?.id == R.id.navigationArticleDetail })
        assertEquals(SymeZaData("r-b2"), host.navController.currentBackStackEntry?.arguments?.get("param_article_load_data"))
        assertTrue(waitFor { "Headline of r-b2" in screenTexts(host.requireView()) })
    }

    /**
     * With topic follows on (the remote flag), the article's tag shows the follow state that the
     * follow table holds for its slug: the page hands its loaded article to the tags' follow view model.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun aFollowedTagShowsFollowedOnItsArticle() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.FOLLOW_TOPIC_ON_TOPIC_ENABLED
            }
        }
        graph.get<AppDatabase>().openHelper.writableDatabase.execSQL("INSERT INTO follow VALUES ('economy', 1, 'topic', 0)")
        openInTabs("b2")
        fun descriptions() = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(descriptions().toString(), waitFor { "Following" in descriptions() })
    }

    /** A signed-in reader's follow of a tag that the follow service refuses shows the follow error dialog. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun aRefusedTagFollowShowsTheFollowError() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.FOLLOW_TOPIC_ON_TOPIC_ENABLED
            }
        }
        (graph.get<AccountSource>() as SessionAccountSource).signIn(
            Account("a1", "subscriber", "c1", null, "b2c", "reader@example.com", true, Long.MAX_VALUE,
                null, null, null, null, null, null, null, refreshToken = "r", idToken = "i")
        )
        val host = openInTabs("b2")
        fun descriptions() = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(descriptions().toString(), waitFor { "Follow" in descriptions() })
        // The server answers the follow service's address with 404.
        assertTrue(clickLabel(host.requireView(), "Follow"))
        val dialogs = graph.get<AlertDialogManager>()
        assertTrue(waitFor { dialogs.dialogState.replayCache.lastOrNull() is ErrorDialog })
        val dialog = dialogs.dialogState.replayCache.last() as ErrorDialog
        assertEquals(listOf(host.getString(R.string.error_dialog_title_generic), host.getString(R.string.follow_topic_error_dialog_message_generic)), listOf(dialog.title, dialog.text))
        assertTrue(descriptions().toString(), waitFor { "Follow" in descriptions() })
    }

    /**
     * An article that the server forces into the web view (its content identity's forceAppWebView)
     * opens, online, as its page's web view on the article's address with the app's web view
     * parameters, in place of the native body.
     */
    @Test
    fun aWebViewArticleOpensItsAddressInThePagesWebView() {
        goOnline()
        val activity = launchInAppGraph(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to SymeZaData("web1")))
        fun webView(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
        assertTrue(screenTexts(activity.window.decorView).toString(), waitFor { webView(activity.window.decorView) != null })
        val url = Uri.parse(shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)
        assertEquals(listOf("https", "news.test", "/web1", "liskov"), listOf(url.scheme, url.host, url.path, url.getQueryParameter("webview")))
        assertTrue("First paragraph of web1." !in screenTexts(activity.window.decorView))
    }

    /**
     * An article with an AI summary (the articles query's aiSummary list): the action bar's AI
     * summary button opens the page's summary, on a phone as its bottom sheet, with the list's
     * points; its close button closes it.
     */
    @Test
    fun theAiSummaryButtonOpensTheArticlesSummary() {
        val activity = launchInAppGraph(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to SymeZaData("sum1")))
        fun texts() = windowSemanticsNodes().flatMap(::textsUnder)
        fun click(node: SemanticsNode) = (listOf(node) + node.children).firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick) }.action!!.invoke()
        fun button() = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "article-ai-summary-button" }
        assertTrue(waitFor { button() != null })
        assertTrue(texts().toString(), "Rates rise." !in texts())
        click(button()!!)
        assertTrue(texts().toString(), waitFor { texts().containsAll(listOf(activity.getString(R.string.ai_summary_modal_header_title), "Rates rise.", "Markets fall.")) })
        val close = activity.getString(R.string.icon_close_rounded)
        fun holdsClose(node: SemanticsNode): Boolean = close in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || node.children.any(::holdsClose)
        click(windowSemanticsNodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null && holdsClose(it) })
        assertTrue(texts().toString(), waitFor { "Rates rise." !in texts() })
    }

    /**
     * A weekly edition's ad page (ad-placeholder, between two articles) asks for its ad when the
     * reader swipes to it: it shows the weekly ad's loading state, then, as the ads SDK's
     * stand-in fills nothing, no ad, and the pager swipes on to the next article.
     */
    @Test
    fun aWeeklyAdPageWithoutAnAdLoadsThenSwipesOn() {
        val (screen, adPage) = openWeeklyPages("w1")
        // Each state as it is set: Unconfined would wait for the main dispatcher's own loop, and miss states.
        val states = ArrayList<UiState>()
        val atOnce = object : CoroutineDispatcher() { override fun dispatch(context: CoroutineContext, block: Runnable) = block.run() }
        CoroutineScope(atOnce).launch { adPage.uiState().collect { states.add(it) } }
        // The page's ad is asked for with the article before it, which it loads first.
        assertTrue(waitFor { adPage.articleDetail != null })

        assertTrue(swipesFromTheAdPageToW2(screen))
        val loading = states.indexOfFirst { it is WeeklyAdLoading }
        assertTrue(states.toString(), loading >= 0 && states.drop(loading).any { it is WeeklyAd && it.advertisement?.isLoaded == false })
    }

    /** An ad page that the reader reaches before the article under it has loaded asks for its ad once it has. */
    @Test
    fun aWeeklyAdPageReachedBeforeItsArticleLoadedAsksOnceItHas() {
        val (screen, adPage) = openWeeklyPages("slow")
        assertTrue(adPage.articleDetail == null)
        assertTrue(swipesFromTheAdPageToW2(screen))
    }

    /** A weekly edition's pages [first], ad-placeholder, w2, online: the screen and its ad page's view model. */
    private fun openWeeklyPages(first: String): Pair<ArticleDetailFragment, ArticleDetailItemViewModel> {
        goOnline()
        val toc = arrayListOf(SymeZaData(first), SymeZaData("ad-placeholder"), SymeZaData("w2"))
        val activity = launchInAppGraph(
            R.id.navigationArticleDetail,
            bundleOf("param_article_load_data" to SymeZaData(first), "param_toc" to toc, "param_collection_ad_article_type" to "weekly"),
        )
        val screen = (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.first { it is ArticleDetailFragment } as ArticleDetailFragment
        assertTrue(waitFor { screen.childFragmentManager.findFragmentByTag("f1") != null })
        return screen to ViewModelProvider(screen.childFragmentManager.findFragmentByTag("f1")!!)[ArticleDetailItemViewModel::class.java]
    }

    /** The device answers online. */
    private fun goOnline() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    /** The reader swipes to the ad page; no ad fills it, and the pager moves on to w2. */
    private fun swipesFromTheAdPageToW2(screen: ArticleDetailFragment): Boolean {
        val pager = screen.binding!!.pager as ViewPager2
        pager.currentItem = 1
        return waitFor { pager.currentItem == 2 && "Headline of w2" in screenTexts(screen.requireActivity().window.decorView) }
    }

    /** The article screen as the main screen's tabs open it, once its tags and related articles show. */
    private fun openInTabs(id: String): NavHostFragment {
        val activity = launchInAppGraph(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to SymeZaData(id)), R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(waitFor { "Economy" in screenTexts(host.requireView()) && "Latest of $id" in screenTexts(host.requireView()) })
        return host
    }

    /** Taps [label] where it is drawn: a tag's pill takes taps through its gesture detector, not a click action. */
    private fun tap(view: View, label: String) {
        val node = windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == label } == true }
        val center = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * action, action, center.x, center.y, 0))
        }
        idleMain()
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        for (attempt in 0 until 100) {
            if (condition()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return condition()
    }

    /** Opens the screen and runs the main looper until it shows more than one text (or 10 s). */
    private fun open(destination: Int, args: Bundle): List<String> {
        val activity = launchInAppGraph(destination, args)
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (texts.size > 1) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        return texts
    }

    companion object {
        private val server = MockWebServer()

        private const val WEB_VIEW = """"url":"http://news.test/ID","contentIdentity":{"__typename":"ContentIdentity","articleType":null,"forceAppWebView":true,"leadMediaType":null},"""

        private const val SUMMARY = """"aiSummary":[{"__typename":"UnorderedListComponent","type":"UNORDERED_LIST","items":[
            {"__typename":"AnnotatedText","text":"Rates rise.","textJson":null},{"__typename":"AnnotatedText","text":"Markets fall.","textJson":null}]}],"""

        private const val TAG_URL = "https://www.publisher.example/topics/economy"

        /**
         * The findArticles answer for the id asked for: its headline, one paragraph, a tag, and its
         * section's latest articles (itself and another); a "web" article also its address and the
         * server's forcing of the web view, a "sum" article an AI summary.
         */
        private fun answer(id: String) = """{"data":{"findArticles":[{"__typename":"Article","id":"$id","tegId":"$id",
            "headline":"Headline of $id",${if (id.startsWith("web")) WEB_VIEW.replace("ID", id) else ""}${if (id.startsWith("sum")) SUMMARY else ""}"section":{"tegId":"s1","name":"Section","articles":{"edges":[
            {"node":{"__typename":"Article","id":"$id","tegId":"$id","headline":"Headline of $id","section":{"tegId":"s1","name":"Section"}}},
            {"node":{"__typename":"Article","id":"r-$id","tegId":"r-$id","headline":"Latest of $id","section":{"tegId":"s1","name":"Section"}}}]}},
            "body":[{"__typename":"ParagraphComponent","type":"PARAGRAPH","text":"First paragraph of $id.","textJson":null}],
            "tags":[{"__typename":"Tag","id":"t1","name":"Economy","url":"$TAG_URL"}]}]}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl
                    if (url == null || !url.encodedPath.endsWith("/graphql")) return MockResponse().setResponseCode(404)
                    val id = Regex("\"tegIds\":\\[\"([^\"]*)\"").find(url.queryParameter("variables").orEmpty())?.groupValues?.get(1).orEmpty()
                    if (id == "fails") return MockResponse().setResponseCode(503)
                    // "slow" answers after 3 s: its page is still loading when the test swipes.
                    return MockResponse().setBody(answer(id)).setBodyDelay(if (id == "slow") 3L else 0L, TimeUnit.SECONDS)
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
