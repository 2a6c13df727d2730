/*
 * Runs as a foreground coroutine worker that polls the system DownloadManager about once a second
 * and reports each tracked download's progress, completion or failure back to the
 * DefaultFileDownloadManager singleton. doWork first promotes the worker with a notification, then
 * loops on the IO dispatcher calling fetchDownloadStatus. Each poll reads the singleton's active
 * requests, queries DownloadManager for their task ids, and compares each row's status class with
 * the stored state. A newly finished download is copied to the request's storageLocation before it
 * is reported, and a newly failed one has its reason code mapped to a FileDownloadError.
 */
package com.priraro.lamarr.filedownloader

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.priraro.lamarr.MainActivity
import com.priraro.lamarr.R
import com.priraro.lamarr.filedownloader.models.DownloadProgress
import com.priraro.lamarr.filedownloader.models.DownloadRequest
import com.priraro.lamarr.filedownloader.models.DownloadRequestWrapper
import com.priraro.lamarr.filedownloader.models.RequestState
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DownloadStatusObserverWorker(context: Context, parameters: WorkerParameters): CoroutineWorker(context, parameters) {

    private val androidDownloadManager by lazy {
        context.getSystemService(DownloadManager::class.java)
    }

    /**
     * Unlike the safe cast in fetchDownloadStatus, this cast throws ClassCastException on first
     * use if the singleton is of another type.
     */
    private val fileDownloadManagerListener by lazy {
        DefaultFileDownloadManager.getInstance() as DefaultFileDownloadManager
    }

    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Builds the notification for the foreground worker: an ongoing, indeterminate progress
     * notification that opens MainActivity when tapped.
     */
    private fun buildForegroundInfo(): ForegroundInfo {
        val notificationChannelId = "downloads_channel"
        // NotificationChannel exists only from API 26, so older devices post to the channel id
        // without creating it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId, applicationContext.getString(R.string.download_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = applicationContext.getString(R.string.download_notification_channel_description)
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(applicationContext, MainActivity::class.java)
        // Android 12 and later require an explicit mutability flag on PendingIntent, so
        // FLAG_IMMUTABLE must stay.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = NotificationCompat.Builder(applicationContext, notificationChannelId)
            .setContentTitle(applicationContext.getString(R.string.download_notification_message))
            .setTicker(applicationContext.getString(R.string.download_notification_message))
            .setSmallIcon(R.mipmap.notification_icon)
            .setProgress(100, 0, true)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()

        // 200 is the notification id, reused on every call, so there is only one download
        // notification.
        return ForegroundInfo(200, notification)
    }

    /**
     * Codes 300 through 600 inclusive are read as HTTP statuses, so 404 becomes HttpError("404");
     * the DownloadManager ERROR_ constants are checked only after that range, and null or any
     * unmatched code gives Unknown.
     */
    private fun getFailureReason(errorCode: Int?) = when {
        errorCode == null -> FileDownloadError.Unknown
        errorCode in 300..600 -> FileDownloadError.HttpError(errorCode.toString())
        errorCode == DownloadManager.ERROR_INSUFFICIENT_SPACE -> FileDownloadError.InsufficientStorage
        errorCode == DownloadManager.ERROR_DEVICE_NOT_FOUND -> FileDownloadError.StorageLocationNotFound
        errorCode == DownloadManager.ERROR_FILE_ALREADY_EXISTS -> FileDownloadError.FileAlreadyExists
        else -> FileDownloadError.Unknown
    }

    /**
     * Copies the completed download's bytes into request.storageLocation through
     * Sentry-instrumented streams. It returns false only when openDownloadedFile throws
     * FileNotFoundException; any other exception goes to the caller.
     */
    private fun tryMoveFile(downloadId: Long, request: DownloadRequest): Boolean {
        val fileDescriptor = try {
            androidDownloadManager.openDownloadedFile(downloadId)
        } catch (exception: FileNotFoundException) {
            null
        }

        if (fileDescriptor != null) {
            val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
            val input = SentryFileInputStream.Factory.create(inputStream, fileDescriptor.fileDescriptor)

            input.use {
                val requestedFilename = File(request.storageLocation)

                // createNewFile throws IOException when the parent directory is missing; the
                // caller turns that into FailedToMoveFile.
                if (!requestedFilename.exists()) {
                    requestedFilename.createNewFile()
                }

                // FileOutputStream opened without append truncates any existing file, so an older
                // copy is overwritten.
                val outputStream = FileOutputStream(requestedFilename)
                SentryFileOutputStream.Factory.create(outputStream, requestedFilename).use { output ->
                    it.copyTo(output)
                }
            }
            return true
        }
        return false
    }

    internal fun fetchDownloadStatus() {
        val defaultFileDownloadManager = DefaultFileDownloadManager.getInstance() as? DefaultFileDownloadManager
        // If the singleton has another type or no list, this is treated as an empty list and the
        // poll ends below.
        val currentDownloadRequests = defaultFileDownloadManager?.activeRequests?.value ?: emptyList()
        val taskIds = mutableListOf<Long>()

        for (workerState in currentDownloadRequests) {
            // Requests without a downloadTaskId are left out of the query.
            workerState.downloadTaskId?.let { taskIds.add(it) }
        }

        if (taskIds.isEmpty()) {
            return
        }

        // Ids are queried in batches of at most 500; for example, 1200 ids give three queries of
        // 500, 500 and 200.
        val cursors = taskIds.chunked(500).map { it ->
            val query = DownloadManager.Query()
            query.setFilterById(*it.toLongArray())
            androidDownloadManager.query(query)
        }.mapNotNull {
            // Empty cursors are closed here, so every cursor kept is positioned on its first row,
            // which the do-while below needs because it reads before advancing.
            if (it.moveToFirst()) {
                it
            } else {
                it.close()
                null
            }
        }

        if (cursors.isEmpty()) {
            return
        }

        for (cursor in cursors) {
            do {
                // In a Kotlin do-while, continue jumps to the moveToNext condition, so a missing
                // column skips only this row.
                val idColumn = cursor.getColumnIndex(DownloadManager.COLUMN_ID).takeIf { it != -1 } ?: continue
                val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS).takeIf { it != -1 } ?: continue
                val totalBytesColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES).takeIf { it != -1 } ?: continue
                val currentBytesColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR).takeIf { it != -1 } ?: continue

                val downloadTaskId = cursor.getLong(idColumn)
                // Rows whose id no longer matches an active request are skipped.
                val state = currentDownloadRequests.firstOrNull { it.downloadTaskId == downloadTaskId } ?: continue
                val totalSize = cursor.getLong(totalBytesColumn)
                val bytesDownloadedSoFar = cursor.getLong(currentBytesColumn)
                // toInt truncates byte counts above Int.MAX_VALUE (about 2 GiB).
                val downloadProgress = DownloadProgress(bytesDownloadedSoFar.toInt(), totalSize.toInt())

                // Pending, running and paused rows all map to Started with the current progress.
                val downloadState = when (cursor.getInt(statusColumn)) {
                    DownloadManager.STATUS_SUCCESSFUL -> RequestState.Finished
                    DownloadManager.STATUS_FAILED -> RequestState.Error
                    else -> RequestState.Started(downloadProgress)
                }
                // Only the state classes are compared, so Started to Started with new byte counts
                // is not an update, while Started to Finished is. Finished and Error are therefore
                // reported once, on the transition.
                val isRequestStateUpdated = downloadState::class != state.state::class

                if (downloadState is RequestState.Finished && isRequestStateUpdated) {
                    try {
                        val hasFileMoved = tryMoveFile(downloadTaskId, state.request)
                        if (hasFileMoved) {
                            fileDownloadManagerListener.onRequestFinished(state.request)
                        }
                    } catch (error: Exception) {
                        // These two exceptions skip the row without reporting. The stored state
                        // stays non-Finished, so the next poll tries the copy again.
                        if (error is CancellationException || error is SecurityException) {
                            continue
                        }

                        fileDownloadManagerListener.onRequestFailed(state.request, FileDownloadError.FailedToMoveFile)
                        continue
                    }

                    // If the copy returned false, nothing is reported and the next poll retries.
                    continue
                }

                if (downloadState is RequestState.Error && isRequestStateUpdated) {
                    val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                    // A missing reason column yields null, which maps to Unknown.
                    val errorCode: Int? = if (columnIndex > -1)
                        cursor.getInt(columnIndex)
                    else
                        null

                    fileDownloadManagerListener.onRequestFailed(state.request, getFailureReason(errorCode))
                }

                // Progress is reported on every poll while the download is not terminal, even when
                // the values have not changed.
                if (downloadState is RequestState.Started) {
                    fileDownloadManagerListener.onDownloadProgress(state.request, downloadProgress)
                }

            } while (cursor.moveToNext())
            cursor.close()
        }
    }

    override suspend fun doWork(): Result {
        // The worker is promoted to the foreground before polling starts, so the notification is
        // shown for the whole loop.
        setForeground(buildForegroundInfo())
        withContext(Dispatchers.IO){
            // The loop has no exit condition. It ends only through an exception, such as the
            // CancellationException that delay throws when the work is stopped.
            while (true) {
                fetchDownloadStatus()
                delay(TimeUnit.SECONDS.toMillis(1))
            }
        }

        return Result.success()
    }

    companion object
}
