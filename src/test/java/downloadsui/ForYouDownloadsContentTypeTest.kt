package downloadsui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.util.performSuspending
import app.di2.ViewModelGraph
import app.download4.DownloadRequestEntity
import app.media5.AppDownloadQueueDao
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.task2.DownloadState
import app.task2.EditionType
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.useOwnWorkManager
import testsupport.windowSemanticsNodes

/**
 * For You's downloads tab (the remote flag on), as the bottom bar opens For You: its header's
 * content-type label opens the content-type sheet, and the sheet's Podcasts row switches the tab
 * to the downloaded episodes, which the app's download queue has completed in the app database.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouDownloadsContentTypeTest {
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = MockResponse().setResponseCode(404)
        }
        server.start()
        System.setProperty("liskov.host", server.url("/").toString())
        useOwnWorkManager()
    }

    @After
    fun stopServer() {
        System.clearProperty("liskov.host")
        server.shutdown()
    }

    @Test
    fun theContentTypeSheetSwitchesToTheDownloadedPodcasts() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.FOR_YOU_DOWNLOADS_ENABLED
            }
        }
        runBlocking {
            performSuspending(graph.get<AppDatabase>(), false, true) { connection ->
                connection.prepare(
                    "INSERT INTO episodes (id, teg_id, title, episode_type, date_published, date_first_published, date_revised, date_modified, audio_id, updated_at) " +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                ).use {
                    it.bindText(1, "ep-1")
                    it.bindText(2, "ep-1")
                    it.bindText(3, "The week ahead")
                    it.bindText(4, "podcast")
                    for (column in 5..8) it.bindText(column, "2026-03-07")
                    it.bindText(9, "audio-1")
                    it.bindLong(10, 0)
                    it.step()
                }
            }
        }
        graph.get<AppDownloadQueueDao>()
            .insertRequest(DownloadRequestEntity("ep-1", EditionType.PODCAST_EPISODE, DownloadState.COMPLETED, null, "for_you", null, null, 0, 0))

        val view = launchInAppGraph(R.id.navigationForYou, graphId = R.navigation.main_nav_graph).window.decorView
        assertTrue(waitFor { "Downloads" in screenTexts(view) })
        assertTrue(clickLabel(view, "Downloads"))
        assertTrue(screenTexts(view).toString(), waitFor { "Your editions" in screenTexts(view) })
        assertFalse("The week ahead" in screenTexts(view))

        // The sheet's rows are selectable: Editions ticked, Podcasts not.
        fun row(label: String) = windowSemanticsNodes().firstOrNull {
            it.config.getOrNull(SemanticsProperties.Selected) != null && label in textsUnder(it)
        }
        assertTrue(clickLabel(view, "Your editions"))
        assertTrue(waitFor { row("Podcasts") != null })
        assertTrue(row("Editions")!!.config[SemanticsProperties.Selected])
        row("Podcasts")!!.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(screenTexts(view).toString(), waitFor { "The week ahead" in screenTexts(view) })
        assertTrue(screenTexts(view).toString(), "Your podcasts" in screenTexts(view))
        assertTrue(waitFor { row("Podcasts") == null })
    }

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
