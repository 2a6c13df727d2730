package com.priraro.liskov.feature.podcasts

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.dialog.AlertDialogManager
import app.dialog.ErrorDialog
import app.dialog.TwoVerticalButtonsDialog
import app.media5.AppDownloadQueueDao
import app.media5.LiskovDownloadManager
import app.task2.DownloadState
import app.navigation4.DownloadAction
import app.navigation4.PodcastDownloadUiActionParam
import app.navigation4.PodcastsHomeViewModel
import app.podcast.ui.EpisodeUiModel
import app.task2.DownloadState2
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import com.priraro.lamarr.R
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import testsupport.useOwnWorkManager

/**
 * The podcasts tab's continue-listening row (the first commit's carousel), in a class of its own:
 * the article page that its card opens goes on asking the server after the test ends, which
 * PodcastsFragmentTest's query count would see.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PodcastsContinueListeningTest {

    /** WorkManager is one per process: the download queue asks this test's application for its own. */
    @Before
    fun freshWorkManager() {
        useOwnWorkManager()
    }

    /**
     * An episode the reader has started, in the tab's continue-listening list (nothing in the first
     * commit fills that list yet, so the test puts it in the state): the first commit's carousel
     * draws its card; its download button queues it, and a tap on the card opens
     * its article.
     */
    @Test
    fun aStartedEpisodeShowsInContinueListeningAndItsCardActs() {
        val activity = launchInAppGraph(R.id.navigationPodcasts, graphId = R.navigation.main_nav_graph)
        assertTrue(waitFor { "The archive" in screenTexts(activity.window.decorView) })
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val fragment: Fragment = host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.first()
        val viewModel = ViewModelProvider(fragment)[PodcastsHomeViewModel::class.java]
        val started = EpisodeUiModel(
            "ep9", "t9", "Why tariffs bite", "a9", "10:00", "1 December 2026", true, false, DownloadState2.NOT_DOWNLOADED, 0f,
            shouldShowRemainingDuration = true, audioRemainingDurationFormatted = "6:00 left", playbackProgressPercentage = 0.4f,
            showTitle = "Babbage", articleId = "/content/art9",
        )
        viewModel.updateState { it.copy(continueListeningEpisodes = listOf(started)) }
        assertTrue(screenTexts(activity.window.decorView).toString(), waitFor { "Why tariffs bite" in screenTexts(activity.window.decorView) })

        val queue = ViewModelGraph.of(activity.application)!!.get<LiskovDownloadManager>()
        val download = windowSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "podcast-show-episode-download" }
        fun clickable(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: node.children.firstNotNullOfOrNull(::clickable)
        clickable(download)!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitFor { queue.getRequest("ep9") != null })

        assertTrue(clickInWindows("Why tariffs bite"))
        assertTrue(waitFor { host.navController.currentDestination?.id == R.id.navigationArticleDetail })
    }

    /** Clicks the innermost clickable node of any window that holds [label]. */
    private fun clickInWindows(label: String): Boolean {
        fun holds(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || node.children.any(::holds)
        val node = windowSemanticsNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) } ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /**
     * Runs the main looper until [found] (at most 30 s of real time: the download queue's passes run
     * on WorkManager's and the coroutines' threads, which a loaded machine can hold back for seconds).
     */
    private fun waitFor(found: () -> Boolean): Boolean {
        repeat(300) {
            if (found()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return found()
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()

        private fun show(id: String, title: String, category: String) = """{"__typename": "PodcastShow", "id": "$id",
            "title": "$title", "category": "$category", "episodes": {"edges": [{"node": {"publishedDate": "2026-12-01T06:00:00Z"}}]}}"""

        private val SHOWS = """{"data": {"findPodcastShows": [${show("s1", "Old times", "THE_ARCHIVE")},
            ${show("s2", "The Intelligence", "DAILY_AND_WEEKLY")}, ${show("s3", "Babbage", "DAILY_AND_WEEKLY")}]}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName")
                    if (name != null) operations += name
                    return if (name == "FetchAllPodcastShows") MockResponse().setHeader("Content-Type", "application/json").setBody(SHOWS)
                    else MockResponse().setResponseCode(404)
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
