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
import testsupport.clickLabel
import app.environment.AppEnvironment
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.feature.main.MainFragment
import kotlinx.coroutines.Dispatchers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import testsupport.storeStartChoices

/**
 * The podcasts tab, as the bottom bar opens it (the legacy home, which the remote flags choose by
 * default), lists the shows that the FetchAllPodcastShows query answers under their categories.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PodcastsFragmentTest {

    @Test
    fun listsTheServedShowsByCategory() {
        // The podcasts tab, as the bottom bar opens it (its destination of the main graph).
        val activity = launchInAppGraph(R.id.navigationPodcasts, graphId = R.navigation.main_nav_graph)

        // The shows load from the server: run the main looper until they show (or 10 s).
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (texts.contains("The archive")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("podcasts: texts $texts")
        assertEquals(listOf("FetchAllPodcastShows"), operations.distinct())
        val shown = texts.filter { it in listOf("Daily and weekly", "Babbage", "The Intelligence", "The archive", "Old times") }
        assertEquals(listOf("Daily and weekly", "Babbage", "The Intelligence", "The archive", "Old times"), shown)
        assertTrue(texts.contains("Podcasts"))
    }

    /**
     * With the unified podcasts tab on (the remote flag), the main screen's podcasts tab lists the
     * served shows by category in the unified grid, and a tapped show opens its page over the tabs,
     * by its id where it has no slug.
     */
    @Test
    fun theUnifiedTabListsTheShowsAndATappedShowOpensItsPage() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.PODCASTS_BFF_ENABLED
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.window.decorView
        // The splash hands over to the main screen, whose bottom bar opens the podcasts tab.
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.podcasts)) })
        assertTrue(screenTexts(view).toString(), waitFor { "Babbage" in screenTexts(view) })
        val texts = screenTexts(view).filter { it in listOf("Daily and weekly", "Babbage", "The Intelligence", "The archive", "Old times") }
        assertEquals(listOf("Daily and weekly", "Babbage", "The Intelligence", "The archive", "Old times"), texts)

        assertTrue(clickLabel(view, "Babbage"))
        val tabs = (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController!!
        assertTrue(waitFor { tabs.currentDestination?.id == R.id.navigationPodcastDetail })
        assertEquals("s3", tabs.currentBackStackEntry?.arguments?.getString("param_podcast_slug"))
    }

    /** WorkManager is one per process: the download queue asks this test's application for its own. Each test counts its own queries. */
    @Before
    fun freshWorkManager() {
        operations.clear()
        useOwnWorkManager()
    }

    /**
     * An episode's download button: the first tap queues the episode, the second (it is there)
     * opens the delete sheet, and its Delete download row removes the download and closes it.
     */
    @Test
    fun aSecondDownloadTapAsksAndDeletes() {
        val activity = launchInAppGraph(R.id.navigationPodcasts, graphId = R.navigation.main_nav_graph)
        idleMain()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val fragment: Fragment = host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.first()
        val viewModel = ViewModelProvider(fragment)[PodcastsHomeViewModel::class.java]
        val queue = ViewModelGraph.of(activity.application)!!.get<LiskovDownloadManager>()
        val tap = DownloadAction(PodcastDownloadUiActionParam(1, "ep5", "podcasts", 1))
        fun sheetTexts() = windowSemanticsNodes().flatMap(::textsUnder)

        viewModel.handleAction(tap)
        assertTrue(waitFor { queue.getRequest("ep5") != null })
        assertTrue(sheetTexts().toString(), "Delete download" !in sheetTexts())

        viewModel.handleAction(tap)
        assertTrue(sheetTexts().toString(), waitFor { "Delete download" in sheetTexts() })
        assertTrue(clickInWindows("Delete download"))
        assertTrue(waitFor { queue.getRequest("ep5") == null })
        assertTrue(sheetTexts().toString(), waitFor { "Delete download" !in sheetTexts() })
    }

    /**
     * A download that the queue gave up on: the episode's download button shows the failure
     * (CacheManager's error dialog), and its Try again button queues the episode again.
     */
    @Test
    fun aFailedDownloadShowsItsErrorAndRetries() {
        val activity = launchInAppGraph(R.id.navigationPodcasts, graphId = R.navigation.main_nav_graph)
        idleMain()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val fragment: Fragment = host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.first()
        val viewModel = ViewModelProvider(fragment)[PodcastsHomeViewModel::class.java]
        val graph = ViewModelGraph.of(activity.application)!!
        val queue = graph.get<LiskovDownloadManager>()
        val tap = DownloadAction(PodcastDownloadUiActionParam(1, "ep7", "podcasts", 1))
        viewModel.handleAction(tap)
        assertTrue(waitFor { queue.getRequest("ep7") != null })
        // The queue's attempts are spent: the request is FAILED with the code of its last failure.
        val dao = graph.get<AppDownloadQueueDao>()
        val failed = queue.getRequest("ep7")!!.downloadRequestEntity
        dao.updateRequest(failed.copy(state = DownloadState.FAILED, errorCode = "METADATA"))

        // The app's alert manager, whose dialogs the main activity shows.
        val dialogs = graph.get<AlertDialogManager>()
        viewModel.handleAction(tap)
        assertTrue(waitFor { dialogs.dialogState.replayCache.singleOrNull() is ErrorDialog })
        val dialog = dialogs.dialogState.replayCache.single() as ErrorDialog
        assertEquals(listOf("Download failed", "The episode could not be downloaded."), listOf(dialog.title, dialog.text))
        assertEquals("ADOWNLOAD-GENERIC_ERROR", dialog.displayError.formatCode())
        val buttons = dialog.alertDialogButton as TwoVerticalButtonsDialog
        assertEquals("Try again", buttons.firstButtonText)
        buttons.onFirstButtonClick()
        assertTrue(waitFor { queue.getRequest("ep7")?.downloadRequestEntity?.state.let { it != null && it != DownloadState.FAILED } })
        assertTrue(waitFor { dialogs.dialogState.replayCache.singleOrNull() == null })
    }

    /**
     * In the main activity, a failed download's error dialog (LiskovDialogFragment) shows its two
     * stacked buttons by their texts: Cancel closes it, and Try again queues the episode again.
     */
    @Test
    fun theMainActivityShowsAFailedDownloadsDialogWhoseButtonsCancelAndRetry() {
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.podcasts)) })
        assertTrue(screenTexts(view).toString(), waitFor { "Babbage" in screenTexts(view) })
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val viewModel = ViewModelProvider(fragments(activity.supportFragmentManager).first { it is PodcastsFragment })[PodcastsHomeViewModel::class.java]
        val graph = ViewModelGraph.of(activity.application)!!
        val queue = graph.get<LiskovDownloadManager>()
        val tap = DownloadAction(PodcastDownloadUiActionParam(1, "ep9", "podcasts", 1))
        viewModel.handleAction(tap)
        assertTrue(waitFor { queue.getRequest("ep9") != null })
        val dao = graph.get<AppDownloadQueueDao>()
        dao.updateRequest(queue.getRequest("ep9")!!.downloadRequestEntity.copy(state = DownloadState.FAILED, errorCode = "METADATA"))
        fun texts() = windowSemanticsNodes().flatMap(::textsUnder)
        // The dialog fragment shows once the failure is read; its window takes frames of the usual length.
        fun dialogShown() = waitFor { activity.supportFragmentManager.findFragmentByTag("Dialog") != null }.also { repeat(3) { idleMain() } }

        viewModel.handleAction(tap)
        assertTrue(dialogShown())
        assertTrue(texts().toString(), texts().containsAll(listOf("Download failed", "Try again", "Cancel")))
        assertTrue(clickInWindows("Cancel"))
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("Dialog") == null })
        assertEquals(DownloadState.FAILED, queue.getRequest("ep9")!!.downloadRequestEntity.state)

        viewModel.handleAction(tap)
        assertTrue(dialogShown())
        assertTrue(clickInWindows("Try again"))
        assertTrue(waitFor { queue.getRequest("ep9")?.downloadRequestEntity?.state.let { it != null && it != DownloadState.FAILED } })
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("Dialog") == null })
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
