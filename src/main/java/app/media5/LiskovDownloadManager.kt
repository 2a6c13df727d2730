/*
 * The app's download queue. A request (a content id and the files it needs) is stored QUEUED;
 * start() resumes the pending requests in one pass on the I/O dispatcher: a queued request's files
 * go to the system's download manager (AdmEngine) and the request is DOWNLOADING; a downloading
 * request reads its tasks' status and is COMPLETED when all succeeded. A failed task sends the
 * request back to TO_QUEUE behind the retry policy's backoff (RetryScheduler), and FAILED once its
 * attempts are spent; wake() resumes the queue when a backoff has elapsed. A request to remove
 * goes through the first commit's removal step (app.download3.RemovalWorker): it cancels its
 * tasks and deletes its files and rows. The system's DOWNLOAD_COMPLETE broadcast
 * (DownloadBroadcastReceiver) calls start(). The passes run in the app's download workers, which
 * start() and remove() ask WorkManager for (DownloadQueueWorker, DownloadRemovalWorker; the
 * backoff's DownloadBackoffWakeUpWorker calls wake()): the manager is their status observer. A request
 * queued without its files (WAITING_METADATA) gets them from the asset resolver, which hands them
 * back (addFilesToDownload) and so queues the request. A request whose files include archives (its
 * zip files: an edition's images and audio) is UNZIPPING once they are fetched: they are unpacked
 * into its content's folder, and it is COMPLETED after; an archive that can't be unpacked is a
 * failed attempt. A completed request that the download reconcile gives new files
 * (enqueueAssets) is TO_UPDATE, and UPDATING while they are fetched: it stays complete meanwhile,
 * is COMPLETED again when they are in, and COMPLETED_NEED_UPDATE when one fails. A request queued
 * Wi-Fi only waits QUEUED off Wi-Fi while automatic downloads are on.
 */
package app.media5

import android.app.DownloadManager
import app.download.adm.AdmEngine
import app.download3.DownloadAssetResolver
import app.download4.DownloadRequestEntity
import app.download4.DownloadRequestInfo
import app.download4.FileDownloadEntity
import app.download4.FileDownloadTaskEntity
import app.download3.RemovalWorker
import app.download6.DownloadLogger
import app.download6.NewFileToDownload
import app.download6.NoOpProgressLogger
import app.logging.Logger
import app.network9.RetryScheduler
import app.network9.ScheduleRetry
import app.task2.DownloadReason
import app.task2.DownloadState
import app.task2.EditionType
import com.priraro.lamarr.editionbackgrounddownload.FileUnzipper
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.priraro.liskov.core.download.worker.DownloadBackoffWakeUpWorker
import com.priraro.liskov.core.download.worker.DownloadQueueWorker
import com.priraro.liskov.core.download.worker.DownloadRemovalWorker
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LiskovDownloadManager(
    private val dao: DownloadQueueDao,
    private val admEngine: AdmEngine,
    private val retryScheduler: RetryScheduler,
    val ioDispatcher: CoroutineDispatcher,
    private val assetResolver: Lazy<DownloadAssetResolver>,
    private val workManager: () -> WorkManager,
    private val downloadLogger: DownloadLogger = NoOpProgressLogger(),
    /** Whether the device's active network is Wi-Fi. */
    private val isOnWifi: () -> Boolean = { true },
    private val unzipperInto: (folder: File) -> FileUnzipper,
) : DownloadRepository, DownloadStatusObserver {

    private val running = AtomicBoolean(false)
    private val pending = AtomicBoolean(false)

    /**
     * Queues [contentId]'s download of [urls] (a request without files waits for its metadata;
     * [wifiOnly] is stored as its reason) and starts the queue; a request already stored for the
     * content is kept.
     */
    fun enqueue(contentId: String, type: EditionType, urls: List<String>, screenName: String? = null, wifiOnly: Boolean = false): Long {
        dao.getRequestByContentId(contentId)?.takeIf { it.state in DownloadState.activeStates }?.let { return it.id }
        val state = if (urls.isEmpty()) DownloadState.WAITING_METADATA else DownloadState.QUEUED
        val reason = if (wifiOnly) DownloadReason.QUEUED_WAITING_FOR_WIFI else null
        val id = dao.insertRequest(
            DownloadRequestEntity(contentId, type, state, reason, screenName, null, null, 0, 0),
        )
        dao.insertFiles(urls.mapIndexed { index, url -> FileDownloadEntity("$id-$index", id, url) })
        start()
        return id
    }

    /** Cancels [contentId]'s download and deletes what it fetched. */
    fun remove(contentId: String) {
        val request = dao.getRequestByContentId(contentId) ?: return
        dao.updateRequest(request.copy(state = DownloadState.TO_REMOVE, updatedAt = System.currentTimeMillis()))
        pending.set(true)
        workManager().enqueueUniqueWork(REMOVAL_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequest.from(DownloadRemovalWorker::class.java))
    }

    /** The stored request of [contentId], as it changes (null while there is none). */
    fun observe(contentId: String): Flow<DownloadRequestEntity?> =
        dao.observeRequests().map { requests -> requests.lastOrNull { it.contentId == contentId } }.distinctUntilChanged()

    fun getRequest(contentId: String): DownloadRequestInfo? =
        dao.getRequestByContentId(contentId)?.let { dao.getRequest(it.id) }

    /** The file that [url] of a request was fetched to. */
    fun fileOf(requestId: Long, url: String): File = admEngine.destination(fileName(requestId, url))

    /** The folder that [contentId]'s archives are unpacked into. */
    fun contentFolder(contentId: String): File = admEngine.destination(contentId)

    /** The completed edition archive downloads (also those whose update runs). */
    fun observeDownloads(): List<DownloadRequestEntity> =
        dao.getDownloadRequestsByStates(DownloadState.completeStates).map { it.downloadRequestEntity }
            .filter { it.type == EditionType.EDITION_ZIP }

    /**
     * Adds [urls] to the completed download of [uuid] (those it has no file for) and fetches
     * them; nothing when there is no completed download of it.
     */
    fun enqueueAssets(uuid: String, urls: List<String>) {
        val info = dao.getRequestByContentId(uuid)?.takeIf { it.state in DownloadState.completeStates }?.let { dao.getRequest(it.id) } ?: return
        val entity = info.downloadRequestEntity
        val known = info.fileDownloads.map { it.fileDownloadEntity.url }.toSet()
        val index = info.fileDownloads.size
        dao.insertFiles(urls.filter { it !in known }.distinct().mapIndexed { i, url -> FileDownloadEntity("${entity.id}-${index + i}", entity.id, url) })
        updateStored(entity) { it.copy(state = DownloadState.TO_UPDATE, updatedAt = System.currentTimeMillis()) }
        start()
    }

    /** Asks for the queue's worker; a signal while it runs gets another run after it. */
    override fun start() {
        pending.set(true)
        workManager().enqueueUniqueWork(QUEUE_WORK, ExistingWorkPolicy.APPEND_OR_REPLACE, OneTimeWorkRequest.from(DownloadQueueWorker::class.java))
    }

    /** The queue worker's work: passes while signals are pending (one run of passes at a time). */
    override suspend fun invoke(): ListenableWorker.Result {
        while (pending.get() && running.compareAndSet(false, true)) {
            try {
                while (pending.getAndSet(false)) processQueue()
            } catch (e: Exception) {
                Logger.warn("Download queue pass failed: $e")
            } finally {
                running.set(false)
            }
        }
        return ListenableWorker.Result.success()
    }

    /** The removal worker's work: starts the queue and runs its passes. */
    override suspend fun startAndObserve(): ListenableWorker.Result {
        pending.set(true)
        return invoke()
    }

    override fun wake() {
        start()
    }

    /** One pass over the stored requests that wait for work. */
    suspend fun processQueue() {
        val requests = dao.getDownloadRequestsByStates(
            listOf(DownloadState.WAITING_METADATA, DownloadState.TO_QUEUE, DownloadState.QUEUED, DownloadState.DOWNLOADING, DownloadState.UNZIPPING, DownloadState.TO_UPDATE, DownloadState.UPDATING, DownloadState.TO_CANCEL, DownloadState.TO_REMOVE),
        )
        for (request in requests) {
            when (request.downloadRequestEntity.state) {
                DownloadState.WAITING_METADATA -> resolveFiles(request)
                DownloadState.TO_QUEUE -> when {
                    retryScheduler.isRetryBlocked(request) -> scheduleWake(request)
                    // A request whose files were never resolved asks the asset resolver again.
                    request.fileDownloads.isEmpty() -> {
                        updateStored(request.downloadRequestEntity) { it.copy(state = DownloadState.WAITING_METADATA, updatedAt = System.currentTimeMillis()) }
                        dao.getRequest(request.downloadRequestEntity.id)?.takeIf { it.downloadRequestEntity.state == DownloadState.WAITING_METADATA }?.let { resolveFiles(it) }
                    }
                    else -> queueTasks(request)
                }
                DownloadState.QUEUED, DownloadState.TO_UPDATE -> queueTasks(request)
                // A request left UNZIPPING (the app stopped while it unpacked) unpacks again.
                DownloadState.DOWNLOADING, DownloadState.UNZIPPING, DownloadState.UPDATING -> checkTasks(request)
                else -> removeRequest(request)
            }
        }
    }

    /** Asks the asset resolver for [request]'s files; a failed resolution is a failed attempt. */
    private suspend fun resolveFiles(request: DownloadRequestInfo) {
        try {
            assetResolver.value.compute(request, emptyMap())
        } catch (e: Exception) {
            Logger.warn("Download ${request.downloadRequestEntity.id} files not resolved: $e")
            markFailed(request.downloadRequestEntity, "METADATA")
            return
        }
        dao.getRequest(request.downloadRequestEntity.id)?.takeIf { it.downloadRequestEntity.state == DownloadState.QUEUED }?.let { queueTasks(it) }
    }

    /** Stores the [files] that the asset resolver found for a request waiting for them and queues it. */
    fun addFilesToDownload(requestId: Long, files: List<NewFileToDownload>) {
        val entity = dao.getRequest(requestId)?.downloadRequestEntity?.takeIf { it.state == DownloadState.WAITING_METADATA } ?: return
        dao.insertFiles(files.mapIndexed { index, file -> FileDownloadEntity("$requestId-$index", requestId, file.url, file.isZip, file.isHls) })
        updateStored(entity) { it.copy(state = DownloadState.QUEUED, updatedAt = System.currentTimeMillis()) }
    }

    private fun queueTasks(request: DownloadRequestInfo) {
        val entity = request.downloadRequestEntity
        // A Wi-Fi only request waits QUEUED off Wi-Fi while automatic downloads are on, as the
        // first commit's queued step (app/download3/QueuedStatusCoroutine.kt) holds it; a later
        // pass on Wi-Fi queues it.
        if (entity.reason == DownloadReason.QUEUED_WAITING_FOR_WIFI && retryScheduler.configRepository.isEnabled(RemoteConfigKey.AUTO_DOWNLOADS) && !isOnWifi()) {
            return
        }
        for (file in request.fileDownloads) {
            val task = file.fileDownloadTask
            // A task that succeeded or still runs is kept; any other is queued afresh.
            if (task != null && task.androidDownloadManagerState != DownloadManager.STATUS_FAILED) continue
            val url = file.fileDownloadEntity.url
            val name = fileName(entity.id, url)
            val taskId = admEngine.enqueue(url, name, true)
            dao.upsertTask(FileDownloadTaskEntity(url, taskId, DownloadManager.STATUS_PENDING, 0, 0, admEngine.destination(name).path))
        }
        val now = System.currentTimeMillis()
        updateStored(entity) {
            val state = if (it.state == DownloadState.TO_UPDATE) DownloadState.UPDATING else DownloadState.DOWNLOADING
            it.copy(state = state, startedAt = if (it.startedAt == -1L) now else it.startedAt, updatedAt = now)
        }
    }

    private suspend fun checkTasks(request: DownloadRequestInfo) {
        val entity = request.downloadRequestEntity
        val tasks = request.fileDownloads.mapNotNull { it.fileDownloadTask }
        val states = admEngine.getTaskStates(tasks.map { it.downloadTaskId })
        for (task in tasks) {
            val status = states[task.downloadTaskId]
            if (status == null) {
                dao.upsertTask(task.copy(androidDownloadManagerState = DownloadManager.STATUS_FAILED))
                continue
            }
            val progress = if (status.bytesTotal > 0) (status.bytesDownloaded * 100 / status.bytesTotal).toInt() else task.progress
            dao.upsertTask(
                task.copy(
                    androidDownloadManagerState = status.status,
                    androidDownloadManagerReason = status.reason,
                    fileSize = status.bytesTotal,
                    progress = progress,
                    completedAt = if (status.status == DownloadManager.STATUS_SUCCESSFUL) System.currentTimeMillis() else task.completedAt,
                ),
            )
        }
        val now = System.currentTimeMillis()
        // A task that the system no longer knows counts as failed.
        val failed = tasks.filter { states[it.downloadTaskId]?.status ?: DownloadManager.STATUS_FAILED == DownloadManager.STATUS_FAILED }
        when {
            // A failed update leaves the files in place; the next reconcile asks again.
            failed.isNotEmpty() && entity.state == DownloadState.UPDATING ->
                updateStored(entity) { it.copy(state = DownloadState.COMPLETED_NEED_UPDATE, updatedAt = now) }
            failed.isNotEmpty() -> markFailed(entity, "ADM_${states[failed.first().downloadTaskId]?.reason ?: 0}")
            tasks.size == request.fileDownloads.size && tasks.all { states[it.downloadTaskId]?.status == DownloadManager.STATUS_SUCCESSFUL } -> {
                val archives = request.fileDownloads.filter { it.fileDownloadEntity.isZip }.mapNotNull { it.fileDownloadTask }
                // An update's archives were unpacked when the request first completed.
                val fetched = if (archives.isEmpty() || entity.state == DownloadState.UPDATING) entity else unzip(entity, archives) ?: return
                retryScheduler.cancelRetry(entity.id)
                updateStored(fetched) {
                    it.copy(state = DownloadState.COMPLETED, progress = 100, errorCode = null, unzipDuration = fetched.unzipDuration, updatedAt = System.currentTimeMillis())
                }
            }
            else -> {
                val total = states.values.sumOf { it.bytesTotal }
                val progress = if (total > 0) (states.values.sumOf { it.bytesDownloaded } * 100 / total).toInt() else 0
                updateStored(entity) { it.copy(progress = progress, updatedAt = now) }
            }
        }
    }

    /**
     * Unpacks [archives] into the folder of [entity]'s content, the request UNZIPPING meanwhile; the
     * unzipper deletes each archive that it unpacked, so an archive that is gone was unpacked by an
     * earlier attempt. Gives the request as stored, with the time that unpacking took, or null when
     * it failed (a failed attempt) or the request moved on.
     */
    private suspend fun unzip(entity: DownloadRequestEntity, archives: List<FileDownloadTaskEntity>): DownloadRequestEntity? {
        updateStored(entity) { it.copy(state = DownloadState.UNZIPPING, updatedAt = System.currentTimeMillis()) }
        val unzipping = dao.getRequest(entity.id)?.downloadRequestEntity?.takeIf { it.state == DownloadState.UNZIPPING } ?: return null
        val started = System.currentTimeMillis()
        try {
            val unzipper = unzipperInto(contentFolder(entity.contentId))
            archives.map { File(it.path) }.filter { it.exists() }.forEach { unzipper.unzip(it) }
        } catch (e: IOException) {
            Logger.warn("Download ${entity.id} not unzipped: $e")
            markFailed(unzipping, "UNZIP_ERROR")
            return null
        }
        return unzipping.copy(unzipDuration = System.currentTimeMillis() - started)
    }

    /**
     * A failed attempt: the request waits in TO_QUEUE for the retry policy's backoff, or is FAILED
     * when its attempts are spent (or it is gone).
     */
    private suspend fun markFailed(entity: DownloadRequestEntity, errorCode: String) {
        val decision = retryScheduler.scheduleRetry(entity.id)
        val state = if (decision is ScheduleRetry) DownloadState.TO_QUEUE else DownloadState.FAILED
        updateStored(entity) { it.copy(state = state, errorCode = errorCode, updatedAt = System.currentTimeMillis()) }
        Logger.warn("Download ${entity.id} failed ($errorCode): $decision")
        if (state == DownloadState.TO_QUEUE) dao.getRequest(entity.id)?.let { scheduleWake(it) }
    }

    /**
     * Wakes the queue when [request]'s backoff has elapsed, on a network (one wake-up pending; the
     * latest wins).
     */
    private fun scheduleWake(request: DownloadRequestInfo) {
        val wait = (retryScheduler.getRetryAfter(request) - System.currentTimeMillis()).coerceAtLeast(1000L)
        val wakeUp = OneTimeWorkRequest.Builder(DownloadBackoffWakeUpWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInitialDelay(wait, TimeUnit.MILLISECONDS)
            .build()
        workManager().enqueueUniqueWork(WAKE_UP_WORK, ExistingWorkPolicy.REPLACE, wakeUp)
    }

    /** The first commit's TO_REMOVE step (app.download3.RemovalWorker). */
    private suspend fun removeRequest(request: DownloadRequestInfo) {
        RemovalWorker(request, RemovalDeps(dao, admEngine, retryScheduler, ioDispatcher, downloadLogger, ::contentFolder)).execute()
    }

    /**
     * Writes [change] over the stored request, unless its state moved on since this pass read
     * [entity] (a remove asked for meanwhile is kept; the next pass handles it).
     */
    private fun updateStored(entity: DownloadRequestEntity, change: (DownloadRequestEntity) -> DownloadRequestEntity) {
        val stored = dao.getRequest(entity.id)?.downloadRequestEntity ?: return
        if (stored.state == entity.state) dao.updateRequest(change(stored))
    }

    private fun fileName(requestId: Long, url: String): String =
        "$requestId-" + (url.substringBefore('?').substringAfterLast('/').ifBlank { "file" })

    private companion object {
        const val QUEUE_WORK = "download-queue-worker"
        const val REMOVAL_WORK = "download-removal-worker"
        const val WAKE_UP_WORK = "download-backoff-wake-up-worker"
    }
}
