package com.priraro.liskov.feature.podcasts

import org.junit.Rule
import testsupport.PlayerSessionServiceRule
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di2.ViewModelGraph
import playerusecase.QueueStore
import com.priraro.lamarr.R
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.windowSemanticsNodes

/**
 * The show page, opened on the main graph with the argument that the podcasts tab passes (the
 * show's slug), shows the served show's title and its episode rows; a tap on an episode's play
 * hands it to the player, queued with the show's other episodes. The show's sponsor shows in its
 * sponsor slot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PodcastDetailFragmentTest {
    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()


    @Test
    fun showsTheServedShowAndPlaysAnEpisode() {
        val args = Bundle().apply { putString("param_podcast_slug", "money-talks") }
        val activity = launchInAppGraph(R.id.navigationPodcastDetail, args, graphId = R.navigation.main_nav_graph)

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (texts.contains("Money Talks") && texts.contains("Bonds in winter")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("podcastdetail: texts $texts")
        assertTrue(texts.contains("Money Talks"))
        assertTrue(texts.contains("Bonds in winter"))

        val play = windowSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "episode-toolbar-play-button" }
        play.config[SemanticsActions.OnClick].action?.invoke()
        val queue = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<QueueStore>().queue
        for (attempt in 0 until 50) {
            if (queue.value.activeTrack != null) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals("Bonds in winter", queue.value.activeTrack?.title)
        assertEquals(listOf("Bonds in winter", "The first rate cut"), queue.value.tracks.map { it.title })
    }

    // The show's sponsor, served with the show, shows through the first commit's sponsor slot
    // (sponsorship/compose/SponsorshipAdSlot.kt): its view model finds no ad server's sponsorship
    // ad eligible and keeps the CMS sponsor, which the page draws with its disclaimer.
    @Test
    fun showsTheServedSponsorThroughTheSponsorSlot() {
        serveSponsor = true
        val args = Bundle().apply { putString("param_podcast_slug", "money-talks") }
        val activity = launchInAppGraph(R.id.navigationPodcastDetail, args, graphId = R.navigation.main_nav_graph)

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (texts.contains("Banking for the long run")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        assertTrue(texts.toString(), texts.contains("Banking for the long run"))
    }

    // The show loads but its episodes' first page fails: the page shows the error in their place,
    // and its retry loads the episodes.
    @Test
    fun aFailedEpisodesLoadShowsTheErrorAndItsRetryLoadsThem() {
        failEpisodes = true
        val args = Bundle().apply { putString("param_podcast_slug", "money-talks") }
        val activity = launchInAppGraph(R.id.navigationPodcastDetail, args, graphId = R.navigation.main_nav_graph)
        val view = activity.window.decorView
        val failed = activity.getString(R.string.error_something_went_wrong)
        fun waitFor(text: String): Boolean {
            for (attempt in 0 until 100) {
                if (text in screenTexts(view)) return true
                Thread.sleep(100)
                idleMain(1, 100)
            }
            return false
        }
        assertTrue(screenTexts(view).toString(), waitFor(failed))

        failEpisodes = false
        assertTrue(clickLabel(view, activity.getString(R.string.error_dialog_action_retry)))
        assertTrue(screenTexts(view).toString(), waitFor("Bonds in winter"))
    }

    @After
    fun serveNoSponsor() {
        serveSponsor = false
        failEpisodes = false
    }

    companion object {
        private val server = MockWebServer()
        @Volatile private var serveSponsor = false
        @Volatile private var failEpisodes = false
        private const val SPONSOR = """"sponsor": {"__typename": "PodcastSponsorship", "id": "sp1", "name": "Harbour Bank",
            "label": "Sponsored by", "description": "Banking for the long run", "ctaUrl": "https://bank.test",
            "logoLight": {"url": "https://bank.test/l.png"}, "logoDark": null}, "episodes""""

        private fun episode(id: String, title: String, seconds: Int) = """{"node": {"__typename": "PodcastEpisode", "id": "$id",
            "title": "$title", "publishedDate": "2026-12-0${id.last()}T06:00:00Z",
            "audio": {"duration": "", "durationInSeconds": $seconds, "encoding": "mp3", "url": "https://audio.test/$id.mp3"}}, "cursor": "$id"}"""

        private val SHOW = """{"data": {"findPodcastShow": {"__typename": "PodcastShow", "id": "s7", "title": "Money Talks",
            "slug": "money-talks", "description": "Markets and money", "type": "EPISODIC", "availableSeasons": [],
            "episodes": {"edges": [${episode("e2", "Bonds in winter", 1500)}, ${episode("e1", "The first rate cut", 90)}], "totalCount": 2}}}}"""

        // As a real server, the sponsor goes only to a request whose variables ask for it (the
        // query's @include(if: $includeSponsor)).
        private fun asksForSponsor(request: RecordedRequest) =
            request.requestUrl?.queryParameter("variables").orEmpty().contains("\"includeSponsor\":true")

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (failEpisodes && request.requestUrl?.queryParameter("variables").orEmpty().contains("\"order\"")) {
                        // An episodes page (the show alone is asked for with no order).
                        MockResponse().setResponseCode(500)
                    } else if (request.requestUrl?.queryParameter("operationName") == "FindPodcastShowEpisodes") {
                        MockResponse().setHeader("Content-Type", "application/json")
                            .setBody(if (serveSponsor && asksForSponsor(request)) SHOW.replace("\"episodes\"", SPONSOR) else SHOW)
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
