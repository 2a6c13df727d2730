package com.priraro.liskov.feature.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.clickLabel
import testsupport.storeStartChoices
import testsupport.screenTexts
import java.time.Duration
import testsupport.waitFor

/**
 * A game of the home page's games carousel (served by FindHomepage), from the main activity: tapped,
 * it opens the game's screen with the collection it sat in, which loads the game; its site address,
 * as a link, opens the game too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityGamesTest {

    @Test
    fun aGameTappedInTheHomesGamesOpensTheGame() {
        val controller = launchHome()
        val view = controller.get().window.decorView
        assertTrue(clickLabel(view, "Crossword"))
        assertTrue(waitFor { tabs(controller).currentDestination?.id == R.id.navigationGame })
        val args = tabs(controller).currentBackStackEntry!!.arguments!!
        assertEquals("g1", args.getString("gameId"))
        assertEquals("Games", args.getString("param_collection_title"))
        // The game's screen finds the game by its id and loads its page.
        assertTrue(waitFor { controller.get().findViewById<WebView>(R.id.eltaTix) != null })
        assertEquals(EMBED, shadowOf(controller.get().findViewById<WebView>(R.id.eltaTix)).lastLoadedUrl)
    }

    @Test
    fun aGamesAddressOpensTheGame() {
        val controller = launchHome()
        // The game's address as the value of a deferred link, given to the running app.
        val link = "com.priraro.lamarr://open?af_deeplink=true&deep_link_value=" + Uri.encode("https://www.publisher.example/games/crossword")
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        assertTrue(waitFor { tabs(controller).currentDestination?.id == R.id.navigationGame })
        assertEquals("g1", tabs(controller).currentBackStackEntry?.arguments?.getString("gameId"))
    }

    /** The main activity online, past its splash, once its home shows the games carousel (or 10 s). */
    private fun launchHome(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(controller.get().supportFragmentManager)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        val view = controller.get().window.decorView
        assertTrue(screenTexts(view).toString(), waitFor { "Crossword" in screenTexts(view) })
        return controller
    }

    /** The main screen's tabs' navigation. */
    private fun tabs(controller: ActivityController<MainActivity>): NavController =
        (controller.get().supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController!!

    private fun fragmentNames(manager: FragmentManager): List<String> =
        manager.fragments.flatMap { listOf(it.javaClass.simpleName) + fragmentNames(it.childFragmentManager) }

    companion object {
        private val server = MockWebServer()
        private const val EMBED = "https://games.test/crossword/embed"

        /** The home page: a carousel of one game. */
        private const val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "CarouselCollection", "id": "games", "headline": "Games", "type": "CAROUSEL", "variant": "STANDARD_CAROUSEL",
             "cta": {"__typename": "Cta", "link": "/games", "text": "More"},
             "items": [{"__typename": "CollectionGameItem", "type": "GAME", "overrides": null,
               "game": {"__typename": "PlayGame", "dateFirstPublished": null, "gameType": "CROSSWORD", "embedUrl": "$EMBED",
                 "embedLevelUrl": "", "flyTitle": "Puzzles", "headline": "Crossword", "id": "g1", "provider": "TEG", "rubric": null,
                 "sourceId": null, "teaserImage": null, "url": "https://www.publisher.example/games/crossword"}}]}]}}}"""

        // The app's server is read when the graph first makes its clients: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.requestUrl?.queryParameter("operationName") == "FindHomepage") {
                        MockResponse().setHeader("Content-Type", "application/json").setBody(HOMEPAGE)
                    } else {
                        MockResponse().setResponseCode(404)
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
