/*
 * Polls the system DownloadManager once per second for the article downloads that
 * ArticleDownloader still lists as active, and reports each one's progress, success or failure
 * back to ArticleDownloader. doWork first wires both dependencies from the AppComponent, then
 * loops: fetchActiveRequests refreshes the task list, the public checkDownloadStatus turns it into
 * ids, getDownloadStatus maps cursor rows to ArticleDownloadStatus values, and the private
 * checkDownloadStatus dispatches callbacks and counts ended downloads. The loop stops once no
 * active task with a valid id remains, and each non-zero count is passed to notifyNextQueue.
 */
package com.priraro.lamarr.features.articledownloader

import android.app.DownloadManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.priraro.lamarr.BaseApplication
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.di.components.AppComponent
import com.priraro.lamarr.core.error.ErrorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

/**
 * observes the article download [DownloadManager] status
 */
class ArticleDownloaderStatusObserverWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Both references stay null until setupDependencies runs, and every use dereferences them with
     * !!, so that call must come first, as it does in doWork.
     */
    private var articleDownloader: ArticleDownloader? = null
    private var downloadManager: DownloadManager? = null

    /**
     * One polled row: the state mapped from the DownloadManager status and a percentage that is
     * real only for Started, while Finished and Failed carry DEFAULT_ON_FINISHED_PROGRESS_PERCENT.
     */
    data class ArticleDownloadStatus(
        private val downloadTaskId: Long,
        val downloadState: DownloadState,
        val progressInPercent: Int
    )

    /**
     * Always returns success: the loop ends when nothing active is left, and a
     * CancellationException thrown while polling or waiting is caught and swallowed.
     */
    override suspend fun doWork(): Result {
        setupDependencies()

        try {
            withContext(Dispatchers.IO) {
                // One list reused across passes, because fetchActiveRequests clears and refills it
                // each time.
                val requestsToCheck = mutableListOf<FileDownload>()

                while (fetchActiveRequests(requestsToCheck)) {
                    checkDownloadStatus(requestsToCheck)
                    // The pause comes after each check, so a task is checked at once and then
                    // every STATUS_POLLING_TIME_MS.
                    delay(STATUS_POLLING_TIME_MS)
                }
            }
        } catch (ignored: CancellationException) {
            ignored.toString()
        }

        return Result.success()
    }

    /**
     * Started rows only report progress. A Finished row counts only when onArticleDownloadSuccess
     * returns true, while a Failed row is reported with its error and always counts.
     */
    private suspend fun checkDownloadStatus(downloadStatuses: HashMap<Long, ArticleDownloadStatus>) {
        downloadStatuses.size
        var numOfDownloadsFinished = 0

        downloadStatuses.keys.forEach { downloadTaskId ->
            val downloadStatus = downloadStatuses[downloadTaskId]

            when (downloadStatus?.downloadState) {
                DownloadState.Started -> articleDownloader!!
                    .onArticleDownloadProgressChanged(
                        downloadTaskId,
                        downloadStatus.progressInPercent
                    )
                DownloadState.Finished -> {
                    if (articleDownloader!!.onArticleDownloadSuccess(downloadTaskId)) {
                        ++numOfDownloadsFinished
                    }
                }
                DownloadState.Failed -> {
                    articleDownloader!!
                        .onArticleDownloadFailed(
                            downloadTaskId,
                            getDownloadErrorInfo(downloadTaskId)
                        )
                    ++numOfDownloadsFinished
                }
                else -> {}
            }
        }

        // Called once per pass with the total, e.g. one accepted success plus one failure gives 2.
        notifyNextQueueCheck(numOfDownloadsFinished)
    }

    /**
     * Returns true while at least one task with an id other than DOWNLOAD_ID_INVALID is active,
     * which keeps doWork looping, and an empty result ends it.
     */
    internal suspend fun fetchActiveRequests(output: MutableList<FileDownload>): Boolean {
        output.clear()
        val activeDownloads = articleDownloader!!.getActiveDownloadTasks()
        output.addAll(activeDownloads.filter { it.downloadTaskId != DOWNLOAD_ID_INVALID })
        return output.isNotEmpty()
    }

    /**
     * Collects the task ids in request order and hands the queried statuses to the private
     * checkDownloadStatus taking the map.
     */
    suspend fun checkDownloadStatus(requestsToCheck: List<FileDownload>) {
        val taskIdList = ArrayList<Long>(requestsToCheck.size)
        requestsToCheck.forEach {
            taskIdList.add(it.downloadTaskId)
        }

        taskIdList.size

        val downloadStatus = getDownloadStatus(taskIdList)
        checkDownloadStatus(downloadStatus)
    }

    /**
     * Queries all ids through one cursor, which use closes after the loop, and keys the result by
     * the id read from each row, so duplicate ids collapse to one entry.
     */
    private fun getDownloadStatus(taskIds: List<Long>): HashMap<Long, ArticleDownloadStatus> {
        taskIds.toString()
        val downloadStatuses = HashMap<Long, ArticleDownloadStatus>()

        // Only running, successful and failed rows reach the map. Pending or paused tasks get no
        // callback in this pass, and neither do rows missing a needed column or a known total size.
        downloadManager!!.query(createDownloadManagerQuery(taskIds)).use { cursor ->
            while (cursor.moveToNext()) {
                val idIndex = cursor.getColumnIndex(DownloadManager.COLUMN_ID)
                val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                if (idIndex == -1 || statusIndex == -1) {
                    continue
                }

                val downloadTaskId = cursor.getLong(idIndex)
                val downloadStatus = cursor.getInt(statusIndex)

                when (downloadStatus) {
                    DownloadManager.STATUS_RUNNING -> {
                        val totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                        val downloadedIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                        if (totalIndex == -1 || downloadedIndex == -1) {
                            continue
                        }

                        val totalBytes = cursor.getLong(totalIndex)
                        val downloadedBytes = cursor.getLong(downloadedIndex)
                        if (totalBytes <= 0) {
                            continue
                        }

                        // The percentage truncates toward zero: 2500 of 10000 bytes gives 25, and
                        // 999 of 1000 gives 99, not 100.
                        downloadStatuses[downloadTaskId] =
                            ArticleDownloadStatus(
                                downloadTaskId,
                                DownloadState.Started,
                                (downloadedBytes / totalBytes.toDouble() * 100).toInt()
                            )
                    }
                    DownloadManager.STATUS_SUCCESSFUL ->
                        downloadStatuses[downloadTaskId] =
                            ArticleDownloadStatus(
                                downloadTaskId,
                                DownloadState.Finished,
                                DEFAULT_ON_FINISHED_PROGRESS_PERCENT
                            )
                    DownloadManager.STATUS_FAILED ->
                        downloadStatuses[downloadTaskId] =
                            ArticleDownloadStatus(
                                downloadTaskId,
                                DownloadState.Failed,
                                DEFAULT_ON_FINISHED_PROGRESS_PERCENT
                            )
                }
            }
        }

        return downloadStatuses
    }

    /**
     * Builds the code from ERROR_CODE_PREFIX_ADM and the raw reason, e.g. a reason of
     * HttpURLConnection.HTTP_FORBIDDEN becomes AN-ADM-403 with the access-denied message.
     */
    private fun getDownloadErrorInfo(downloadTaskId: Long): ErrorInfo {
        val failureReason = getFailureReason(downloadTaskId)

        return ErrorInfo(
            "$ERROR_CODE_PREFIX_ADM$failureReason",
            convertDownloadErrorCodeToErrorMessage(failureReason)
        )
    }

    /**
     * Runs a second query for this one id and reads COLUMN_REASON from its first row, and with no
     * row the result is DownloadManager.ERROR_UNKNOWN.
     */
    private fun getFailureReason(downloadTaskId: Long): Int {
        return downloadManager!!.query(createDownloadManagerQuery(listOf(downloadTaskId)))
            .use { cursor ->
                val index = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                if (!cursor.moveToNext()) {
                    return@use DownloadManager.ERROR_UNKNOWN
                }

                cursor.getInt(index)
            }
    }

    /**
     * Filters by every given id at once, so one cursor covers the whole list.
     */
    internal fun createDownloadManagerQuery(taskIds: List<Long>): DownloadManager.Query {
        val query = DownloadManager.Query()
        query.setFilterById(*taskIds.toLongArray())
        return query
    }

    /**
     * Maps DownloadManager error codes to fixed text, and any other value, ERROR_UNKNOWN included,
     * falls to Unknown error.
     */
    private fun convertDownloadErrorCodeToErrorMessage(reasonCode: Int): String {
        return when (reasonCode) {
            DownloadManager.ERROR_CANNOT_RESUME -> "Cannot resume download"
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> "Device not found"
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "File already exists"
            DownloadManager.ERROR_FILE_ERROR -> "File error"
            DownloadManager.ERROR_HTTP_DATA_ERROR -> "HTTP data error"
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> "Insufficient space on the device"
            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "Too many redirects"
            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "Unhandled HTTP code"
            HttpURLConnection.HTTP_FORBIDDEN -> "HTTP 403 Access Denied – You don’t have permission to access"
            else -> "Unknown error"
        }
    }

    /**
     * A pass where nothing finished or failed makes no call, so notifyNextQueue only ever gets a
     * positive count.
     */
    private suspend fun notifyNextQueueCheck(numOfBundleProcessed: Int) {
        if (numOfBundleProcessed == 0) {
            return
        }

        articleDownloader!!.notifyNextQueue(numOfBundleProcessed)
    }

    internal fun setupDependencies() {
        articleDownloader = appComponent.articleDownloader
        downloadManager = appComponent.downloadManager
    }

    /**
     * Read afresh on each access, and it needs the application object to be a BaseApplication.
     */
    internal val appComponent: AppComponent
        get() = (applicationContext as BaseApplication).appComponent

    companion object {
        private const val STATUS_POLLING_TIME_MS = 1000L
        /**
         * Percentage stored for finished and failed rows, and the dispatch code reads progress
         * only for Started.
         */
        private const val DEFAULT_ON_FINISHED_PROGRESS_PERCENT = -1
        /**
         * Tasks carrying this id are dropped in fetchActiveRequests and never queried.
         */
        private const val DOWNLOAD_ID_INVALID = -1L
        private const val ERROR_CODE_PREFIX_ADM = "AN-ADM-"
    }
}
