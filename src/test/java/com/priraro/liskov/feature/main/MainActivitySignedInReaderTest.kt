package com.priraro.liskov.feature.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.settings.AccountSource
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priraro.lamarr.R
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import testsupport.await
import testsupport.base64
import testsupport.cancelEarlierTestsRecomposers
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.storeStartChoices
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * A reader who signs in through the account server (which gives the account the Insider
 * entitlement, TE.INSIDER, and its FCX token), from the main activity: what the app then does with
 * the reader's entitlements and FCX token. The test signs out at its end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
class MainActivitySignedInReaderTest {

    /** The bottom bar's Video tab opens the video home on its Insider tab for an Insider reader. */
    @Test
    fun anInsiderReadersVideoTabOpensOnTheInsiderTab() {
        remoteConfig("insider_enabled" to true, "play_global_launch_enabled" to false)
        val activity = launch()
        signIn(activity)
        val view = activity.window.decorView
        assertTrue(clickLabel(view, activity.getString(R.string.video)))
        val insider = activity.getString(R.string.video_home_tab_insider)
        fun selected() = windowSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.flatMap(::textsUnder)
        assertTrue(selected().toString(), waitFor { insider in selected() })
        assertTrue(activity.getString(R.string.video_home_tab_shorts) !in selected())
    }

    /** The debug menu's auth page shows the account's Insider entitlement, direct, and no in-app one. */
    @Test
    fun theAuthPageShowsTheReadersEntitlements() {
        val activity = launch()
        signIn(activity)
        openDebugMenu(activity)
        val view = activity.window.decorView
        val insider = activity.getString(R.string.auth_entitlement_insider)
        // The table's rows: each entitlement's name, then its marks: any, direct (the account's), in-app.
        fun row(name: String): List<String> = screenTexts(view).let { texts ->
            val at = texts.indexOf(name)
            if (at < 0) emptyList() else texts.subList(at, minOf(at + 4, texts.size))
        }
        assertTrue(clickLabel(view, activity.getString(R.string.auth_debug_details)))
        val shown = waitFor { row(insider) == listOf(insider, "✔", "✔", "❌") }
        assertTrue(screenTexts(view).toString(), shown)
        assertEquals(listOf(activity.getString(R.string.auth_entitlement_podcast), "❌", "❌", "❌"), row(activity.getString(R.string.auth_entitlement_podcast)))
    }

    /** The debug menu's FCX refresh fetches the reader's FCX token again from the account server. */
    @Test
    fun theDebugMenusFcxRefreshFetchesTheTokenAgain() {
        val activity = launch()
        signIn(activity)
        openDebugMenu(activity)
        val fetched = requests.count { it.endsWith(" /api/auth/fcx-token") }
        // The refresh row's button; the new token has a later expiry than the sign-in's.
        Thread.sleep(1_100)
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.debug_menu_run_button)))
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "Forced FCX refresh result: REFRESHED" })
        assertEquals(fetched + 1, requests.count { it.endsWith(" /api/auth/fcx-token") })
    }

    /**
     * A game on the site's pages, opened from the home's games, loads with the reader's FCX token
     * as its session cookie (the remote config's replace_liskov_user_agent_enabled on).
     */
    @Test
    fun aGameOnTheSiteLoadsWithTheReadersSessionCookie() {
        remoteConfig("replace_liskov_user_agent_enabled" to true)
        val activity = launch()
        signIn(activity)
        val view = activity.window.decorView
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, "Crossword") })
        assertTrue(waitFor { CookieManager.getInstance().getCookie(GAME).orEmpty().contains("fcx_user=fcx1") })
    }

    /** With the play launch on, the bottom bar's first tab is named Home. */
    @Test
    fun withThePlayLaunchTheFirstTabIsNamedHome() {
        remoteConfig("play_global_launch_enabled" to true)
        val activity = launch()
        val home = activity.getString(R.string.home)
        assertTrue(screenTexts(activity.window.decorView).toString(), waitFor { home in screenTexts(activity.window.decorView) })
        assertTrue(activity.getString(R.string.today) !in screenTexts(activity.window.decorView))
    }

    /** Signs the reader out and takes the remote config's values back, so that neither outlives the test. */
    @After
    fun signOut() {
        controller?.pause()?.stop()?.destroy()
        val app = RuntimeEnvironment.getApplication()
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(emptyMap<String, Any>()))
        val graph = ViewModelGraph.of(app) ?: return
        runBlocking { graph.get<AccountSource>().logout() }
    }

    private var controller: ActivityController<MainActivity>? = null

    /** The remote config's [values] as Firebase's Remote Config holds them (its defaults: the fetch has no server). */
    private fun remoteConfig(vararg values: Pair<String, Any>) {
        val app = RuntimeEnvironment.getApplication()
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(mapOf(*values)))
    }

    /** The account server's sign-in returns to the app, which stores the account with its entitlements. */
    private fun signIn(activity: FragmentActivity) {
        fun asked() = requests.count { it.endsWith(" /api/auth/entitlements") }
        val before = asked()
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://login-callback?code=c1")))
        assertTrue(waitFor { asked() > before && "AuthTokenExchangeFragment" !in fragmentNames(activity) })
    }

    /**
     * The debug menu, from the home's menu button, the menu's settings and their About page, whose
     * footnote's ten taps open it for a reader who opened it before (no passcode asked).
     */
    private fun openDebugMenu(activity: FragmentActivity) {
        val view = activity.window.decorView
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, activity.getString(R.string.masthead_menu_accessibility_label)) })
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, activity.getString(R.string.settings)) })
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, activity.getString(R.string.settings_menu_about)) })
        val footnote = activity.getString(R.string.settings_about_footnote, Calendar.getInstance().get(Calendar.YEAR).toString())
        assertTrue(screenTexts(view).toString(), waitFor { footnote in screenTexts(view) })
        repeat(10) {
            assertTrue(clickLabel(view, footnote))
            idleMain(times = 1)
        }
        assertTrue(screenTexts(view).toString(), waitFor { "Debug Menu" in screenTexts(view) })
    }

    /** Starts the main activity online (a reader who opened the debug menu before) and lets the splash pass. */
    private fun launch(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        cancelEarlierTestsRecomposers()
        ViewModelGraph.of(app)!!.get<SharedPrefsHelper>().putBoolean("enable_debug_menu", true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        this.controller = controller
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(controller.get())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return controller.get()
    }

    private fun waitFor(done: () -> Boolean): Boolean {
        for (attempt in 0 until 100) {
            if (done()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return done()
    }

    companion object {
        private val server = MockWebServer()
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

        /** A game's page on the site. */
        private const val GAME = "https://games.newsreader.example/crossword/embed"

        /** The account's id token: its claims, as the account server signs them (unchecked here). */
        private val ID_TOKEN = base64("""{"alg":"RS256"}""") + "." + base64(
            """{"email":"reader@example.com","preferred_username":"reader","name":"Ada Reader","given_name":"Ada","family_name":"Reader",
            "nickname":"ada","exp":4102444800,"custom_attributes":{"AccountId":"acc1","AccountType":"B2C","ContactId":"con1",
            "CustomerSegment":null,"CustomerType":"Individual","IsEmailVerified":"true","NumberOfTerms":null,"businessAccountKnownName":null}}""",
        ) + ".signature"

        private val TOKENS = """{"access_token":"at1","refresh_token":"rt1","sfdc_community_url":"https://account.test","sfdc_community_id":"c",
            "signature":"s","scope":"openid","id_token":"$ID_TOKEN","instance_url":"https://account.test","id":"https://account.test/id/1",
            "token_type":"Bearer","issued_at":1}"""

        /** The home page: a carousel of one game, on the site. */
        private const val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "CarouselCollection", "id": "games", "headline": "Games", "type": "CAROUSEL", "variant": "STANDARD_CAROUSEL",
             "cta": {"__typename": "Cta", "link": "/games", "text": "More"},
             "items": [{"__typename": "CollectionGameItem", "type": "GAME", "overrides": null,
               "game": {"__typename": "PlayGame", "dateFirstPublished": null, "gameType": "CROSSWORD", "embedUrl": "$GAME",
                 "embedLevelUrl": "", "flyTitle": "Puzzles", "headline": "Crossword", "id": "g1", "provider": "TEG", "rubric": null,
                 "sourceId": null, "teaserImage": null, "url": "https://www.publisher.example/games/crossword"}}]}]}}}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    requests += "${request.method} ${url.encodedPath}"
                    return when {
                        url.queryParameter("operationName") == "FindHomepage" ->
                            MockResponse().setHeader("Content-Type", "application/json").setBody(HOMEPAGE)
                        // The video tab's feeds (none here).
                        url.encodedPath.startsWith("/home-feed") || url.encodedPath == "/events/insider" -> MockResponse().setBody("""{"data":[]}""")
                        url.encodedPath == "/api/auth/token" -> MockResponse().setBody(TOKENS)
                        url.encodedPath == "/api/auth/fcx-token" && request.getHeader("Authorization") == "Bearer at1" ->
                            MockResponse().setBody("""{"fcxUserToken":"fcx1","expiresIn":3600}""")
                        url.encodedPath == "/api/auth/entitlements" && request.getHeader("Authorization") == "Bearer fcx1" ->
                            MockResponse().setBody("""{"productCode":["P1"],"entitlements":["TE.INSIDER"]}""")
                        else -> MockResponse().setResponseCode(404)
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
    }
}
