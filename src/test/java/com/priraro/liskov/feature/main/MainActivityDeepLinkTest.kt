package com.priraro.liskov.feature.main

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.annotation.Config
import testsupport.fragmentNames
import testsupport.windowSemanticsNodes
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogState
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.appsflyer.AppsFlyerLib
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.insider.activity.EventActivity
import com.priraro.liskov.feature.dialog.LiskovDialogFragment
import com.priraro.liskov.feature.widget.TwibGlanceAppWidgetReceiverTest
import com.priraro.lamarr.R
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.idleMain
import testsupport.screenTexts
import java.time.Duration
import testsupport.storeStartChoices

/**
 * A link of the app's scheme, which the main activity takes (a VIEW intent): the start screens' view
 * model resolves it through the link resolver once the splash has passed, and the main screen opens
 * its screen: an article link opens the article, which the server gives, as does a deferred link
 * whose value is that link; an article that the server does not know opens nothing and says that
 * the link's content could not be loaded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityDeepLinkTest {

    @Test
    fun anArticleLinkOpensTheArticle() {
        val activity = launch("com.priraro.lamarr://article?articleId=a7")
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if ("Headline of a7" in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        val screens = fragmentNames(activity)
        assertTrue(screens.toString(), "ArticleDetailFragment" in screens)
        assertTrue(texts.toString(), "Headline of a7" in texts)
    }

    /** A link of the site's own (https, its host) goes to the main activity and opens its article, which the server gives. */
    @Test
    fun aSiteLinkOpensItsArticle() {
        val link = "https://www.publisher.example/finance/2025/01/02/a-site-story"
        val activity = launch(link)
        for (attempt in 0 until 100) {
            if ("Headline of $link" in screenTexts(activity.window.decorView)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(fragmentNames(activity).toString(), "ArticleDetailFragment" in fragmentNames(activity))
        assertTrue("Headline of $link" in screenTexts(activity.window.decorView))
    }

    /** A brief link (The World in Brief) opens the brief's first article, which the server gives. */
    @Test
    fun aBriefLinkOpensItsFirstArticle() {
        val activity = launch("com.priraro.lamarr://espresso")
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if ("Headline of gobbet/twib1" in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        assertTrue(fragmentNames(activity).toString(), "ArticleDetailFragment" in fragmentNames(activity))
        assertTrue(texts.toString(), "Headline of gobbet/twib1" in texts)
    }

    @Test
    fun aDeferredLinkOpensTheScreenOfItsValue() {
        // The attribution's link carries the real one in deep_link_value.
        val value = Uri.encode("com.priraro.lamarr://article?articleId=a8")
        val activity = launch("com.priraro.lamarr://open?af_deeplink=true&deep_link_value=$value")
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if ("Headline of a8" in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        assertTrue(texts.toString(), "Headline of a8" in texts)
    }

    @Test
    fun aLinkToAnUnknownArticleSaysItsContentCouldNotBeLoaded() {
        val activity = launch("com.priraro.lamarr://article?articleId=gone")
        val dialogs = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AlertDialogManager>().dialogState
        for (attempt in 0 until 50) {
            if (dialogs.replayCache.lastOrNull() != null) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        val dialog = dialogs.replayCache.lastOrNull() as AlertDialogState
        assertEquals(activity.getString(R.string.deep_link_load_content_error_body), dialog.text)
        idleMain(1, 100)
        // The main activity shows it in the dialog fragment.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Dialog") is LiskovDialogFragment)
        val screens = fragmentNames(activity)
        assertTrue(screens.toString(), "MainFragment" in screens && "ArticleDetailFragment" !in screens)
    }

    /** A tag of an article that a link opened opens its topic page, as from the tabs. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun aTagOfALinkedArticleOpensItsTopicPage() {
        val activity = launch("com.priraro.lamarr://article?articleId=a9")
        for (attempt in 0 until 100) {
            if ("Economy" in screenTexts(activity.window.decorView)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        // The tag's pill takes taps through its gesture detector, where it is drawn.
        val node = windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Economy" } == true }
        val center = node.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * action, action, center.x, center.y, 0))
        }
        for (attempt in 0 until 50) {
            if ("TopicFragment" in fragmentNames(activity)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(fragmentNames(activity).toString(), "TopicFragment" in fragmentNames(activity))
    }

    /**
     * A tab's link opens that tab, and a link that the running app is given (a new intent) is
     * routed too: the editions link opens the editions browser over the weekly tab.
     */
    @Test
    fun aTabLinkOpensItsTabAndTheEditionsLinkTheEditionsBrowser() {
        val activity = launch("com.priraro.lamarr://this-week")
        for (attempt in 0 until 50) {
            if ("WeeklyFragment" in fragmentNames(activity)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(fragmentNames(activity).toString(), "WeeklyFragment" in fragmentNames(activity))
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://weekly-editions")))
        for (attempt in 0 until 50) {
            if ("BrowseEditionsFragment" in fragmentNames(activity)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        val screens = fragmentNames(activity)
        assertTrue(screens.toString(), "BrowseEditionsFragment" in screens)
        assertTrue("Editions" in screenTexts(activity.window.decorView))
    }

    /**
     * The subscribe link (a reader whom the store knows no subscription of) opens the purchase
     * paywall over the main screen's tabs, as the main screen routes a link's content screen.
     */
    @Test
    fun theSubscribeLinkOpensThePaywall() {
        val activity = launch("com.priraro.lamarr://subscribe")
        for (attempt in 0 until 50) {
            if ("PaywallFragment" in fragmentNames(activity)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        val screens = fragmentNames(activity)
        assertTrue(screens.toString(), "PaywallFragment" in screens && "MainFragment" in screens)
    }

    /** A link to another site's page (here the value of a deferred link) opens that page in the app's web view. */
    @Test
    fun aLinkToAnotherSitesPageOpensItInTheWebView() {
        val activity = launch("com.priraro.lamarr://open?af_deeplink=true&deep_link_value=" + Uri.encode("https://elsewhere.example/page"))
        for (attempt in 0 until 50) {
            if ("GeneralWebViewFragment" in fragmentNames(activity)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertTrue(fragmentNames(activity).toString(), webView != null)
        assertTrue(shadowOf(webView).lastLoadedUrl.orEmpty(), shadowOf(webView).lastLoadedUrl.orEmpty().startsWith("https://elsewhere.example/page"))
    }

    /** A link that the attribution SDK resolves (here one it is handed while the app runs) opens its screen too. */
    @Test
    fun anAttributionLinkOpensItsScreen() {
        val activity = launch(null)
        val value = Uri.encode("com.priraro.lamarr://article?articleId=a10")
        AppsFlyerLib.getInstance().performOnDeepLinking(Intent(Intent.ACTION_VIEW, Uri.parse("https://go.publisher.example/x?deep_link_value=$value")), activity)
        for (attempt in 0 until 100) {
            if ("Headline of a10" in screenTexts(activity.window.decorView)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(fragmentNames(activity).toString(), "Headline of a10" in screenTexts(activity.window.decorView))
    }

    /**
     * An Insider episode's link (the global launch off; the access resolver lets a reader without
     * Insider through) opens the event page of its slug, with the link's parameters.
     */
    @Test
    fun anInsiderEpisodeLinkOpensItsEventPage() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED
            }
        }
        // The site's address, as the value of a deferred link.
        val activity = launch("com.priraro.lamarr://open?af_deeplink=true&deep_link_value=" + Uri.encode("https://www.publisher.example/insider/harbour-at-dawn?t=30"))
        var started: Intent? = null
        for (attempt in 0 until 50) {
            started = shadowOf(activity).nextStartedActivity ?: started
            if (started?.component?.className == EventActivity::class.java.name) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(EventActivity::class.java.name, started?.component?.className)
        assertEquals("harbour-at-dawn", started!!.getStringExtra("event_slug"))
        assertEquals("30", started.getBundleExtra("query_params")?.getString("t"))
    }

    /**
     * A video's link (vertical video links on, by the remote config) opens the vertical player in
     * its dialog, over the main screen's tabs.
     */
    @Test
    fun aVideoLinkOpensTheVerticalPlayerInItsDialog() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.VERTICAL_VIDEO_DEEPLINK_ENABLED
            }
        }
        val activity = launch("com.priraro.lamarr://video/shorts/v1")
        for (attempt in 0 until 50) {
            if ("VerticalVideoPlayerFragment" in fragmentNames(activity)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        val screens = fragmentNames(activity)
        assertTrue(screens.toString(), listOf("MainFragment", "VerticalVideoDialogFragment", "VerticalVideoPlayerFragment").all { it in screens })
    }

    /** Launches the activity that a VIEW intent of [link] (the launcher's intent for none) resolves to (the main activity) and lets the splash pass. */
    private fun launch(link: String?): FragmentActivity {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val intent = if (link == null) app.packageManager.getLaunchIntentForPackage(app.packageName)!! else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        intent.setClassName(app, MainActivity::class.java.name)
        storeStartChoices()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        this.controller = controller
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(controller.get())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return controller.get()
    }

    private var controller: ActivityController<MainActivity>? = null

    companion object {
        private val server = MockWebServer()

        /** The findArticles answer: the article asked for, with a tag, none for "gone". */
        private fun answer(id: String) = if (id == "gone") """{"data":{"findArticles":[]}}""" else
            """{"data":{"findArticles":[{"__typename":"Article","id":"$id","tegId":"$id","headline":"Headline of $id",
            "section":{"tegId":"s1","name":"Section"},"body":[{"__typename":"ParagraphComponent","type":"PARAGRAPH",
            "text":"First paragraph of $id.","textJson":null}],
            "tags":[{"__typename":"Tag","id":"t1","name":"Economy","url":"https://www.publisher.example/topics/economy"}]}]}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl
                    if (url?.queryParameter("operationName") == "FindTwibQuery") {
                        return MockResponse().setHeader("Content-Type", "application/json").setBody(TwibGlanceAppWidgetReceiverTest.BRIEF)
                    }
                    if (url?.queryParameter("operationName") != "ArticlesQuery") return MockResponse().setResponseCode(404)
                    val id = Regex("\"tegIds\":\\[\"([^\"]*)\"").find(url.queryParameter("variables").orEmpty())?.groupValues?.get(1).orEmpty()
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(answer(id))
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
