package com.priraro.liskov.feature.main

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.bookmark.usecase.BookmarksUseCases
import app.content.DataStoreRepository
import app.content.PreferenceKeys
import app.di2.ViewModelGraph
import bookmarkutils.previewArticleTeasers
import com.priraro.lamarr.R
import java.time.Duration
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.cancelEarlierTestsRecomposers
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.storeStartChoices
import testsupport.textsUnder
import testsupport.trackedEvents
import testsupport.waitFor
import testsupport.windowSemanticsNodes
import testsupport.write

/**
 * A signed-out reader with a saved article, from the main activity: For You's feed offers an
 * account and tracks the view of its article once, the Saved tab offers one too, and its close
 * hides the offer on both, also on the next start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityAccountOfferTest {

    @Test
    fun theOfferShowsUntilItsCloseAndTheFeedTracksItsArticleOnce() {
        val app = RuntimeEnvironment.getApplication()
        write { DataStoreRepository(app).remove(PreferenceKeys.feedCreateAccountBannerDismissed) }
        val saved = previewArticleTeasers().first()
        runBlocking { ViewModelGraph.of(app)!!.get<BookmarksUseCases>().toggleBookmark(saved) }
        val feedOffer = app.getString(R.string.feed_create_account_title)
        val savedOffer = app.getString(R.string.bookmark_create_account_title)

        var view = openForYou()
        assertTrue(waitFor { clickLabel(view, "Feed") })
        assertTrue(screenTexts(view).toString(), waitFor { "Markets rally" in screenTexts(view) && offer(feedOffer) != null })
        fun impressions() = trackedEvents().filter { it.eventName == "for_you_article_impression" }.map { it.properties["event_detail"] }
        assertTrue(waitFor { impressions().isNotEmpty() })
        idleMain()
        assertEquals(listOf("/content/a1"), impressions())

        assertTrue(clickLabel(view, app.getString(R.string.saved)))
        assertTrue(screenTexts(view).toString(), waitFor { saved.title in screenTexts(view) && offer(savedOffer) != null })
        // The offer's close button, beside its text.
        val close = offer(savedOffer)!!.parent!!.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null && textsUnder(it).isEmpty() }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitFor { offer(savedOffer) == null && saved.title in screenTexts(view) })

        // The next start: neither the Saved tab nor the feed offers it.
        view = openForYou()
        assertTrue(waitFor { clickLabel(view, app.getString(R.string.saved)) })
        assertTrue(screenTexts(view).toString(), waitFor { saved.title in screenTexts(view) })
        assertEquals(null, offer(savedOffer))
        assertTrue(clickLabel(view, "Feed"))
        assertTrue(screenTexts(view).toString(), waitFor { "Markets rally" in screenTexts(view) })
        assertEquals(null, offer(feedOffer))
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        controller = null
    }

    /** The node of the offer's text, which starts with its [title] (its link follows). */
    private fun offer(title: String): SemanticsNode? =
        windowSemanticsNodes().lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(title) } == true }

    private var controller: ActivityController<MainActivity>? = null

    /** Starts the main activity anew (the earlier one closes), lets the splash pass and opens For You. */
    private fun openForYou(): android.view.View {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        cancelEarlierTestsRecomposers()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        this.controller = controller
        val activity = controller.get()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        assertTrue(waitFor { clickLabel(activity.window.decorView, activity.getString(R.string.for_you)) })
        return activity.window.decorView
    }

    companion object {
        private val server = MockWebServer()

        /** For You's feed: one recommended section of one article. */
        private const val FEED = """{"data":{"components":[{"type":"recommended","headline":"Picked for you","description":null,
            "articles":[{"id":"/content/a1","teg_id":"a1","url":"https://example.com/a1","headline":"Markets rally","fly_title":"Finance"}]}],
            "org_name":null}}"""

        // The app's servers are read when the graph first makes its clients: point them here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path?.substringBefore('?')) {
                    "/eco/user/all/bff/api/v1/feed" -> MockResponse().setBody(FEED)
                    "/eco/user/all/bff/api/v1/topics/my" -> MockResponse().setBody("""{"data":[],"meta":null}""")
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
    }
}
