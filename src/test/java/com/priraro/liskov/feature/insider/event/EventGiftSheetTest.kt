package com.priraro.liskov.feature.insider.event

import account.model.Account
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.settings.AccountSource
import app.settings.SessionAccountSource
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.insider.activity.EventActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * The gift of an Insider event (its share menu's gift, story gifting on) for a reader who can't
 * gift now: a signed-out reader gets the link-your-subscription sheet, whose button opens sign-in;
 * a signed-in reader with no gifts left (the served /check) gets the limit sheet with the days
 * until the next gift.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventGiftSheetTest {

    @Test
    fun aSignedOutReadersGiftOffersToLinkTheSubscription() {
        val activity = openGiftSheet()
        assertTrue(texts().toString(), waitFor { activity.getString(R.string.story_gift_cross_title) in texts() })
        assertTrue(click(activity.getString(R.string.story_gift_cross_cta)))
        idleMain()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Sign-in opens (offline, it hands on at once to the token exchange's error).
        fun signIn() = runCatching { host.navController.getBackStackEntry(R.id.navigationAuthWebViewScreen) }.getOrNull()
        assertTrue(waitFor { signIn() != null })
        assertEquals(false, signIn()?.arguments?.getBoolean("create_account"))
    }

    @Test
    fun aReaderWithNoGiftsLeftSeesTheLimit() {
        (ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AccountSource>() as SessionAccountSource).signIn(
            Account("a1", "digital", "c1", null, "individual", "reader@example.com", true, 0L, null, null, null, null, null, null, null, refreshToken = "r", idToken = "i"),
        )
        val activity = openGiftSheet()
        assertTrue(texts().toString(), waitFor { activity.getString(R.string.story_gift_reached_limit) in texts() })
        assertTrue(texts().toString(), texts().any { "in 5 days" in it })
    }

    /** Online, with story gifting on: the event page as the hub opens it, then its share menu's gift. */
    private fun openGiftSheet(): EventActivity {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        ViewModelGraph.of(app)!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.ENG_NATIVE_ARTICLE_GIFTING_ENABLED
            }
        }
        val host = launchInAppGraph(
            R.id.navigationEventDetail,
            bundleOf("event_id" to "e1", "event_slug" to "inside", "event_position" to 0, "event_collection_position" to 0),
            R.navigation.main_nav_graph,
        )
        val activity = Robolectric.buildActivity(EventActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleMain()
        assertTrue(waitFor { click(activity.getString(R.string.menu_title_share)) })
        idleMain()
        assertTrue("the share menu offers the gift", click(activity.getString(R.string.menu_dropdown_gift)))
        return activity
    }

    private fun texts() = windowSemanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(label: String) = windowSemanticsNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (textsUnder(node).contains(label) || descriptionsUnder(node).contains(label))
    }?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true

    private fun descriptionsUnder(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { descriptionsUnder(it) }

    /** Runs the main looper until [found] (at most 8 s of real time). */
    private fun waitFor(found: () -> Boolean): Boolean {
        repeat(80) {
            if (found()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return found()
    }

    companion object {
        private val server = MockWebServer()

        // The app's graph reads the liskov.host address when the application starts: the server
        // runs before that.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path) {
                    "/events/e1" -> MockResponse().setBody(EVENT)
                    "/check" -> MockResponse().setBody("""{"canGift":true,"daysTillNextGift":5,"totalGiftsAllowed":5,"giftsRemaining":0}""")
                    else -> MockResponse().setResponseCode(404)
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

        private const val EVENT = """{"data":
            {"id":"e1","slug":"inside","title":"Inside the newsroom","description":"How a story is made",
             "overview":"<p>An hour with the editors.</p>","broadcastType":"vod","liveStatus":"replay",
             "url":"https://example.com/e1",
             "show":{"id":"sh1","name":"Behind the story","slug":"behind","description":"","cadencePeriod":null,"cadenceTime":null}}}"""
    }
}
