package com.priraro.liskov.core.download

import android.app.DownloadManager
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di2.ViewModelGraph
import app.download4.DownloadRequestInfo
import app.media5.LiskovDownloadManager
import app.remoteconfig2.RemoteConfigSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import app.task2.DownloadState
import app.task2.EditionType
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import testsupport.idleMain
import testsupport.useOwnWorkManager

/**
 * The download queue from the app's graph, with the test as the system's download service: it
 * fetches what the queue handed to the system's download manager and broadcasts DOWNLOAD_COMPLETE,
 * which the manifest's DownloadBroadcastReceiver turns into the queue's start (its worker).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadBroadcastReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val queue get() = ViewModelGraph.of(app)!!.get<LiskovDownloadManager>()

    /**
     * WorkManager is one per process: forget the one an earlier test's application made, so that
     * this test's application makes its own from its configuration when first asked.
     */
    @Before
    fun freshWorkManager() {
        useOwnWorkManager()
    }

    @Test
    fun aQueuedDownloadIsFetchedAndMarkedDone() {
        queue.enqueue("episode-1", EditionType.PODCAST_EPISODE, listOf(server.url("/audio/episode-1.mp3").toString()))
        val task = awaitState("episode-1", DownloadState.DOWNLOADING).fileDownloads.single().fileDownloadTask!!

        systemEnds(task.downloadTaskId, DownloadManager.STATUS_SUCCESSFUL)

        val done = awaitState("episode-1", DownloadState.COMPLETED)
        assertEquals(100, done.downloadRequestEntity.progress)
        assertArrayEquals(AUDIO, File(done.fileDownloads.single().fileDownloadTask!!.path).readBytes())
        // The passes ran in the queue's worker, which the app's WorkManager configuration made.
        val runs = WorkManager.getInstance(app).getWorkInfosForUniqueWork("download-queue-worker").get()
        assertTrue(runs.any { it.state == WorkInfo.State.SUCCEEDED } && runs.none { it.state == WorkInfo.State.FAILED })
    }

    @Test
    fun aFailedDownloadWaitsOutItsBackoffThenFailsOnceItsAttemptsAreSpent() {
        queue.enqueue("episode-2", EditionType.PODCAST_EPISODE, listOf(server.url("/audio/episode-2.mp3").toString()))
        val first = awaitState("episode-2", DownloadState.DOWNLOADING).fileDownloads.single().fileDownloadTask!!
        val before = System.currentTimeMillis()
        systemEnds(first.downloadTaskId, DownloadManager.STATUS_FAILED)

        // Back to TO_QUEUE, 30 s (the default first delay, +-25 %) away, with the failure's code.
        val waiting = awaitState("episode-2", DownloadState.TO_QUEUE).downloadRequestEntity
        assertEquals(1, waiting.toQueueAttemptCount)
        assertTrue(waiting.toQueueNextAttemptAt - before in 22_500L..37_600L)
        assertTrue(waiting.errorCode!!.startsWith("ADM_"))

        // With its five attempts spent, the next failure is final.
        queue.enqueue("episode-3", EditionType.PODCAST_EPISODE, listOf(server.url("/audio/episode-3.mp3").toString()))
        val third = awaitState("episode-3", DownloadState.DOWNLOADING)
        val dao = ViewModelGraph.of(app)!!.get<app.media5.AppDownloadQueueDao>()
        repeat(5) { dao.updateNextRetryAt(0L, third.downloadRequestEntity.id) }
        systemEnds(third.fileDownloads.single().fileDownloadTask!!.downloadTaskId, DownloadManager.STATUS_FAILED)
        val failed = awaitState("episode-3", DownloadState.FAILED)
        assertTrue(failed.downloadRequestEntity.errorCode!!.startsWith("ADM_"))
        assertEquals(DownloadState.TO_QUEUE, queue.getRequest("episode-2")!!.downloadRequestEntity.state)
    }

    /**
     * A failed download is fetched again once its backoff has elapsed: the queue's wake-up worker,
     * which WorkManager runs behind the backoff on a network, wakes the queue, which hands the file
     * to the system's download manager again.
     */
    @Test
    fun aFailedDownloadIsFetchedAgainWhenItsBackoffHasElapsed() {
        // The remote config's download settings: a first backoff of 1 s.
        val graph = ViewModelGraph.of(app)!!
        val remote = graph.get<RemoteConfigSource>()
        graph.single<RemoteConfigSource> {
            object : RemoteConfigSource by remote {
                override suspend fun fetchSnapshot() = RemoteConfig.DownloadConfigGroup(editionDownloadLimit = -1, concurrentEditionDownload = -1, toQueueRetryBaseDelaySecs = 1)
            }
        }
        // Online, on a network that the system has checked (what WorkManager's network constraint asks).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        queue.enqueue("episode-4", EditionType.PODCAST_EPISODE, listOf(server.url("/audio/episode-4.mp3").toString()))
        val first = awaitState("episode-4", DownloadState.DOWNLOADING).fileDownloads.single().fileDownloadTask!!
        systemEnds(first.downloadTaskId, DownloadManager.STATUS_FAILED)
        awaitState("episode-4", DownloadState.TO_QUEUE)

        // The backoff elapses (the queue reads the wall clock; WorkManager's delay runs on the main looper).
        Thread.sleep(1_300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val again = awaitState("episode-4", DownloadState.DOWNLOADING).fileDownloads.single().fileDownloadTask!!
        assertNotEquals(first.downloadTaskId, again.downloadTaskId)
        // The backoff's wake-up worker ran, once.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("download-backoff-wake-up-worker").get().single().runAttemptCount)
        systemEnds(again.downloadTaskId, DownloadManager.STATUS_SUCCESSFUL)
        awaitState("episode-4", DownloadState.COMPLETED)
    }

    /** The system's download service: fetches the task's file (on success) and says it has ended. */
    private fun systemEnds(taskId: Long, status: Int) {
        val downloads = Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java))
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(taskId))
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            val body = OkHttpClient().newCall(okhttp3.Request.Builder().url(request.uri.toString()).build()).execute().use { it.body!!.bytes() }
            File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(body)
            request.totalSize = body.size.toLong()
            request.bytesSoFar = body.size.toLong()
        }
        request.status = status
        app.sendBroadcast(
            Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, taskId),
        )
        idleMain(1, 10)
    }

    private fun awaitState(contentId: String, state: DownloadState): DownloadRequestInfo {
        repeat(100) {
            queue.getRequest(contentId)?.takeIf { it.downloadRequestEntity.state == state }?.let { return it }
            Thread.sleep(100)
            idleMain(1, 100)
        }
        error("$contentId never reached $state: ${queue.getRequest(contentId)?.downloadRequestEntity}")
    }

    companion object {
        private val server = MockWebServer()
        private val AUDIO = ByteArray(2048) { (it % 251).toByte() }

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
                override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                    if (request.path!!.startsWith("/audio/")) MockResponse().setBody(okio.Buffer().write(AUDIO))
                    else MockResponse().setResponseCode(404)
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
