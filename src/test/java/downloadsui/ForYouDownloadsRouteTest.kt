package downloadsui

import androidx.activity.compose.setContent
import androidx.navigation.NavController
import androidx.room.util.performSuspending
import app.di2.ViewModelGraph
import app.download4.DownloadRequestEntity
import app.media5.AppDownloadQueueDao
import app.task2.DownloadState
import app.task2.EditionType
import app.ui.theme.LiskovTheme
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.runBlocking
import mainscreen.BaseMainActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import compose.provider.SnackbarProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import testsupport.idleMain
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import testsupport.resumeComposeFrames
import testsupport.screenTexts
import testsupport.useOwnWorkManager

/**
 * For You's downloads tab as ForYouScreen shows it (ForYouDownloadsTabRoute, its view models made
 * by the app's graph): an edition whose download the app's queue has completed in the app
 * database is listed with its date; one still downloading is not. Its delete sheet removes the
 * download.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouDownloadsRouteTest {
    class HostActivity : BaseMainActivity()

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty("liskov.host", server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty("liskov.host")
        server.shutdown()
    }

    /**
     * WorkManager is one per process: a delete asks this test's application for one (the download
     * manager's removal work); make this test's application's own before it starts.
     */
    @Before
    fun freshWorkManager() {
        useOwnWorkManager()
    }

    @Test
    fun aCompletedEditionDownloadIsListed() {
        val view = openWithDownloads().window.decorView
        assertTrue(waitFor { "Mar 7th 2026" in screenTexts(view) })
        assertTrue(screenTexts(view).toString(), "Your editions" in screenTexts(view))
        assertFalse(screenTexts(view).toString(), "Mar 14th 2026" in screenTexts(view))
    }

    @Test
    fun theEditionsDeleteSheetRemovesItsDownload() {
        val view = openWithDownloads().window.decorView
        assertTrue(waitFor { "Mar 7th 2026" in screenTexts(view) })

        // The edition's downloaded badge opens the delete sheet, worded for an articles-and-audio
        // download (it has no print copy).
        tagged("downloaded-status-row-for-edition-0")!!.config[SemanticsActions.OnClick].action!!.invoke()
        val deleteRow = { tagged("podcast-show-episode-delete-download") }
        assertTrue(waitFor { deleteRow() != null })
        assertTrue(textsUnder(deleteRow()!!).toString(), "Delete this edition's articles and audio?" in textsUnder(deleteRow()!!))
        deleteRow()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val queue = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AppDownloadQueueDao>()
        assertTrue(waitFor { queue.getRequestByContentId("w-0307")?.state.let { it == null || it == DownloadState.TO_REMOVE } })
        // Its card goes. (The removal worker also runs a pass of the download queue, which may
        // complete the other edition's stored download: it has no files to fetch.)
        assertTrue(waitFor { "Mar 7th 2026" !in screenTexts(view) })
    }

    /**
     * Stores two weekly editions and their downloads in the app database (one completed, one
     * still downloading), then opens the tab's route as ForYouScreen does.
     */
    private fun openWithDownloads(): HostActivity {
        resumeComposeFrames()
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val database = graph.get<AppDatabase>()
        runBlocking {
            performSuspending(database, false, true) { connection ->
                connection.prepare("INSERT INTO weekly_editions (id, tegId, datePublished, coverImages, lastUpdatedAt) VALUES (?, ?, ?, ?, ?)").use {
                    for ((id, date) in listOf("w-0307" to "2026-03-07", "w-0314" to "2026-03-14")) {
                        it.bindText(1, "/content/$id")
                        it.bindText(2, id)
                        it.bindText(3, date)
                        it.bindText(4, "[]")
                        it.bindLong(5, 0)
                        it.step()
                        it.reset()
                    }
                }
            }
        }
        val queue = graph.get<AppDownloadQueueDao>()
        queue.insertRequest(DownloadRequestEntity("w-0307", EditionType.EDITION_ZIP, DownloadState.COMPLETED, null, "for_you", null, null, 0, 0))
        queue.insertRequest(DownloadRequestEntity("w-0314", EditionType.EDITION_ZIP, DownloadState.DOWNLOADING, null, "for_you", null, null, 0, 0))

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.setContent {
            LiskovTheme { SnackbarProvider { ForYouDownloadsTabRoute({}, NavController(activity)) } }
        }
        return activity
    }

    private fun tagged(tag: String) = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Runs the main looper until [found] (at most 8 s of real time). */
    private fun waitFor(found: () -> Boolean): Boolean {
        repeat(80) {
            if (found()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return found()
    }
}
