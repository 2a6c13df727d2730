package com.priraro.liskov.core.download

import app.content3.EpisodeDao
import app.di2.ViewModelGraph
import app.media5.LiskovDownloadManager
import app.task2.DownloadState
import app.usecases.PodcastDownloadRepository
import com.priraro.liskov.core.database.AppDatabase
import download.DownloadType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMain
import testsupport.useOwnWorkManager

/**
 * An episode's download as the show page queues it (PodcastDownloadRepository): the episode is
 * not stored, so the queue's asset resolver fetches it from the server (FindPodcastEpisode),
 * stores it, and gives the request the episode's artwork and audio.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastEpisodeDownloadTest {
    private val app = RuntimeEnvironment.getApplication()

    /** WorkManager is one per process: the queue asks this test's application for its own. */
    @Before
    fun freshWorkManager() {
        useOwnWorkManager()
    }

    @Test
    fun anEpisodeNotStoredIsFetchedStoredAndItsFilesQueued() {
        val graph = ViewModelGraph.of(app)!!
        val episodes = EpisodeDao(graph.get<AppDatabase>())
        assertNull(runBlocking { episodes.getEpisode("ep9") })

        graph.get<PodcastDownloadRepository>().startDownload("ep9", DownloadType.PODCAST_EPISODE, wifiOnly = false)

        val queue = graph.get<LiskovDownloadManager>()
        var request = queue.getRequest("ep9")
        repeat(100) {
            if (request?.downloadRequestEntity?.state == DownloadState.DOWNLOADING) return@repeat
            Thread.sleep(100)
            idleMain(1, 100)
            request = queue.getRequest("ep9")
        }
        assertEquals(DownloadState.DOWNLOADING, request?.downloadRequestEntity?.state)
        assertEquals(listOf("https://images.test/ep9.png", "https://audio.test/ep9.mp3"), request!!.fileDownloads.map { it.fileDownloadEntity.url })
        val stored = runBlocking { episodes.getEpisode("ep9") }!!
        assertEquals("Rates in spring", stored.title)
        assertEquals("s7", stored.initialPodcastId)
        assertEquals("https://audio.test/ep9.mp3", stored.audio?.url)
    }

    companion object {
        private val server = MockWebServer()

        private const val EPISODE = """{"data": {"findPodcastEpisode": {"__typename": "PodcastEpisode", "id": "ep9",
            "title": "Rates in spring", "publishedDate": "2026-12-01T00:00:00Z", "imageUrl": "https://images.test/ep9.png",
            "season": 2, "episodeNumber": 4, "audio": {"duration": "", "durationInSeconds": 600, "encoding": "mp3", "url": "https://audio.test/ep9.mp3"},
            "show": {"__typename": "PodcastShow", "id": "s7", "title": "Money Talks", "slug": "money-talks"}}}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    when (request.requestUrl?.queryParameter("operationName")) {
                        "FindPodcastEpisode" -> MockResponse().setHeader("Content-Type", "application/json").setBody(EPISODE)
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
