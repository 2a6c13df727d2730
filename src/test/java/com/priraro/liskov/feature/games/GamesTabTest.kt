package com.priraro.liskov.feature.games

import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.di2.ViewModelGraph
import app.home.collection.GameType
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.home.Game
import gamedata.GameRepository
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The games tab, opened as the bottom bar opens it (its destination, no arguments): the topic
 * "games" loads from the server (FindTag by that slug, then its articles), under the tab's title.
 * A game opened by its id (as a tapped game opens it) loads its page in the game's web view, which
 * shows once the page has loaded; a page that fails for want of a connection shows the
 * no-connection panel, whose retry loads the page again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GamesTabTest {

    @Test
    fun theGamesTabShowsTheGamesTopicsArticles() {
        val activity = launchInAppGraph(R.id.navigationGamesTab, null, R.navigation.main_nav_graph)

        val texts = waitFor(activity) { "Today's crossword" in it }
        assertTrue(texts.toString(), "Today's crossword" in texts)
        assertTrue(texts.toString(), "Games" in texts)
        assertTrue(variables.toString(), variables.any { "\"games\"" in it })
    }

    @Test
    fun aGameOpenedByItsIdLoadsItsPage() {
        // A collection gave the game (the games the app knows, from the app's graph).
        val games = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<GameRepository>()
        runBlocking {
            games.cacheGames(listOf(Game("g1", GameType.TEG_INTERACTIVE, url = "https://games.test/crossword", embedUrl = "https://games.test/crossword/embed", headline = "Crossword")))
        }
        val activity = launchInAppGraph(R.id.navigationGame, bundleOf("gameId" to "g1"), R.navigation.main_nav_graph)
        idleMain()

        // The game's page loads in the web view, behind the progress bar.
        val webView = activity.findViewById<WebView>(R.id.eltaTix)!!
        val progressBar = activity.findViewById<View>(R.id.composeViewProgressBar)!!
        assertEquals("https://games.test/crossword/embed", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, webView.visibility)
        assertEquals(View.VISIBLE, progressBar.visibility)

        // The page has loaded: the game shows.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://games.test/crossword/embed")
        idleMain()
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, progressBar.visibility)
    }

    @Test
    fun aGamePageThatFailsOfflineShowsTheNoConnectionPanelAndRetries() {
        val games = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<GameRepository>()
        runBlocking { games.cacheGames(listOf(Game("g2", GameType.TEG_INTERACTIVE, embedUrl = "https://games.test/quiz/embed"))) }
        val activity = launchInAppGraph(R.id.navigationGame, bundleOf("gameId" to "g2"), R.navigation.main_nav_graph)
        idleMain()
        val webView = activity.findViewById<WebView>(R.id.eltaTix)!!
        val errorPanel = activity.findViewById<View>(R.id.composeViewError)!!

        // The page's host can't be looked up: the no-connection panel shows.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://games.test/quiz/embed")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }
        shadowOf(webView).webViewClient.onReceivedError(webView, request, error)
        idleMain()
        assertEquals(View.VISIBLE, errorPanel.visibility)
        assertTrue(screenTexts(errorPanel).toString(), "No internet connection" in screenTexts(errorPanel))

        // Its retry loads the game again: the panel goes, the progress bar shows.
        assertTrue(clickLabel(errorPanel, "Try again"))
        idleMain()
        assertEquals(View.GONE, errorPanel.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.composeViewProgressBar)!!.visibility)
    }

    @Test
    fun aPuzzlrGameWhosePageNeverSaysReadyShowsTheErrorPanelAfter15Seconds() {
        val games = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<GameRepository>()
        runBlocking { games.cacheGames(listOf(Game("g3", GameType.PUZZLR, embedUrl = "https://games.test/puzzle/embed"))) }
        val activity = launchInAppGraph(R.id.navigationGame, bundleOf("gameId" to "g3"), R.navigation.main_nav_graph)
        idleMain()
        val webView = activity.findViewById<WebView>(R.id.eltaTix)!!
        val errorPanel = activity.findViewById<View>(R.id.composeViewError)!!

        // The page has loaded, but a PUZZLR game waits for its page's ready signal.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://games.test/puzzle/embed")
        idleMain(14, 1000)
        assertEquals(View.GONE, webView.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.composeViewProgressBar)!!.visibility)

        // No signal within 15 s: the error panel shows instead of the game.
        idleMain(2, 1000)
        assertEquals(View.VISIBLE, errorPanel.visibility)
    }

    /** The texts on screen once [done] holds for them (or after 10 s). */
    private fun waitFor(activity: android.app.Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (done(texts)) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        return texts
    }

    companion object {
        private val server = MockWebServer()
        private val variables = java.util.concurrent.CopyOnWriteArrayList<String>()

        private const val ARTICLE = """{"__typename":"Article","id":"a1","tegId":"a1","url":"/a1","headline":"Today's crossword","section":{"tegId":"s1","name":"Games"}}"""
        private const val ARTICLES = """"articles":{"edges":[{"cursor":"c1","node":$ARTICLE}],"pageInfo":{"hasNextPage":false,"hasPreviousPage":false,"endCursor":"c1"}}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName") ?: return MockResponse().setResponseCode(404)
                    if (name != "FindTag" && name != "FindTagArticles") return MockResponse().setResponseCode(404)
                    variables += request.requestUrl?.queryParameter("variables").orEmpty()
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"data":{"findTag":{"id":"t9","slug":"games","name":"Puzzles and games","description":"Play",$ARTICLES}}}"""
                    )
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
