package com.priraro.liskov.feature.insider.event

import androidx.core.os.bundleOf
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
import org.robolectric.annotation.GraphicsMode
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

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

    companion object {
        private val server = MockWebServer()

        // The app's graph reads the liskov.host address when the application starts: the server
        // runs before that.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (request.path == "/events/e1") MockResponse().setBody(EVENT) else MockResponse().setResponseCode(404)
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
