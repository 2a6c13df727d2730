package com.priraro.liskov.sync

import app.environment.AppEnvironment
import kotlinx.coroutines.Dispatchers
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di2.ViewModelGraph
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.sync.offline.OfflineDataSyncWorker
import com.priraro.liskov.sync.offline.OfflineNetworkWorker
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import com.priraro.liskov.sync.worker.ArticleCacheCleanupWorker
import app.stream.OfflineSyncManager
import offline.DefaultOfflineSyncManager
import offline.OfflineSyncTask
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.start
import testsupport.useOwnWorkManager

/**
 * The app's background sync: the main activity's start schedules it through the graph's use cases,
 * and WorkManager runs the sync workers that the graph's WorkerFactory makes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SyncWorkersTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The remote config's flags that are on. */
    private val on = java.util.concurrent.CopyOnWriteArraySet<RemoteConfigKey>()

    /**
     * WorkManager is one per process: each test asks this test's application for its own. The
     * remote config answers [on].
     */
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
    fun theStartSchedulesTheArticleCacheCleanupOnlyWhileItsFlagIsOn() {
        flags(RemoteConfigKey.ENG_ARTICLE_CACHE_CLEANUP_ENABLED)
        start()
        val cleanup = uniqueWork("article-cache-cleanup-worker")
        assertEquals(cleanup.toString(), 1, cleanup.size)
        val work = cleanup.single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(TimeUnit.HOURS.toMillis(24), work.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(TimeUnit.HOURS.toMillis(6), work.initialDelayMillis)
        assertTrue(work.constraints.requiresBatteryNotLow())

        // With the flag off, the next start cancels it.
        flags()
        start()
        assertEquals(WorkInfo.State.CANCELLED, uniqueWork("article-cache-cleanup-worker").single().state)
    }

    @Test
    fun theCleanupRemovesOldArticlesThatNothingKeeps() {
        flags(RemoteConfigKey.ENG_ARTICLE_CACHE_CLEANUP_ENABLED)
        val db = ViewModelGraph.of(app)!!.get<AppDatabase>().openHelper.writableDatabase
        val now = System.currentTimeMillis()
        val old = now - TimeUnit.DAYS.toMillis(31)
        for ((id, cachedAt) in listOf("old" to old, "bookmarked" to old, "new" to now - TimeUnit.DAYS.toMillis(29))) {
            db.execSQL("INSERT INTO articles (id, json, cachedAt) VALUES (?, '{}', ?)", arrayOf<Any>(id, cachedAt))
        }
        db.execSQL("INSERT INTO bookmarks (article_id, lastUpdatedAt) VALUES ('bookmarked', 0)")

        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.Builder(ArticleCacheCleanupWorker::class.java).build()))
        val left = db.query("SELECT id FROM articles ORDER BY id").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(listOf("bookmarked", "new"), left)
    }

    @Test
    fun theOfflineSyncWorkerRunsTheAppsSyncTasksOnlyWithThePreferenceCentreOn() {
        val manager = ViewModelGraph.of(app)!!.get<OfflineSyncManager>() as DefaultOfflineSyncManager
        var runs = 0
        manager.tasks = listOf(OfflineSyncTask { runs++ })
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.Builder(OfflineDataSyncWorker::class.java).build()))
        assertEquals(0, runs)

        flags(RemoteConfigKey.PREFERENCE_CENTRE_V1_ENABLED)
        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.Builder(OfflineDataSyncWorker::class.java).build()))
        assertEquals(1, runs)

        // A task that fails ends the work as failed.
        manager.tasks = listOf(OfflineSyncTask { error("offline") })
        assertEquals(WorkInfo.State.FAILED, run(OneTimeWorkRequest.Builder(OfflineDataSyncWorker::class.java).build()))
    }

    @Test
    fun theOfflineNetworkWorkerSendsTheQueuedRequestsAndKeepsWhatFailed() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/saved" -> MockResponse().setBody("""{"saved":true}""")
                "/busy" -> MockResponse().setResponseCode(503)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        try {
            val db = ViewModelGraph.of(app)!!.get<AppDatabase>().openHelper.writableDatabase
            // A request sent three times already is not sent again.
            for ((queued, request) in listOf("/saved" to 0, "/busy" to 1, "/gone" to 0, "/saved" to 3).withIndex()) {
                db.execSQL(
                    "INSERT INTO offline_network_requests (url, method, body, timestamp, priority, status, attemptCount, requiresAuth) VALUES (?, 'POST', '{}', ?, 0, 'pending', ?, 0)",
                    arrayOf<Any>(server.url(request.first).toString(), queued, request.second),
                )
            }

            assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequest.Builder(OfflineNetworkWorker::class.java).build()))
            assertEquals(listOf("/saved", "/busy", "/gone"), (0 until server.requestCount).map { server.takeRequest().path })
            // The sent one is gone; a server error stays pending for the next run, a refusal and
            // the one past its attempts stay failed.
            val rows = db.query("SELECT url, status, attemptCount, responseCode, errorMessage FROM offline_network_requests ORDER BY id").use { c ->
                generateSequence { if (c.moveToNext()) listOf(c.getString(0).substringAfterLast('/'), c.getString(1), c.getInt(2), if (c.isNull(3)) null else c.getInt(3), c.getString(4)) else null }.toList()
            }
            assertEquals(
                listOf(
                    listOf("busy", "pending", 2, 503, "HTTP 503: Server Error"),
                    listOf("gone", "failed", 1, 404, "HTTP 404: Client Error"),
                    listOf("saved", "failed", 3, null, "Maximum retry attempts exceeded"),
                ),
                rows,
            )
        } finally {
            server.shutdown()
        }
    }

    /** Switches only [keys] on. */
    private fun flags(vararg keys: RemoteConfigKey) {
        on.clear()
        on.addAll(keys)
    }

    private fun uniqueWork(name: String): List<WorkInfo> {
        repeat(50) {
            val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()
            if (infos.isNotEmpty()) return infos
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return emptyList()
    }

    /** Enqueues [request] and waits for it to finish; its last state. */
    private fun run(request: OneTimeWorkRequest): WorkInfo.State {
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
}
