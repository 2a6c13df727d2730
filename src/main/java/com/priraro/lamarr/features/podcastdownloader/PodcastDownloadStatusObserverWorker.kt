/*
 * Polls Android's DownloadManager once a second for the episode downloads that PodcastDownloader
 * reports as active, and reports each one's progress, success or failure back to
 * PodcastDownloader. doWork resolves both dependencies from the application component and then
 * loops on the IO dispatcher. On each pass, fetchActiveRequests refills a reused list, and
 * checkDownloadStatus turns the task ids into a status map with one DownloadManager query and
 * dispatches on each state. The loop ends once no active task with an assigned id remains. The
 * number of finished or failed tasks from each pass is handed to notifyNextQueue.
 */
package com.priraro.lamarr.features.podcastdownloader

import android.app.DownloadManager
import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.priraro.lamarr.BaseApplication
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.di.components.AppComponent
import com.priraro.lamarr.core.error.ErrorInfo

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PodcastDownloadStatusObserverWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {
    companion object {
        /**
         * Pause between polls, so each pass runs about once per second while any tracked download
         * remains.
         */
        private const val REFRESH_PERIOD_MS = 1000L
    }
    /**
     * Both lateinit fields are set only by setupDependencies, so reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadManager: DownloadManager
    private lateinit var podcastDownloader: PodcastDownloader

    override suspend fun doWork(): Result {
        // Must run before the loop, because every later step reads the lateinit fields.
        setupDependencies()

        try {
            withContext(Dispatchers.IO) {
                // One list is reused across passes; fetchActiveRequests clears and refills it each
                // time.
                val activeRequestChunks: MutableList<FileDownload> = mutableListOf()

                while (fetchActiveRequests(activeRequestChunks)) {
                    checkDownloadStatus(activeRequestChunks)
                    delay(REFRESH_PERIOD_MS)
                }
            }
        } catch (error: CancellationException) {
            // A cancellation during polling is caught here and does not propagate, so the worker
            // falls through to Result.success().
            error.toString()
        }

        return Result.success()
    }

    /**
     * Entries whose downloadTaskId is -1 are dropped, so they are never queried. The Boolean
     * result tells the loop whether to keep polling.
     */
    internal suspend fun fetchActiveRequests(output: MutableList<FileDownload>): Boolean {
        output.clear()
        output.addAll(
            podcastDownloader.getActiveDownloadTasks().filter { it.downloadTaskId != -1L },
        )
        return output.isNotEmpty()
    }

    /**
     * Collects the ids in list order so that a single DownloadManager query covers the whole
     * batch.
     */
    suspend fun checkDownloadStatus(requestsToCheck: List<FileDownload>) {
        val downloadTasksIds = ArrayList<Long>(requestsToCheck.size)
        requestsToCheck.forEach { fileDownload ->
            downloadTasksIds.add(fileDownload.downloadTaskId)
        }

        // A task whose row is missing from the cursor gets no map entry, so it gets no callback on
        // this pass.
        checkDownloadStatus(getDownloadStatus(downloadTasksIds))
    }

    private suspend fun checkDownloadStatus(
        downloadStatuses: HashMap<Long, PodcastDownloadStatus>,
    ) {
        // A success counts only when onEpisodeFileDownloadSuccess returns true, while a failure
        // always counts. The total feeds notifyNextQueueCheck.
        var podcastStateChanged = 0
        downloadStatuses.keys.forEach { taskId ->
            val state = downloadStatuses[taskId]?.downloadState

            when (state) {
                DownloadState.Started -> {
                    // Progress is -1 when the total size is unknown.
                    podcastDownloader.onEpisodeFileDownloadProgressChanged(
                        downloadIdTask = taskId,
                        downloadProgressInPercentage = downloadStatuses[taskId]?.progressInPercent
                            ?: -1,
                    )
                }

                DownloadState.Finished -> {
                    if (podcastDownloader.onEpisodeFileDownloadSuccess(downloadIdTask = taskId)) {
                        podcastStateChanged++
                    }
                }

                DownloadState.Failed -> {
                    // Each failed task triggers a second query, made by getFailureReason, to read
                    // its reason.
                    podcastDownloader.onEpisodeFileDownloadFailed(
                        downloadIdTask = taskId,
                        errorInfo = getDownloadErrorInfo(downloadTaskId = taskId),
                    )
                    podcastStateChanged++
                }

                else -> {
                    // do nothing...
                }
            }
        }

        notifyNextQueueCheck(podcastStateChanged)
    }

    private suspend fun notifyNextQueueCheck(numOfBundleProcessed: Int) {
        // The downloader is told nothing on a pass in which no task finished or failed.
        if (numOfBundleProcessed != 0) {
            podcastDownloader.notifyNextQueue(
                numOfBundleProcessed = numOfBundleProcessed,
            )
        }
    }

    /**
     * Builds the map from one filtered query. Rows with any other status, such as pending or
     * paused, add no entry, so those tasks wait for a later pass.
     */
    private fun getDownloadStatus(taskIds: List<Long>): HashMap<Long, PodcastDownloadStatus> {
        val downloadStatuses = HashMap<Long, PodcastDownloadStatus>()

        // The use block closes the cursor even if reading a row throws.
        downloadManager.query(createDownloadManagerQuery(taskIds)).use { cursor ->
            while (cursor.moveToNext()) {
                val downloadId = cursor.getColumnIndex(DownloadManager.COLUMN_ID)
                val downloadIdInt = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // getColumnIndex returns -1 for a missing column, and both columns are needed
                // before a row is read.
                if (downloadId != -1 && downloadIdInt != -1) {
                    val taskId = cursor.getLong(downloadId)
                    val status = cursor.getInt(downloadIdInt)

                    when (status) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // Terminal states carry no progress, so they are given -1.
                            downloadStatuses[taskId] =
                                PodcastDownloadStatus(taskId, DownloadState.Finished, -1)
                        }

                        DownloadManager.STATUS_FAILED -> {
                            downloadStatuses[taskId] =
                                PodcastDownloadStatus(taskId, DownloadState.Failed, -1)
                        }

                        DownloadManager.STATUS_RUNNING -> {
                            val totalSizeBytesIndex =
                                cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                            val downLoadedBytesIndex =
                                cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                            // A running row without the size columns produces no entry.
                            if (totalSizeBytesIndex != -1 && downLoadedBytesIndex != -1) {
                                val totalBytes = cursor.getLong(totalSizeBytesIndex)
                                val downloadedBytes = cursor.getLong(downLoadedBytesIndex)
                                // The fraction is scaled to a whole percent, truncated: 2,500,000
                                // of 10,000,000 bytes gives 25. An unknown total size gives -1.
                                val progressInPercentage = if (totalBytes > 0) {
                                    ((downloadedBytes.toDouble() / totalBytes.toDouble()) * 100).toInt()
                                } else {
                                    -1
                                }
                                downloadStatuses[taskId] =
                                    PodcastDownloadStatus(
                                        taskId,
                                        DownloadState.Started,
                                        progressInPercentage,
                                    )
                            }
                        }
                    }
                }
            }
        }

        return downloadStatuses
    }

    internal fun createDownloadManagerQuery(taskIds: List<Long>): DownloadManager.Query {
        // The id list is spread into setFilterById's vararg. The same builder serves the batch
        // query and the single-id failure query.
        return DownloadManager.Query().setFilterById(*taskIds.toLongArray())
    }

    /**
     * The code joins a fixed prefix to the reason number. For example, ERROR_INSUFFICIENT_SPACE
     * (1006) gives "AN-ADM-1006" with "Insufficient space on the device".
     */
    private fun getDownloadErrorInfo(downloadTaskId: Long): ErrorInfo {
        val failureReason = getFailureReason(downloadTaskId)
        return ErrorInfo(
            code = "AN-ADM-$failureReason",
            description = convertDownloadErrorCodeToErrorMessage(failureReason),
        )
    }

    private fun convertDownloadErrorCodeToErrorMessage(reasonCode: Int): String {
        return when (reasonCode) {
            DownloadManager.ERROR_FILE_ERROR -> "File error"
            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "Unhandled HTTP code"
            DownloadManager.ERROR_HTTP_DATA_ERROR -> "HTTP data error"
            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "Too many redirects"
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> "Insufficient space on the device"
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> "Device not found"
            DownloadManager.ERROR_CANNOT_RESUME -> "Cannot resume download"
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "File already exists"
            // For HTTP failures, COLUMN_REASON holds the HTTP status itself, so a 403 response
            // arrives as 403 rather than as an ERROR_ constant.
            403 -> "HTTP 403 Access Denied – You don’t have permission to access"
            else -> "Unknown error"
        }
    }

    private fun getFailureReason(downloadTaskId: Long): Int {
        val query = createDownloadManagerQuery(listOf(downloadTaskId))
        downloadManager.query(query).use { cursor ->
            val columnIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
            // Only the first row is read, since the query filters on a single id. With no row, the
            // result is ERROR_UNKNOWN.
            return if (cursor.moveToNext()) {
                cursor.getInt(columnIndex)
            } else {
                // Default to unknown error if query fails
                DownloadManager.ERROR_UNKNOWN
            }
        }
    }

    /**
     * Requires the application to be a BaseApplication; otherwise the cast throws
     * ClassCastException.
     */
    internal val appComponent: AppComponent
        get() = (applicationContext as BaseApplication).appComponent

    internal fun setupDependencies() {
        podcastDownloader = appComponent.podcastDownloader
        downloadManager = appComponent.downloadManager
    }

    /**
     * Holds one task's mapped state. progressInPercent is -1 unless the state is Started and the
     * total size is known.
     */
    data class PodcastDownloadStatus(
        private val downloadTaskId: Long,
        val downloadState: DownloadState,
        val progressInPercent: Int,
    )
}
