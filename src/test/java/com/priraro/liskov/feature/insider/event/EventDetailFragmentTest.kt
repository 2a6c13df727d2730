package com.priraro.liskov.feature.insider.event

import account.model.Account
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.di2.ViewModelGraph
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.settings.AccountSource
import app.settings.SessionAccountSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.lamarr.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * The Insider event detail, opened as the hub opens it (the event page of the tab graph with the
 * event's id and slug): it loads the event from the events API and shows its title and overview.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventDetailFragmentTest {

    @Test
    fun showsTheServedEventWithItsOverview() {
        val activity = launchInAppGraph(
            R.id.navigationEventDetail,
            bundleOf("event_id" to "e1", "event_slug" to "inside", "event_position" to 0, "event_collection_position" to 0),
            R.navigation.main_nav_graph,
        )
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 80) {
            if (texts.contains("Inside the newsroom")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("event detail: texts $texts")
        assertTrue(texts.contains("Inside the newsroom"))
        assertTrue(texts.contains(activity.getString(R.string.insider_event_overview)))
    }

    /**
     * With story gifting on (the remote flag) and a signed-in reader, an event with a share link
     * offers the gift in its share menu; the gift opens the gift sheet, which shows the reader's
     * gifts from the served /check.
     */
    @Test
    fun theGiftOfAServedEventOpensTheGiftSheet() {
        // The device is online.
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val graph = ViewModelGraph.of(app)!!
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.ENG_NATIVE_ARTICLE_GIFTING_ENABLED
            }
        }
        (graph.get<AccountSource>() as SessionAccountSource).signIn(
            Account("a1", "digital", "c1", null, "individual", "reader@example.com", true, 0L, null, null, null, null, null, null, null, refreshToken = "r", idToken = "i"),
        )
        val activity = launchInAppGraph(
            R.id.navigationEventDetail,
            bundleOf("event_id" to "e1", "event_slug" to "inside", "event_position" to 0, "event_collection_position" to 0),
            R.navigation.main_nav_graph,
        )
        val share = activity.getString(R.string.menu_title_share)
        val gift = activity.getString(R.string.menu_dropdown_gift)
        val offer = activity.getString(R.string.story_gift_title)
        fun texts() = windowSemanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        fun click(label: String) = windowSemanticsNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (textsUnder(node).contains(label) || descriptionsUnder(node).contains(label))
        }?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        for (attempt in 0 until 80) {
            if (click(share)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        idleMain()
        assertTrue("the share menu offers the gift", click(gift))
        for (attempt in 0 until 80) {
            if (texts().contains(offer)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        println("gift sheet: texts ${texts()}")
        assertTrue(texts().contains(offer))
        assertTrue(texts().any { it.contains("3") })
    }

    /** An event with a Q&A session shows its Q&A section, its entry banner first. */
    @Test
    fun anEventWithQnaShowsItsQnaSection() {
        val activity = launchInAppGraph(
            R.id.navigationEventDetail,
            bundleOf("event_id" to "e2", "event_slug" to "asked", "event_position" to 0, "event_collection_position" to 0),
            R.navigation.main_nav_graph,
        )
        val heading = activity.getString(R.string.insider_qna_title)
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 80) {
            if (texts.contains(heading)) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("event with Q&A: texts $texts")
        assertTrue(texts.contains("Ask the editors"))
        assertTrue(texts.contains(heading))
        assertTrue(texts.contains(activity.getString(R.string.insider_qna_entry_button_text)))
    }

    private fun descriptionsUnder(node: SemanticsNode): List<String> {
        val own: List<String> = node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()
        return own + node.children.flatMap { descriptionsUnder(it) }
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
                    "/check" -> MockResponse().setBody(GIFTS)
                    "/events/e2" -> MockResponse().setBody(EVENT_WITH_QNA)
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

        private const val GIFTS = """{"canGift":true,"daysTillNextGift":0,"totalGiftsAllowed":5,"giftsRemaining":3}"""

        private const val EVENT_WITH_QNA = """{"data":
            {"id":"e2","slug":"asked","title":"Ask the editors","description":"Questions from readers",
             "overview":"<p>Your questions, answered.</p>","broadcastType":"vod","liveStatus":"replay",
             "qna":{"sessionId":"s1","passcode":"p1","showEntryScreen":true},
             "show":{"id":"sh1","name":"Behind the story","slug":"behind","description":"","cadencePeriod":null,"cadenceTime":null}}}"""

        private const val EVENT = """{"data":
            {"id":"e1","slug":"inside","title":"Inside the newsroom","description":"How a story is made",
             "overview":"<p>An hour with the editors.</p>","broadcastType":"vod","liveStatus":"replay",
             "url":"https://example.com/e1",
             "show":{"id":"sh1","name":"Behind the story","slug":"behind","description":"","cadencePeriod":null,"cadenceTime":null}}}"""
    }
}
