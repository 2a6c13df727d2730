package com.priraro.liskov.sync

import app.environment.AppEnvironment
import kotlinx.coroutines.Dispatchers
import android.app.DownloadManager
import android.os.Looper
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di2.ViewModelGraph
import app.download4.DownloadRequestEntity
import app.download4.FileDownloadEntity
import app.download4.FileDownloadTaskEntity
import app.media5.AppDownloadQueueDao
import app.media5.LiskovDownloadManager
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.task2.DownloadState
import app.task2.EditionType
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.sync.worker.DownloadReconcileWorker
import java.io.File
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.start
import testsupport.useOwnWorkManager

/**
 * The download reconcile: the main activity's start asks for it, and the worker that the graph's
 * WorkerFactory makes queues the assets (the narrations of the edition's articles, from the server)
 * that a downloaded edition lacks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadReconcileTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The remote config's flags that are on. */
    private val on = java.util.concurrent.CopyOnWriteArraySet<RemoteConfigKey>()

    /** WorkManager is one per process: each test asks this test's application for its own. */
    @Before
    fun freshWorkManagerAndConfig() {
        useOwnWorkManager()
        ViewModelGraph.of(app)!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key in on || default
                // A delegated reader would answer from the delegate's own getBoolean.
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = getBoolean(key, default)
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
    }

    @Test
    fun theStartAsksForTheReconcileOnANetworkOnlyWhileItsFlagIsOn() {
        start()
        assertEquals(emptyList<WorkInfo>(), uniqueWork("download-reconcile-worker"))

        on.add(RemoteConfigKey.DOWNLOADS_RECONCILE_ENABLED)
        start()
        val work = uniqueWork("download-reconcile-worker")
        assertEquals(work.toString(), 1, work.size)
        assertTrue(work.single().tags.toString(), DownloadReconcileWorker::class.java.name in work.single().tags)
        assertEquals(NetworkType.CONNECTED, work.single().constraints.requiredNetworkType)
    }

    @Test
    fun theReconcileQueuesTheAssetsThatADownloadedEditionLacks() {
        val dao = ViewModelGraph.of(app)!!.get<AppDownloadQueueDao>()
        val queue = ViewModelGraph.of(app)!!.get<LiskovDownloadManager>()
        // t7's archive was fetched and unpacked (a3's narration), and so was a2's narration; t8,
        // downloaded later, holds nothing yet; t9's download failed.
        val t7 = dao.insertRequest(edition("t7", DownloadState.COMPLETED, 1000L))
        dao.insertFiles(listOf(FileDownloadEntity("$t7-0", t7, "$AUDIO/t7-audio.zip", true, false), FileDownloadEntity("$t7-1", t7, "$AUDIO/a2.mp3")))
        for ((id, url) in listOf(1L to "$AUDIO/t7-audio.zip", 2L to "$AUDIO/a2.mp3")) {
            dao.upsertTask(FileDownloadTaskEntity(url, id, DownloadManager.STATUS_SUCCESSFUL, 0L, 100, ""))
        }
        File(queue.contentFolder("t7"), "audio/a3.mp3").apply { parentFile!!.mkdirs() }.writeText("a3")
        dao.insertRequest(edition("t8", DownloadState.COMPLETED, 2000L))
        dao.insertRequest(edition("t9", DownloadState.FAILED, 3000L))

        // For all downloaded editions, the ones that hold an updated article: t7 (a1) and not t8.
        on.add(RemoteConfigKey.DOWNLOADS_RECONCILE_ENABLED_PREVIOUS_EDITIONS)
        assertEquals(WorkInfo.State.SUCCEEDED, reconcile("a1"))
        assertEquals(listOf("t7-audio.zip", "a2.mp3", "a1-v2.mp3"), files(queue, "t7"))
        assertEquals(emptyList<String>(), files(queue, "t8"))
        assertEquals(emptyList<String>(), files(queue, "t9"))
        // The edition stays downloaded while its new narration is fetched.
        assertTrue(queue.getRequest("t7")!!.downloadRequestEntity.state in DownloadState.completeStates)

        // With the flag off, only the latest downloaded edition, t8; t7 is not asked again.
        on.clear()
        assertEquals(WorkInfo.State.SUCCEEDED, reconcile())
        assertEquals(listOf("b1.mp3"), files(queue, "t8"))
        assertEquals(listOf("t7-audio.zip", "a2.mp3", "a1-v2.mp3"), files(queue, "t7"))
        assertEquals(listOf("FindEdition:t7", "FindEdition:t8", "FindEdition:t7", "FindEdition:t8"), editionsAsked.toList())
    }

    private fun edition(contentId: String, state: DownloadState, createdAt: Long) =
        DownloadRequestEntity(contentId, EditionType.EDITION_ZIP, state, null, null, null, null, 0, 0).copy(createdAt = createdAt)

    /** The file names that the download of [contentId] holds, in its order. */
    private fun files(queue: LiskovDownloadManager, contentId: String): List<String> =
        queue.getRequest(contentId)!!.fileDownloads.map { it.fileDownloadEntity.url.substringAfterLast('/') }

    /** Runs the reconcile worker for the updated [articleIds] (none: every edition) to its end. */
    private fun reconcile(vararg articleIds: String): WorkInfo.State {
        val input = if (articleIds.isEmpty()) Data.EMPTY else Data.Builder().putStringArray("article_ids", arrayOf(*articleIds)).build()
        val request = OneTimeWorkRequest.Builder(DownloadReconcileWorker::class.java).setInputData(input).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        repeat(100) {
            state = workManager.getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) return state!!
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return state!!
    }

    private fun uniqueWork(name: String): List<WorkInfo> {
        repeat(30) {
            val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
            if (infos.isNotEmpty()) return infos
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return emptyList()
    }

    companion object {
        private const val AUDIO = "https://audio.test"
        private val server = MockWebServer()
        private val editionsAsked = java.util.concurrent.CopyOnWriteArrayList<String>()

        private fun article(id: String, narration: String) = """{"__typename":"Article","id":"$id","tegId":"$id","url":"/$id",
            "headline":"Article $id","flyTitle":null,"section":{"tegId":"s1","name":"Leaders"},
            "narration":{"__typename":"Narration","album":null,"bitrate":null,"duration":425,"filename":null,"id":"n$id",
              "provider":null,"url":"$AUDIO/$narration","isAiGenerated":false,"fileHash":null}}"""

        private fun edition(tegId: String, vararg articles: String) = """{"data":{"findEdition":{"__typename":"Edition","id":"e$tegId",
            "tegId":"$tegId","headline":"The world this week","flyTitle":null,"datePublished":"2026-12-12T00:00:00Z",
            "editionType":"WEEKLY","issueDate":"2026-12-12","rubric":null,"region":null,"cover":null,"squareCover":null,
            "sections":[{"id":"s1","tegId":"s1","name":"Leaders","layoutType":"DEFAULT","articles":[${articles.joinToString(",")}]}]}}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            val editions = mapOf(
                "t7" to edition("t7", article("a1", "a1-v2.mp3"), article("a2", "a2.mp3"), article("a3", "a3.mp3")),
                "t8" to edition("t8", article("b1", "b1.mp3")),
            )
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    if (url.queryParameter("operationName") != "FindEdition") return MockResponse().setResponseCode(404)
                    val tegId = Regex("\"tegId\":\"([^\"]*)\"").find(url.queryParameter("variables").orEmpty())?.groupValues?.get(1).orEmpty()
                    editionsAsked += "FindEdition:$tegId"
                    return editions[tegId]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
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
