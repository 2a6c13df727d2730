package com.priraro.liskov.feature.player

import org.junit.Rule
import app.player.ui2.PlayerController
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig.GetStickyFlagUseCase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import org.robolectric.RuntimeEnvironment
import testsupport.PlayerSessionServiceRule
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.di2.ViewModelGraph
import app.player.routing.MediaSessionManager
import playerusecase.QueueStore
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.feature.main.MainFragment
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.click
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.storeStartChoices
import testsupport.textsUnder
import testsupport.trackedEventsWhen
import testsupport.windowSemanticsNodes
import testsupport.storeStartChoices

/**
 * The audio player as a reader meets it: from the main activity, the podcasts tab, a show's page
 * and an episode's play button, the compact player shows; a tap on it opens the large player.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LargePlayerFromShowPageTest {

    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()

    /** The large player follows the player (play state, time) and its skip and slider seek it. */
    @Test
    fun theCompactPlayerOpensTheLargePlayerWhichFollowsSkipsAndSeeks() {
        val activity = playFromShowPage()
        val main = fragments(activity).filterIsInstance<MainFragment>().single()
        main.miniPlayerFragment!!.requireView().performClick()
        idleMain()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.bottomSheetBehavior.state)

        waitFor("large-player-pause-icon")
        // The episode plays on the session service's player.
        val session = ViewModelGraph.of(activity.application)!!.get<MediaSessionManager>().session!!
        assertEquals("e3", session.player.currentMediaItem?.mediaId)
        assertTrue(session.player.playWhenReady)
        assertEquals(1500, seconds("large-player-track-duration"))
        assertEquals(0, seconds("large-player-time-played"))
        waitFor("large-player-fastforward-icon").click()
        assertTrue(waitUntil { seconds("large-player-time-played") == 10 })
        waitFor("large-player-rewind-icon").click()
        assertTrue(waitUntil { seconds("large-player-time-played") == 0 })

        // A tap at the slider's middle seeks to about half the episode.
        tap(waitFor("large-player-slider"), 0.5f)
        assertTrue(text("large-player-time-played"), waitUntil { seconds("large-player-time-played") in 600..900 })

        waitFor("large-player-pause-icon").click()
        waitFor("large-player-play-icon")
    }

    /**
     * A fixed queue row's menu adds it to the listener's own queue, whose header edits it: its
     * rows then show their checkboxes and reorder handles, and a selected row the remove button.
     */
    @Test
    fun theQueueMenuAddsToTheListenersQueueWhichItsHeaderEdits() {
        val activity = playFromShowPage()
        fragments(activity).filterIsInstance<MainFragment>().single().miniPlayerFragment!!.requireView().performClick()
        idleMain()
        scrollTo("tracklist-track-card-ellipsis-icon-for-track-0").click()
        waitFor("tracklist-ellipsis-menu-add-next-button").click()
        scrollTo("custom-queue-track-card-0")
        assertTrue(textsUnder(waitFor("custom-queue-track-card-0")).toString(), "The first rate cut" in textsUnder(waitFor("custom-queue-track-card-0")))
        assertTrue(textsUnder(waitFor("queue-track-card-0")).toString(), "The archive hour" in textsUnder(waitFor("queue-track-card-0")))

        assertTrue(clickInWindows(activity.getString(R.string.player_edit_queue)))
        waitFor("custom-queue-edit-queue-reorder-button-for-track-0")
        waitFor("custom-queue-edit-queue-track-select-checkbox-0").click()
        waitFor("custom-queue-edit-queue-remove-from-queue-button")
    }

    /**
     * Two episodes added with "Add next"; in the queue's edit mode the first is selected and the
     * remove button takes it off the queue, which keeps the other, on screen too.
     */
    @Test
    fun theEditModesRemoveButtonTakesTheSelectedRowOffTheQueue() {
        val activity = playFromShowPage()
        fragments(activity).filterIsInstance<MainFragment>().single().miniPlayerFragment!!.requireView().performClick()
        idleMain()
        // The fixed queue's first row, twice ("The first rate cut", then "The archive hour"), each
        // added right after the playing episode.
        repeat(2) {
            scrollTo("tracklist-track-card-ellipsis-icon-for-track-0").click()
            waitFor("tracklist-ellipsis-menu-add-next-button").click()
        }
        val queue = ViewModelGraph.of(activity.application)!!.get<QueueStore>().queue
        assertTrue(waitUntil { queue.value.tracks.map { it.id } == listOf("e3", "e1", "e2") })
        scrollTo("custom-queue-track-card-1")
        assertTrue(clickInWindows(activity.getString(R.string.player_edit_queue)))
        waitFor("custom-queue-edit-queue-track-select-checkbox-0").click()
        waitFor("custom-queue-edit-queue-remove-from-queue-button").click()

        assertTrue(queue.value.tracks.map { it.id }.toString(), waitUntil { queue.value.tracks.map { it.id } == listOf("e3", "e2") })
        assertTrue(waitUntil { tagged("custom-queue-track-card-1") == null })
        assertEquals(listOf("The first rate cut"), textsUnder(waitFor("custom-queue-track-card-0")).filter { it.startsWith("The ") })
    }

    /** A show served with empty header colours opens its page (on the default colour), and its episode plays. */
    @Test
    fun aShowServedWithEmptyHeaderColoursOpensItsPage() {
        showColours = """ "teaserColourLight": "", "teaserColourDark": "","""
        try {
            playFromShowPage()
        } finally {
            showColours = ""
        }
    }

    /** The audio-only episode has no mode button; the episode with a video, played from the queue, has one. */
    @Test
    fun onlyTheEpisodeWithAVideoHasTheModeButton() {
        val activity = playFromShowPage()
        fragments(activity).filterIsInstance<MainFragment>().single().miniPlayerFragment!!.requireView().performClick()
        idleMain()
        waitFor("large-player-time-played")
        assertEquals(null, tagged("large-player-mode-button"))

        scrollTo("queue-track-card-0").click()
        scrollTo("large-player-time-played", -400f)
        assertTrue(waitUntil { tagged("large-player-mode-button") != null })
        assertTrue(activity.getString(R.string.text_switch_to_audio) in textsUnder(waitFor("large-player-mode-button")))
    }

    /** The served episode's chapters show in the large player's chapters tab; a tapped one plays from its start. */
    @Test
    fun theEpisodesServedChaptersAreListedAndATappedOnePlaysFromItsStart() {
        val activity = playFromShowPage()
        fragments(activity).filterIsInstance<MainFragment>().single().miniPlayerFragment!!.requireView().performClick()
        idleMain()
        waitFor("large-player-chapters-tab").click()
        scrollTo("large-player-chapter-row-2")
        // The row is read as one label: its title and its time.
        val row = waitFor("large-player-chapter-row-2").config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString()
        assertTrue(row, "The bond market" in row)
        waitFor("large-player-chapter-row-2").click()
        scrollTo("large-player-time-played", -400f)
        assertTrue(text("large-player-time-played"), waitUntil { seconds("large-player-time-played") == 300 })
    }

    /**
     * The compact player's close button closes the player: with the global launch flag on (a
     * remote flag), media_close goes to the analytics for the played episode, from the compact
     * player, and the player stops.
     */
    @Test
    fun theCompactPlayersCloseButtonReportsTheCloseAndStopsThePlayer() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val config = graph.get<RemoteConfigSource>()
        graph.single {
            GetStickyFlagUseCase(object : RemoteConfigSource by config {
                override fun isFeatureEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED || config.isFeatureEnabled(key)
            })
        }
        playFromShowPage()
        val player = graph.get<PlayerController>()
        assertTrue(waitUntil { player.isPlaying.value })
        waitFor("compact-player-close-button").click()
        assertTrue(waitUntil { !player.isPlaying.value })
        val closes = trackedEventsWhen { events -> events.any { it.properties["event_name"] == "media_close" } }
            .map { it.properties }.filter { it["event_name"] == "media_close" }
        assertEquals(1, closes.size)
        assertEquals("e3", closes[0]["content_id"])
        assertEquals("compact", closes[0]["media_player_type"])
        assertEquals("Money Talks", closes[0]["content_section"])
    }

    /** The main activity past its splash, the podcasts tab, the show's page, its first episode played. */
    private fun playFromShowPage(): FragmentActivity {
        storeStartChoices()
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.window.decorView
        assertTrue(waitUntil { clickLabel(view, activity.getString(R.string.podcasts)) })
        assertTrue(screenTexts(view).toString(), waitUntil { "Money Talks" in screenTexts(view) })
        assertTrue(clickLabel(view, "Money Talks"))
        // Newest first, as the episodic show's page lists them once the show is known.
        fun titles() = windowSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "episode-title" }.flatMap(::textsUnder)
        assertTrue(titles().toString(), waitUntil { titles().take(2) == listOf("Bonds in winter", "The first rate cut") })
        waitFor("episode-toolbar-play-button").click()
        waitFor("compact-player-play-button")
        assertTrue(textsUnder(waitFor("compact-player")).toString(), waitUntil { textsUnder(waitFor("compact-player")).contains("Bonds in winter") })
        return activity
    }

    private fun fragments(activity: FragmentActivity): List<Fragment> {
        fun walk(manager: androidx.fragment.app.FragmentManager): List<Fragment> =
            manager.fragments.flatMap { listOf(it) + walk(it.childFragmentManager) }
        return walk(activity.supportFragmentManager)
    }

    private fun tagged(tag: String) = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun waitFor(tag: String): SemanticsNode {
        repeat(100) { tagged(tag)?.let { return it }; Thread.sleep(50); idleMain(1, 100) }
        throw AssertionError("no $tag; tags: ${windowSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }}")
    }

    /** The queue and the chapters lie below the player's controls: the player's list scrolls to them. */
    private fun scrollTo(tag: String, by: Float = 400f): SemanticsNode {
        repeat(10) {
            if (tagged(tag) != null) return waitFor(tag)
            waitFor("queue-track-list").config[SemanticsActions.ScrollBy].action!!.invoke(0f, by)
            idleMain(1, 100)
        }
        return waitFor(tag)
    }

    /** The time that the node shows ("m:ss" or "mm:ss"), in seconds. */
    private fun seconds(tag: String) = text(tag).split(":").fold(0) { total, part -> total * 60 + part.trim().toInt() }

    private fun text(tag: String) = textsUnder(waitFor(tag)).joinToString()

    /** A finger's tap at [fraction] of the node's width, on its window's compose view. */
    private fun tap(node: SemanticsNode, fraction: Float) {
        val bounds = node.boundsInWindow
        val x = bounds.left + bounds.width * fraction
        val y = bounds.top + bounds.height / 2
        val root = (node.root as ViewRootForTest).view
        val location = IntArray(2).also { root.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, at: Long) =
            root.dispatchTouchEvent(MotionEvent.obtain(time, at, action, x - location[0], y - location[1], 0).also { it.source = android.view.InputDevice.SOURCE_TOUCHSCREEN })
        send(MotionEvent.ACTION_DOWN, time)
        idleMain(1, 50)
        send(MotionEvent.ACTION_UP, time + 50)
        idleMain(2, 100)
    }

    /** Clicks the innermost clickable node of any window that holds [label]. */
    private fun clickInWindows(label: String): Boolean {
        fun holds(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || node.children.any(::holds)
        val node = windowSemanticsNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) } ?: return false
        node.click()
        return true
    }

    private fun waitUntil(found: () -> Boolean): Boolean {
        repeat(150) {
            if (found()) return true
            Thread.sleep(50)
            idleMain(1, 100)
        }
        return found()
    }

    companion object {
        private val server = MockWebServer()

        private const val SHOWS = """{"data": {"findPodcastShows": [{"__typename": "PodcastShow", "id": "s7", "title": "Money Talks",
            "category": "DAILY_AND_WEEKLY", "slug": "money-talks", "episodes": {"edges": [{"node": {"publishedDate": "2026-12-03T06:00:00Z"}}]}}]}}"""

        private fun episode(id: String, title: String, seconds: Int, chapters: String = "null", video: String = "") = """{"node": {"__typename": "PodcastEpisode", "id": "$id",
            "title": "$title", "publishedDate": "2026-12-0${id.last()}T06:00:00Z", "chapters": $chapters,$video
            "audio": {"duration": "", "durationInSeconds": $seconds, "encoding": "mp3", "url": "https://audio.test/$id.mp3"}}, "cursor": "$id"}"""

        /** An episode with a video, as its presentation type says. */
        private const val VIDEO = """ "presentationType": "VIDEO", "video": {"__typename": "Video", "url": "https://video.test/e2.mp4", "durationInSeconds": 90, "sourceId": "v2", "sourceType": "VIDEO_CMS"},"""

        private const val CHAPTERS = """[{"timestamp": 0, "title": "Opening"}, {"timestamp": 300, "title": "The bond market"}]"""

        /** The show's served header colours (teaserColourLight and teaserColourDark), none unless a test sets them. */
        @Volatile private var showColours = ""

        private val SHOW get() = """{"data": {"findPodcastShow": {"__typename": "PodcastShow", "id": "s7", "title": "Money Talks",
            "slug": "money-talks", "description": "Markets and money", "type": "EPISODIC", "availableSeasons": [],$showColours
            "episodes": {"edges": [${episode("e3", "Bonds in winter", 1500, CHAPTERS)}, ${episode("e2", "The first rate cut", 90, video = VIDEO)},
            ${episode("e1", "The archive hour", 600)}], "totalCount": 3}}}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    when (request.requestUrl?.queryParameter("operationName")) {
                        "FetchAllPodcastShows" -> MockResponse().setHeader("Content-Type", "application/json").setBody(SHOWS)
                        "FindPodcastShowEpisodes" -> MockResponse().setHeader("Content-Type", "application/json").setBody(SHOW)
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
