/*
 * Suspend steps that move a stored download request through its cleanup, restart and queuing
 * states, using the download DAO and the system download client. runTaskState gets a URL list from
 * a block run on the manager's dispatcher. It removes system downloads and database rows for files
 * the system manager can still resolve, deletes task rows for files not yet present, then tells
 * the manager that cleanup is complete. runCopyCheck restarts files whose recorded status is 16,
 * after state and concurrency checks. runStatusUpdate writes new file rows in a transaction, marks
 * the request QUEUED and bumps a per-type running counter; runAddTasks appends task and file rows
 * keyed after the existing files.
 */
package app.download3

import android.database.sqlite.SQLiteException
import app.download.FileDownloadStatus
import app.download2.SystemDownloadClient
import com.priraro.liskov.core.database.AppDatabase
import app.articledetail.SyncCoroutine
import app.coroutines10.TransactionRunner
import app.download4.DownloadRequestInfo
import app.download4.FileDownloadEntity
import app.download4.FileDownloadTaskEntity
import app.logging4.SubscriberRegistry
import kotlinx.coroutines.withContext
import app.feed.SuspendBlock
import app.download6.DownloadManager2
import app.download6.NewDownloadTask
import app.download6.QueueRequestTransaction
import rb0.DownloadException
import app.task2.DownloadState
import app.task2.EditionType
import app.error3.DownloadError

internal object DownloadTaskContinuation {

    suspend fun runTaskState(info: DownloadRequestInfo, handler: CleanupUpdateHandler) {
        // The cast throws if handler.downloads is not a SystemDownloadClient, before any state
        // check runs.
        val downloads = handler.downloads as SystemDownloadClient
        val manager = handler.manager
        val dr = info.downloadRequestEntity
        val entityId = dr.entityId
        // The state read here only appears in the skip log message below.
        val downloadState = dr.downloadState
        // 如果下载任务状态未处于下载状态，将跳过更新。
        if (!manager.isStateAllowed(entityId, DownloadState.CLEANUP_UPDATE)) {
            SubscriberRegistry.logger.log("Download request $entityId has been processed in " +
                    "[${downloadState.value}, queue skipped.]")
            return
        }

        val job = handler.queueManager[entityId]
        job?.log(null, "[$entityId] task CLEANUP_UPDATE")
        try {
            val dao = (handler.appDatabase as AppDatabase).downloadDao()
            // Which URLs come back is decided inside SuspendBlock on manager.dispatcher, not in
            // this method.
            val urls: List<String> = withContext(manager.dispatcher, SuspendBlock(19, info, manager, null))
            if (urls.isNotEmpty()) {
                val files = dao.getFilesByUrls(urls)
                // Files whose system download is still known to the download manager
                val downloaded = files.filter { file ->
                    val uri = if (file.downloadId < 0L) {
                        null
                    } else {
                        downloads.client.systemManager.getUriForDownloadedFile(file.downloadId)
                    }
                    uri != null
                }
                val downloadedUrls = downloaded.map { it.url }
                val downloadIds = downloaded.map { it.downloadId }
                if (downloadIds.isNotEmpty()) {
                    downloads.removeDownloads(downloadIds)
                }
                if (downloadedUrls.isNotEmpty()) {
                    // Task rows are deleted only for this entityId, but file rows are deleted by
                    // URL whatever request they belong to.
                    dao.deleteTasks(entityId, downloadedUrls)
                    dao.deleteFiles(downloadedUrls)
                }
            }
            // Example: urls [a, b], where a's file is null and b's file is set, gives pendingUrls
            // [a]. deleteTasks is also called when this list is empty.
            val pendingUrls = info.fileDownloads
                    .filter { urls.contains(it.fileDownloadEntity.url) && it.file == null }
                    .map { it.fileDownloadEntity.url }
            dao.deleteTasks(entityId, pendingUrls)
            // Reached only if no step threw. SQLiteException is wrapped as OPERATION_ERROR, and
            // other exceptions pass through unchanged.
            manager.completeCleanup(entityId)
        } catch (e: SQLiteException) {
            job?.logError(e, "Failed to execute db operation")
            throw DownloadException(DownloadError.OPERATION_ERROR, e)
        }
    }

    suspend fun runCopyCheck(
            info: DownloadRequestInfo,
            handler: CompletedUpdateHandler,
            statuses: Map<Long, FileDownloadStatus>
    ) {
        val dr = info.downloadRequestEntity
        val entityId = dr.entityId
        val downloadState = dr.downloadState
        // If download task state is not in a downloadable state the result will be skipped;
        if (!handler.manager.isStateAllowed(entityId, DownloadState.COMPLETED_NEED_UPDATE)) {
            SubscriberRegistry.logger.log("Download request $entityId has been proceed in " +
                    "[${downloadState.value}, queue skipped.]")
            return
        }

        val job = handler.queueManager[entityId]
        val type = info.downloadRequestEntity.type
        // Returning here changes no state, so the request stays where it is until this check
        // passes on a later call.
        if (!handler.manager.canStartDownload(type, true)) {
            job?.log(null, "[$entityId] Doesn't meet concurrent policy, download is pending. [" +
                    "$type | ${handler.manager.runningEditions} | ${handler.manager.runningPodcasts}]")
            return
        }

        val dao = (handler.appDatabase as AppDatabase).downloadDao()
        // distinct() makes each URL get checked and restarted at most once.
        val urls = info.fileDownloads.map { it.fileDownloadEntity.url }.distinct()
        val files = dao.getFilesByUrls(urls)
        val failedUrls = urls.filter { url ->
            val file = files.firstOrNull { it.url == url }
            // A URL with no file row, or whose downloadId has no entry in statuses, is not
            // restarted; e.g. statuses {7: 16} restarts only the file with downloadId 7.
            file != null && statuses[file.downloadId]?.status == 16
        }
        // Called even when failedUrls is empty.
        handler.manager.startDownloads(entityId, failedUrls)
    }

    suspend fun runStatusUpdate(
            manager: DownloadManager2,
            requestId: Long,
            newTasks: List<NewDownloadTask>,
            fileUrls: List<String>
    ): Any {
        val dao = manager.database.downloadDao()
        val request = dao.getRequest(requestId)
        val files = ArrayList<FileDownloadEntity>()
        for (task in newTasks) {
            // Each new task becomes a file row carrying its own downloadId, size, path and
            // required flag.
            files.add(FileDownloadEntity(task.url, task.downloadId, 1, task.fileSize, 0, task.filePath, task.required, 904))
        }
        val downloadState: DownloadState
        try {
            downloadState = DownloadState.QUEUED
            TransactionRunner.run(
                    manager.database,
                    QueueRequestTransaction(dao, fileUrls, files, requestId, manager, null)
            )
            // The cache, sync manager and notifier are touched only after the transaction returns;
            // a SQLiteException there skips all three.
            manager.stateCache.setState(requestId, downloadState)
            if (request != null) {
                manager.syncManager.update(request)
            }
            manager.queueNotifier.onQueued(requestId)
            manager.logger.log(null, "[$requestId] Status = $downloadState.")
        } catch (e: SQLiteException) {
            manager.logger.logError(e, "Failed to execute db operation")
            throw DownloadException(DownloadError.OPERATION_ERROR, e)
        }
        // The request was read before the transaction. The result is the counter's value before
        // the postfix increment, or Unit when the request is missing or its type is another one.
        return when (request?.downloadRequestEntity?.type) {
            EditionType.EDITION -> manager.runningEditions++
            EditionType.PDF -> manager.runningPdfs++
            EditionType.PODCAST -> manager.runningPodcasts++
            else -> Unit
        }
    }

    suspend fun runAddTasks(requestId: Long, newTasks: ArrayList<NewDownloadTask>, manager: DownloadManager2) {
        val dao = manager.database.downloadDao()
        val removedTasks = ArrayList<FileDownloadTaskEntity>()
        val taskEntities = ArrayList<FileDownloadTaskEntity>()
        val files = ArrayList<FileDownloadEntity>()
        // If the request is missing, nothing is written.
        val request = dao.getRequest(requestId) ?: return
        // New task keys continue after the request's existing files
        val offset = request.fileDownloads.size
        newTasks.forEachIndexed { index, task ->
            val key = (index + offset).toString()
            taskEntities.add(FileDownloadTaskEntity("$requestId-$key", requestId, task.url))
            // downloadId -1 means runTaskState treats these files as having no system download.
            files.add(FileDownloadEntity(task.url, -1L, 8, -1L, 100, task.filePath, false, 1928))
        }
        // removedTasks is passed empty, so this transaction only adds rows.
        TransactionRunner.run(manager.database, SyncCoroutine(dao, taskEntities, removedTasks, files, null, 5))
    }
}
