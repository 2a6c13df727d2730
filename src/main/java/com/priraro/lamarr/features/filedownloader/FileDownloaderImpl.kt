package com.priraro.lamarr.features.filedownloader

import android.app.DownloadManager
import android.content.Context
import com.priraro.lamarr.R
import com.priraro.lamarr.core.commons.DigestAlgorithm
import com.priraro.lamarr.core.commons.DownloadUrlUtil
import com.priraro.lamarr.core.commons.FileExtension
import com.priraro.lamarr.core.commons.Hmac
import com.priraro.lamarr.core.database.entity.DownloadState
import com.priraro.lamarr.core.database.entity.FileDownload
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager
import com.priraro.lamarr.core.models.File
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.FileOutputStream
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/*
 The `FileDownloaderImpl` class handles the download process using Android's `DownloadManager` service.
 It is responsible for enqueuing file downloads, tracking their progress, and notifying listeners of download events.
*/
class FileDownloaderImpl(
    private val context: Context,
    private val downloadUrlUtil: DownloadUrlUtil,
    private val downloadManager: DownloadManager,
    private val cacheManager: DownloadRequestCacheManager,
    private val remoteConfigurationService: RemoteConfigurationService,
) : FileDownloader {

    /**
     * Downloads currently inside internalDownloadFile, counted across every batch.
     * ensureMeetConcurrentLimit waits while this is at or above the remote limit.
     * startBatchDownload adds one before each download and takes one off afterwards, including on
     * cancellation or an exception.
     */
    @Volatile
    private var numOfActiveDownloads: Int = 0

    // Initialize a CoroutineScope for managing asynchronous tasks related to file downloads.
    // Using 'Job()' creates a job that controls the coroutine's lifecycle, allowing it to be cancelled when necessary.
    // 'Dispatchers.IO' is specified to run these tasks on the IO thread pool, optimal for I/O operations like file downloading.
    private val coroutineScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * This flow has no replay and no extra buffer. emit suspends until every current subscriber
     * has taken the event, and events emitted while nothing collects are dropped.
     */
    private val _fileDownloadEvent = MutableSharedFlow<FileDownloadEvent>()
    override val fileDownloadEvent: SharedFlow<FileDownloadEvent>
        get() = _fileDownloadEvent

    private fun buildDownloadRequest(
        url: String,
        path: String,
    ): DownloadManager.Request {
        val uri = downloadUrlUtil.parse(url)
        // The notification is hidden. Metered and roaming networks are allowed, so the download
        // does not wait for Wi-Fi. onSuccessfulDownload later copies the result to the request's
        // path.
        val request =
            DownloadManager.Request(uri)
                .setTitle(context.getString(R.string.download_notification_message))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationInExternalFilesDir(context.applicationContext, "downloads", path)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)

        remoteConfigurationService.downloadPreSignedUrlEnabled
        // Requests are signed only when the remote flag is on; otherwise they go out unchanged.
        if (remoteConfigurationService.downloadPreSignedUrlEnabled) {
            return buildSignedRequest(
                url = url,
                downloadRequest =
                    request,
            )
        }
        return request
    }

    private fun buildSignedRequest(
        url: String,
        downloadRequest: DownloadManager.Request,
    ): DownloadManager.Request {
        // The extension is everything from the last '.' onward, dot included. For example,
        // ".../e/b.zip" gives ".zip". A query string after the extension means no match, and the
        // request goes unsigned.
        val urlFileExtension = url.substring(url.lastIndexOf("."))
        if (urlFileExtension == FileExtension.ZIP.value) {
            // Any exception here is swallowed. The request is then returned with whichever headers
            // were added before the failure.
            try {
                // These are seconds since the epoch. The same value is hashed and also sent as
                // "timestamp", so the receiver can rebuild the MAC input from the path and that
                // header.
                val unixSignatureTime = System.currentTimeMillis() / 1000

                // Only the URI path is used, with no host or query, followed by the seconds. For
                // example, path "/e/1.zip" at 1234 gives "/e/1.zip1234".
                val rawData =
                    "${URI(url).getPath()}$unixSignatureTime"
                downloadRequest.addRequestHeader(
                    "mac",
                    Hmac.encodedDigest(
                        rawData,
                        "",
                        DigestAlgorithm.SHA256.value,
                    ),
                )
                downloadRequest.addRequestHeader(
                    "timestamp",
                    unixSignatureTime.toString(),
                )
            } catch (e: Exception) {
                e.toString()
            }
        }
        return downloadRequest
    }

    private fun cacheFileDownload(downloadRequest: FileDownloadRequest) {
        // This runs fire-and-forget, so addToQueue returns before the row exists. A downloadTaskId
        // of -1 means the file has not been enqueued yet.
        coroutineScope.launch {
            val request =
            downloadRequest.toFileDownload(
                articleId = downloadRequest.articleId,
                editionId = downloadRequest.editionId,
                episodeId = downloadRequest.episodeId,
                downloadTaskId = -1L,
                downloadState = DownloadState.Queued,
            )
            request.toString()
            cacheManager.addFile(request)
        }
    }

    /**
     * Returns a percentage rounded down, for example 512 of 2048 bytes gives 25. It returns 0 when
     * the total size is 0 or below, and -1 when no row matches the id.
     */
    private fun getDownloadProgress(downloadId: Long): Int {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)
        return if (cursor.moveToFirst()) {
            val bytesDownloadedIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            val bytesTotalIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val bytesDownloaded = cursor.getLong(bytesDownloadedIndex)
            val bytesTotal = cursor.getLong(bytesTotalIndex)
            cursor.close()
            return if (bytesTotal > 0) ((bytesDownloaded.toFloat() / bytesTotal) * 100).toInt() else 0
        } else {
            cursor.close()
            -1
        }
    }

    // Helper method to get the current status of the download
    private fun getDownloadStatus(downloadId: Long): Int {
        val query = DownloadManager.Query().setFilterById(downloadId)
        // Returns 32 when no row matches, for example after downloadManager.remove. Callers treat
        // that as the download having been removed.
        return downloadManager.query(query).use { cursor ->
            // Retrieve the 'status' column index from the query result
            val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)

            // Check if there are any entries in the cursor matching the query
            if (cursor.moveToFirst()) {
                // Retrieve the actual status value from the cursor
                cursor.getInt(columnIndex)
            } else {
                // No download found with the given ID: treat it as canceled by the user
                32
            }
        }
    }

    /**
     * ERROR_UNKNOWN is also what a removed download reports, since its row is gone.
     */
    private fun getFailureReason(downloadId: Long): Int {
        val query = DownloadManager.Query().setFilterById(downloadId)
        return downloadManager.query(query).use { cursor ->
            val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
            if (cursor.moveToFirst()) {
                cursor.getInt(columnIndex)
            } else {
                // Return a generic error code or handle the case where no download is found
                DownloadManager.ERROR_UNKNOWN
            }
        }
    }

    private fun getFailureReasonMessage(reasonCode: Int): String {
        // FIXME Localize
        return when (reasonCode) {
            DownloadManager.ERROR_CANNOT_RESUME -> "Cannot resume download"
            DownloadManager.ERROR_DEVICE_NOT_FOUND -> "Device not found"
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "File already exists"
            DownloadManager.ERROR_FILE_ERROR -> "File error"
            DownloadManager.ERROR_HTTP_DATA_ERROR -> "HTTP data error"
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> "Insufficient space on the device"
            DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "Too many redirects"
            DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "Unhandled HTTP code"
            // For HTTP failures COLUMN_REASON holds the HTTP status code, which is why 403 can
            // arrive here as is.
            403 -> "HTTP 403 Access Denied – You don’t have permission to access"
            else -> "Unknown error"
        }
    }

    private fun statusToText(status: Int) =
        when (status) {
            DownloadManager.STATUS_RUNNING -> "RUNNING"
            DownloadManager.STATUS_PAUSED -> "PAUSED"
            DownloadManager.STATUS_SUCCESSFUL -> "SUCCESS"
            DownloadManager.STATUS_FAILED -> "FAILED"
            DownloadManager.STATUS_PENDING -> "PENDING"
            // Status used when the download no longer exists in the DownloadManager
            32 -> "CANCELED_BY_USER"
            else -> "UNKNOWN"
        }

    // This function starts the download process for a given URL and saves it to the specified file path.
    // It enqueues the download request using Android's DownloadManager service and observes its progress.
    private suspend fun internalDownloadFile(fileDownloadRequest: FileDownloadRequest): FileDownloadErrorState? {
        val url = fileDownloadRequest.url
        fileDownloadRequest.toString()

        // Check if the provided URL is valid.
        // If not, emit a failure event and return the error state.
        if (!downloadUrlUtil.isValidUrl(url)) {
            val _error = FileDownloadError.InvalidUrl
            fileDownloadRequest.toString()
            val fileDownloadState = FileDownloadErrorState(fileDownloadRequest, _error)
            _fileDownloadEvent.emit(FileDownloadEvent.Failure(fileDownloadState))
            return fileDownloadState
        }

        // Create a DownloadManager.Request object with the provided URL.
        val downloadRequest = buildDownloadRequest(url = url, path = fileDownloadRequest.path)

        // Enqueue the download request using Android's DownloadManager.
        // Obtain a download ID for the queued download.
        val downloadId = downloadManager.enqueue(downloadRequest)

        // Queued is emitted after enqueue succeeds and before the task id is stored in the cache.
        _fileDownloadEvent.emit(FileDownloadEvent.Queued(fileDownloadRequest))

        fileDownloadRequest.toString()

        // The stored id replaces the -1 placeholder so that deleteDownload(fileId, origin) can
        // remove the running task.
        cacheManager.updateFileDownloadTaskId(
            fileDownloadRequest.id,
            downloadId,
        )

        // Observe the download until it reaches a final status.
        val lastStatus =
            observeDownloadStatus(downloadId, fileDownloadRequest) { downloadStatus ->
                onDownloadStatusChanged(
                    downloadStatus = downloadStatus,
                    fileDownloadRequest = fileDownloadRequest,
                    downloadId = downloadId,
                )
            }
        fileDownloadRequest.toString()

        // Only STATUS_FAILED produces an error state here. After a 32 status, Failure was already
        // emitted inside observeDownloadStatus, but null is returned, so the batch carries on.
        if (lastStatus == DownloadManager.STATUS_FAILED) {
            val reason = getFailureReason(downloadId)
            val reasonMessage = getFailureReasonMessage(reason)
            return FileDownloadErrorState(
                fileDownloadRequest,
                FileDownloadError.DownloadManagerError(reason, reasonMessage),
            )
        } else {
            return null
        }
    }

    //This function observes the download status by repeatedly calling onDownloadStatusChanged
    private suspend fun observeDownloadStatus(
        downloadId: Long,
        fileDownloadRequest: FileDownloadRequest,
        statusCallback: suspend (Int) -> Unit,
    ): Int {
        coroutineContext.job.toString()
        // -1 is returned when the coroutine is already inactive before the first poll.
        var previousStatus = -1
        do {
            if (!coroutineContext.isActive) {
                break
            }
            val downloadStatus = getDownloadStatus(downloadId)
            if (downloadStatus == DownloadManager.STATUS_PENDING ||
                downloadStatus == DownloadManager.STATUS_PAUSED
            ) {
                coroutineContext.job.toString()
                fileDownloadRequest.editionId
            }
            // The download no longer exists in the DownloadManager
            val isCanceled = downloadStatus == 32

            when {
                // A removed download skips statusCallback, so neither the cache lookup nor the
                // progress update runs for it.
                isCanceled -> onFailedDownload(fileDownloadRequest, downloadId)
                else -> statusCallback(downloadStatus)
            }

            previousStatus = downloadStatus
            // The terminal statuses are SUCCESSFUL, FAILED and 32. PENDING, PAUSED and RUNNING
            // keep the one-second polling going.
            if (isCanceled ||
                downloadStatus == DownloadManager.STATUS_SUCCESSFUL ||
                downloadStatus == DownloadManager.STATUS_FAILED
            ) {
                break
            }
            delay(1000)
        } while (true)
        statusToText(previousStatus)
        coroutineContext.isActive
        return previousStatus
    }

    internal suspend fun onDownloadStatusChanged(
        downloadStatus: Int,
        fileDownloadRequest: FileDownloadRequest,
        downloadId: Long,
    ) {
        // Look up the cached entity for this request
        val currentEntity = cacheManager.getFile(fileDownloadRequest.id)

        // The cache entity was deleted during the download, so the DownloadManager task is
        // removed. On the next poll getDownloadStatus finds no row and returns 32. That ends
        // observation and emits a Failure event.
        if (currentEntity == null) {
            // The entity has been deleted while a download was in progress.
            // Remove the download and exit the function.
            fileDownloadRequest.toString()
            downloadManager.remove(downloadId)
            return
        }

        // Handle different download statuses from DownloadManager
        when (downloadStatus) {
            // Paused downloads produce no event and no cache change.
            DownloadManager.STATUS_PAUSED -> {
                fileDownloadRequest.toString()
            }
            DownloadManager.STATUS_FAILED -> {
                fileDownloadRequest.toString()
                onFailedDownload(fileDownloadRequest, downloadId)
            }
            DownloadManager.STATUS_SUCCESSFUL -> onSuccessfulDownload(fileDownloadRequest, downloadId)
            // Progress is written to the cache and emitted on every poll while running, roughly
            // once a second, even when it hasn't changed.
            DownloadManager.STATUS_RUNNING -> {
                val progress = getDownloadProgress(downloadId)
                fileDownloadRequest.toString()
                // Update the download progress in the cache
                cacheManager.updateFileProgress(fileDownloadRequest.id, progress)
                _fileDownloadEvent.emit(
                    FileDownloadEvent.ProgressChanged(
                        FileDownloadProgress(fileDownloadRequest, progress),
                    ),
                )
            }
        }
    }

    // This function is called when a download fails. It emits a failure event with the DownloadManager reason.
    private suspend fun onFailedDownload(
        fileDownloadRequest: FileDownloadRequest,
        downloadId: Long,
    ) {
        fileDownloadRequest.toString()

        val reason = getFailureReason(downloadId)
        val reasonMessage = getFailureReasonMessage(reason)
        val fileDownloadError = FileDownloadError.DownloadManagerError(reason, reasonMessage)
        val fileDownloadState = FileDownloadErrorState(fileDownloadRequest, fileDownloadError)
        // Emit the failure event to the listeners.
        _fileDownloadEvent.emit(FileDownloadEvent.Failure(fileDownloadState))
    }

    /**
     * Exceptions become a GenericError with the fixed code "AN-DWF-ERR" and the full stack trace
     * as the message.
     */
    private suspend fun onFailedDownload(fileDownloadRequest: FileDownloadRequest, reason: Exception): FileDownloadErrorState {
        fileDownloadRequest.toString()
        reason.toString()
        val fileDownloadError =
            FileDownloadError.GenericError("AN-DWF-ERR", reason.stackTraceToString())
        val fileDownloadState =
            FileDownloadErrorState(fileDownloadRequest, fileDownloadError)
        _fileDownloadEvent.emit(FileDownloadEvent.Failure(fileDownloadState))
        return fileDownloadState
    }

    // This function is called when a download is successful. It moves the downloaded file to the specified path.
    private suspend fun onSuccessfulDownload(
        fileDownloadRequest: FileDownloadRequest,
        downloadId: Long,
    ) {
        fileDownloadRequest.toString()

        // Try to move the downloaded file to the specified path
        val isMoveSuccessful = moveFile(downloadId, fileDownloadRequest.path)

        // Check if the file was moved successfully
        if (isMoveSuccessful) {
            // Update cache with the downloaded file and download is successful
            cacheManager.updateFileDownloadState(
                fileDownloadRequest.id,
                DownloadState.Finished,
            )

            // Notify listeners that the download completed
            _fileDownloadEvent.emit(FileDownloadEvent.Completed(fileDownloadRequest))
        } else {
            // Failure is emitted before the cache is marked Failed. On success the order is
            // reversed: the cache is updated first, then Completed is emitted.
            val fileDownloadError = FileDownloadError.MoveFileFailed
            val fileDownloadState =
                FileDownloadErrorState(fileDownloadRequest, fileDownloadError)
            _fileDownloadEvent.emit(FileDownloadEvent.Failure(fileDownloadState))
            // If the file couldn't be moved, mark the download as failed
            cacheManager.updateFileDownloadState(
                fileDownloadRequest.id,
                DownloadState.Failed,
            )
        }
    }

    // This function adds a FileDownloadRequest to the queue for downloading the associated file.
    override fun addToQueue(
        files: List<File>,
        origins: List<String>,
    ): List<FileDownloadRequest> {
        val fileDownloadsRequests = mutableListOf<FileDownloadRequest>()
        for (articleFile in files) {
            val url = articleFile.url
            val fileName = downloadUrlUtil.makeFileNameFromUrl(url)
            val path = downloadUrlUtil.fileNameAsPath(fileName)
            val downloadRequest =
                FileDownloadRequest(
                    url = url,
                    fileName = fileName,
                    articleId = articleFile.articleId,
                    editionId = articleFile.editionId,
                    episodeId = articleFile.episodeId,
                    path = "${downloadUrlUtil.absolutePath()}/$path",
                    origins = origins,
                )
            articleFile.url
            fileDownloadsRequests.add(downloadRequest)
            // Caching runs asynchronously for each file in list order, while the returned list is
            // built synchronously.
            cacheFileDownload(downloadRequest)
        }
        return fileDownloadsRequests
    }

    // This function removes a download task from Android's DownloadManager.
    override fun deleteDownload(downloadTaskId: Long) {
        // Ids of 0 or below, including the -1 placeholder, are ignored.
        if (downloadTaskId > 0) {
            downloadManager.remove(downloadTaskId)
        }
    }

    override fun deleteDownload(
        fileId: String,
        origin: String,
    ) {
        coroutineScope.launch {
            cacheManager.getFile(fileId)?.let { file ->
                if (file.downloadTaskId > 0 && file.origins.size == 1 && file.origins.contains(origin)) {
                    file.downloadTaskId
                    downloadManager.remove(file.downloadTaskId)
                }
                cacheManager.removeFile(
                    fileId,
                    origin,
                )
            }
        }
    }

    // This function moves a succeeded download to a new path. It copies the download
    // to the new location before closing the streams.
    override fun moveFile(
        downloadId: Long,
        destinationPath: String,
    ): Boolean {
        return try {
            // Obtain the URI of the succeeded download using its ID
            val uri = downloadManager.getUriForDownloadedFile(downloadId)

            // Try to open the URI for reading
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                inputStream.use { input ->
                    val file = java.io.File(destinationPath)
                    // createNewFile needs the parent directories to exist already.
                    // FileOutputStream truncates any existing file before the copy.
                    if (!file.exists()) {
                        file.createNewFile()
                    }

                    SentryFileOutputStream.Factory.create(
                        FileOutputStream(file),
                        file,
                    ).use { output ->
                        input.copyTo(output)
                    }
                }
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Any exception, including a null URI for an unknown id, makes the move report false.
            e.stackTraceToString()
            false
        }
    }

    /*
    Downloads the requests one after another, waiting for the concurrent download limit
    before each one. Returns the first error state, or null if every download succeeded.
    */
    override suspend fun startBatchDownload(requests: List<FileDownloadRequest>): FileDownloadErrorState? {
        var result: FileDownloadErrorState? = null
        var currentFileDownload: FileDownloadRequest? = null
        var isCountedAsActive = false

        try {
            // An empty list makes first() throw NoSuchElementException. The generic catch then
            // finds currentFileDownload still null, so the result is null and no Failure event is
            // emitted.
            requests.first().editionId
            requests.size
            for (fileToDownload in requests) {
                requests.first().editionId
                fileToDownload.url
                currentFileDownload = fileToDownload
                currentCoroutineContext().ensureActive() // Check for cancellation
                ensureMeetConcurrentLimit(fileToDownload)

                // isCountedAsActive lets the catch blocks undo this increment only when this
                // request was actually counted.
                synchronized(this) { numOfActiveDownloads += 1 }
                isCountedAsActive = true
                requests.first().editionId
                fileToDownload.url
                val exception = internalDownloadFile(fileToDownload)
                requests.first().editionId
                fileToDownload.url
                synchronized(this) { numOfActiveDownloads -= 1 }
                isCountedAsActive = false
                // The first error stops the batch, so the remaining requests are never started.
                if (exception != null) {
                    result = exception
                    break
                }
            }
            requests.first().editionId
            requests.size
        } catch (e: CancellationException) {
            if (isCountedAsActive) {
                synchronized(this) { numOfActiveDownloads -= 1 }
            }
            coroutineContext.job.toString()
            e.message
            throw e
        } catch (e: Exception) {
            if (isCountedAsActive) {
                synchronized(this) { numOfActiveDownloads -= 1 }
            }
            coroutineContext.job.toString()
            e.toString()
            e.stackTraceToString()
            result = currentFileDownload?.let { onFailedDownload(it, e) }
        }
        return result
    }

    private suspend fun ensureMeetConcurrentLimit(file: FileDownloadRequest) {
        // A limit of 0 or below means no limit. For example, with a limit of 2 and 2 active
        // downloads, this polls every second until one of them finishes.
        val downloadConcurrentLimit = remoteConfigurationService.downloadConcurrentLimit.toInt()
        val nStr = "N=$numOfActiveDownloads, Limit=$downloadConcurrentLimit], EditionId=${file.editionId}, $file"
        if (downloadConcurrentLimit <= 0) {
            return
        }

        // If the coroutine is no longer active, this returns without throwing. delay also throws
        // CancellationException when the job is cancelled.
        while (coroutineContext.isActive && numOfActiveDownloads >= downloadConcurrentLimit) {
            delay(1000) // Wait for 1 second before checking again
            yield()
        }
    }

    // This function enqueues each FileDownload and returns copies marked as started.
    override suspend fun startDownloadFiles(filesToDownload: List<FileDownload>): List<FileDownload> =
        buildList {
            for (file in filesToDownload) {
                val downloadRequest = buildDownloadRequest(url = file.url, path = file.path)
                val downloadTaskId = downloadManager.enqueue(downloadRequest)

                file.id.toString()
                add(
                    file.copy(
                        downloadTaskId = downloadTaskId,
                        downloadState = DownloadState.Started,
                    ),
                )
            }
        }

    companion object
}
