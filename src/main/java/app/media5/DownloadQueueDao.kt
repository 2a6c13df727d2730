/*
 * The download queue's tables (download_request, file_download, file_download_task of the app
 * database) as the queue and its retry policy read and write them: AppDownloadQueueDao, over the
 * app database's download DAO.
 */
package app.media5

import app.download4.DownloadRequestEntity
import app.download4.DownloadRequestInfo
import app.download4.FileDownloadEntity
import app.download4.FileDownloadTaskEntity
import app.task2.DownloadState
import kotlinx.coroutines.flow.Flow

interface DownloadQueueDao {
    /** Stores a new request and gives its id. */
    fun insertRequest(request: DownloadRequestEntity): Long

    fun updateRequest(request: DownloadRequestEntity)

    fun deleteRequest(id: Long)

    /** The request with its files and their tasks, or null. */
    fun getRequest(id: Long): DownloadRequestInfo?

    fun getRequestByContentId(contentId: String): DownloadRequestEntity?

    fun getDownloadRequestsByStates(states: List<DownloadState>): List<DownloadRequestInfo>

    fun observeRequests(): Flow<List<DownloadRequestEntity>>

    fun insertFiles(files: List<FileDownloadEntity>)

    fun getTasksByUrl(urls: List<String>): List<FileDownloadTaskEntity>

    fun upsertTask(task: FileDownloadTaskEntity)

    fun deleteTasksByUrls(urls: List<String>)

    /** The request's attempts at leaving TO_QUEUE so far, or null when it is not stored. */
    fun getRetryCount(id: Long): Int?

    /** Sets when the request may try again and counts the attempt. */
    fun updateNextRetryAt(retryAfter: Long, id: Long)

    /** Clears the request's attempts and its next attempt time. */
    fun resetRetry(id: Long)

    /** Clears every request's next attempt time; gives how many requests had one. */
    fun resetAllRetries(): Int
}

/** The queue's holder of its tables, as the retry policy reaches them. */
interface DownloadDatabase {
    fun downloadRequestDao(): DownloadQueueDao
}
