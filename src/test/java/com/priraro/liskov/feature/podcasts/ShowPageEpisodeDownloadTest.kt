package com.priraro.liskov.feature.podcasts

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import app.download4.DownloadRequestInfo
import app.media5.AppDownloadQueueDao
import app.media5.LiskovDownloadManager
import app.network9.RetryScheduler
import app.task2.DownloadState
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import playerusecase.QueueStore
import testsupport.PlayerSessionServiceRule
import testsupport.await
import testsupport.click
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.storeStartChoices
import testsupport.textsUnder
import testsupport.useOwnWorkManager
import testsupport.windowSemanticsNodes

/**
 * A show page's episode download, as a reader taps it: from the main activity, the podcasts tab,
 * a show's page and an episode's download button, the episode is queued; its audio is asked of the
 * server and, fetched, the episode is stored as downloaded. An episode whose audio the server
 * doesn't have is not. For You's downloads tab lists the downloaded episodes and plays them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowPageEpisodeDownloadTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The player's session service, which the player's controller binds. */
    @get:Rule
    val playerService = PlayerSessionServiceRule()

    /** WorkManager is one per process: the download queue asks this test's application for its own. */
    @Before
    fun freshWorkManager() {
        useOwnWorkManager()
    }

    @After
    fun resetFirebase() {
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(emptyMap<String, Any>()))
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun anEpisodesDownloadButtonDownloadsItsAudio() {
        openShowPage()

        // The first episode's download: its audio comes from the server, and the episode is downloaded.
        downloadButtonOf("Bonds in winter").click()
        val done = systemEnds("e3")
        assertTrue(audioRequests.toString(), "/audio/e3.mp3" in audioRequests)
        assertEquals(DownloadState.COMPLETED, done.downloadRequestEntity.state)
        assertEquals(AUDIO.size.toLong(), File(done.fileDownloads.single { it.fileDownloadEntity.url.endsWith("/audio/e3.mp3") }.fileDownloadTask!!.path).length())

        // The second's audio answers 404: the episode is not downloaded.
        downloadButtonOf("The first rate cut").click()
        val failed = systemEnds("e2")
        assertTrue(audioRequests.toString(), "/audio/e2.mp3" in audioRequests)
        assertTrue(failed.downloadRequestEntity.toString(), failed.downloadRequestEntity.state != DownloadState.COMPLETED)
    }

    /**
     * An episode that the server doesn't find on the download's first ask (a failed attempt): once
     * the backoff has passed and the queue wakes, the retry asks for it again and fetches its audio.
     */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun aDownloadWhoseEpisodeWasNotFoundAtFirstFetchesItsAudioOnTheRetry() {
        notFoundOnce += "e1"
        openShowPage()
        downloadButtonOf("The archive hour").click()
        val graph = ViewModelGraph.of(app)!!
        val queue = graph.get<LiskovDownloadManager>()
        assertTrue(queue.getRequest("e1")?.downloadRequestEntity.toString(),
            waitUntil { queue.getRequest("e1")?.downloadRequestEntity?.state == DownloadState.TO_QUEUE })
        // The backoff has passed: the wake-up worker wakes the queue.
        val request = queue.getRequest("e1")!!.downloadRequestEntity
        graph.get<AppDownloadQueueDao>().updateRequest(request.copy(toQueueNextAttemptAt = 0))
        graph.get<RetryScheduler>().removeRetryTime(request.id)
        queue.wake()
        assertTrue(queue.getRequest("e1")?.downloadRequestEntity.toString(),
            waitUntil { queue.getRequest("e1")?.downloadRequestEntity?.state == DownloadState.DOWNLOADING })
        assertTrue(queue.getRequest("e1")!!.fileDownloads.toString(),
            queue.getRequest("e1")!!.fileDownloads.any { it.fileDownloadEntity.url.endsWith("/audio/e1.mp3") })
        val done = systemEnds("e1")
        assertEquals(DownloadState.COMPLETED, done.downloadRequestEntity.state)
        assertTrue(audioRequests.toString(), "/audio/e1.mp3" in audioRequests)
    }

    /**
     * For You's downloads tab, with the remote config's flag on: after the show page's download of
     * two episodes, its Podcasts list shows both, newest download first; the second's play makes it
     * the player's active track, queued with the other, and the compact player shows it.
     */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun forYousDownloadsPlaysADownloadedEpisodeQueuedWithTheOthers() {
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(mapOf("for_you_downloads_enabled" to true)))
        val activity = openShowPage()
        val view = activity.window.decorView
        downloadButtonOf("Bonds in winter").click()
        systemEnds("e3")
        downloadButtonOf("The archive hour").click()
        systemEnds("e1")

        assertTrue(clickLabel(view, activity.getString(R.string.for_you)))
        assertTrue(waitUntil { clickLabel(view, "Downloads") })
        assertTrue(waitUntil { clickLabel(view, "Your editions") })
        // The content-type sheet's rows are selectable (the bottom bar's tabs too: the row is the
        // one in the sheet's window).
        fun row(label: String) = windowSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.Selected) != null && label in textsUnder(it) }
        assertTrue(waitUntil { row("Editions").isNotEmpty() })
        // A row takes its tap once the sheet has opened.
        idleMain()
        row("Podcasts").single { it.root == row("Editions").single().root }.click()
        assertTrue(titles().toString(), waitUntil { titles() == listOf("The archive hour", "Bonds in winter") })

        downloadButtonOf("Bonds in winter", "episode-toolbar-play-button").click()
        val queue = ViewModelGraph.of(app)!!.get<QueueStore>().queue
        assertTrue(queue.value.toString(), waitUntil { queue.value.activeTrack?.id == "e3" })
        assertEquals("Bonds in winter", queue.value.activeTrack!!.title)
        assertEquals(server.url("/audio/e3.mp3").toString(), queue.value.activeTrack!!.url)
        assertEquals(listOf("e1", "e3"), queue.value.tracks.map { it.id })
        assertEquals("downloads", queue.value.playlistType)
        fun compactPlayer() = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "compact-player" }?.let(::textsUnder).orEmpty()
        assertTrue(compactPlayer().toString(), waitUntil { "Bonds in winter" in compactPlayer() })
    }

    /** The main activity past its splash, online, on the show's page as the podcasts tab opens it. */
    private fun openShowPage(): FragmentActivity {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        storeStartChoices()
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.window.decorView
        assertTrue(waitUntil { clickLabel(view, activity.getString(R.string.podcasts)) })
        assertTrue(screenTexts(view).toString(), waitUntil { "Money Talks" in screenTexts(view) })
        assertTrue(clickLabel(view, "Money Talks"))
        assertTrue(titles().toString(), waitUntil { titles().take(2) == listOf("Bonds in winter", "The first rate cut") })
        return activity
    }

    /** The episode titles on screen, in order. */
    private fun titles() = windowSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "episode-title" }.flatMap(::textsUnder)

    /** The download button (or the button tagged [tag]) of the episode titled [title]: the first below its title. */
    private fun downloadButtonOf(title: String, tag: String = "episode-toolbar-download-button"): SemanticsNode {
        val top = windowSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "episode-title" && title in textsUnder(it) }.boundsInWindow.top
        fun clickable(node: SemanticsNode): SemanticsNode? =
            node.takeIf { SemanticsActions.OnClick in it.config } ?: node.children.firstNotNullOfOrNull(::clickable)
        val buttons = windowSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        return clickable(buttons.filter { it.boundsInWindow.top >= top }.minBy { it.boundsInWindow.top })!!
    }

    /**
     * As the system's download service: once the queue has handed [episodeId]'s files to the
     * system's download manager, fetches each (a file the server doesn't answer fails) and says it
     * has ended; the request as the queue keeps it after that.
     */
    private fun systemEnds(episodeId: String): DownloadRequestInfo {
        val queue = ViewModelGraph.of(app)!!.get<LiskovDownloadManager>()
        assertTrue(queue.getRequest(episodeId)?.downloadRequestEntity.toString(),
            waitUntil { queue.getRequest(episodeId)?.downloadRequestEntity?.state == DownloadState.DOWNLOADING })
        val downloads = Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java))
        var failed = false
        for (file in queue.getRequest(episodeId)!!.fileDownloads) {
            val taskId = file.fileDownloadTask!!.downloadTaskId
            val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(taskId))
            OkHttpClient().newCall(okhttp3.Request.Builder().url(request.uri.toString()).build()).execute().use { response ->
                if (response.isSuccessful) {
                    val body = response.body!!.bytes()
                    File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(body)
                    request.totalSize = body.size.toLong()
                    request.bytesSoFar = body.size.toLong()
                    request.status = DownloadManager.STATUS_SUCCESSFUL
                } else {
                    failed = true
                    request.status = DownloadManager.STATUS_FAILED
                }
            }
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, taskId))
        }
        val ended = if (failed) listOf(DownloadState.TO_QUEUE, DownloadState.FAILED) else listOf(DownloadState.COMPLETED)
        assertTrue(waitUntil { queue.getRequest(episodeId)?.downloadRequestEntity?.state in ended })
        return queue.getRequest(episodeId)!!
    }

    /** Runs the main looper until [found] (at most 30 s of real time: the download queue's passes run on other threads). */
    private fun waitUntil(found: () -> Boolean): Boolean {
        repeat(300) {
            if (found()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return found()
    }

    companion object {
        private val server = MockWebServer()
        private val audioRequests = java.util.concurrent.CopyOnWriteArrayList<String>()
        /** Episodes that the server doesn't find on their first ask (FindPodcastEpisode answers 404 once). */
        private val notFoundOnce = java.util.concurrent.CopyOnWriteArraySet<String>()
        private val AUDIO = ByteArray(2048) { (it % 251).toByte() }

        private const val SHOWS = """{"data": {"findPodcastShows": [{"__typename": "PodcastShow", "id": "s7", "title": "Money Talks",
            "category": "DAILY_AND_WEEKLY", "slug": "money-talks", "episodes": {"edges": [{"node": {"publishedDate": "2026-12-03T06:00:00Z"}}]}}]}}"""

        private val TITLES = mapOf("e3" to "Bonds in winter", "e2" to "The first rate cut", "e1" to "The archive hour")

        private fun audio(id: String) = """{"duration": "", "durationInSeconds": 600, "encoding": "mp3", "url": "${server.url("/audio/$id.mp3")}"}"""

        private fun episode(id: String, title: String) = """{"node": {"__typename": "PodcastEpisode", "id": "$id",
            "title": "$title", "publishedDate": "2026-12-0${id.last()}T06:00:00Z", "audio": ${audio(id)}}, "cursor": "$id"}"""

        private fun show() = """{"data": {"findPodcastShow": {"__typename": "PodcastShow", "id": "s7", "title": "Money Talks",
            "slug": "money-talks", "description": "Markets and money", "type": "EPISODIC", "availableSeasons": [],
            "episodes": {"edges": [${TITLES.entries.joinToString { episode(it.key, it.value) }}], "totalCount": 3}}}}"""

        /** One episode, as the download queue's asset resolver asks for it (FindPodcastEpisode, by its id). */
        private fun findEpisode(id: String) = """{"data": {"findPodcastEpisode": {"__typename": "PodcastEpisode", "id": "$id",
            "title": "${TITLES[id]}", "publishedDate": "2026-12-01T00:00:00Z", "imageUrl": "${server.url("/images/$id.png")}", "season": null, "episodeNumber": null,
            "audio": ${audio(id)}, "show": {"__typename": "PodcastShow", "id": "s7", "title": "Money Talks", "slug": "money-talks"}}}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path!!
                    if (path.startsWith("/images/")) return MockResponse().setBody(okio.Buffer().write(ByteArray(16)))
                    if (path.startsWith("/audio/")) {
                        audioRequests += path
                        return if (path != "/audio/e2.mp3") MockResponse().setBody(okio.Buffer().write(AUDIO)) else MockResponse().setResponseCode(404)
                    }
                    val body = when (request.requestUrl?.queryParameter("operationName")) {
                        "FetchAllPodcastShows" -> SHOWS
                        "FindPodcastShowEpisodes" -> show()
                        "FindPodcastEpisode" -> Regex("\"episodeId\":\"([^\"]*)\"").find(request.requestUrl?.queryParameter("variables").orEmpty())?.groupValues?.get(1).orEmpty()
                            .let { id -> if (notFoundOnce.remove(id)) return MockResponse().setResponseCode(404) else findEpisode(id) }
                        else -> return MockResponse().setResponseCode(404)
                    }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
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
