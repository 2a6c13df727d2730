/*
 * WorkManager worker that asks the app's edition zip downloader to check for and process the next
 * queued download request, then reports success.
 */
package com.priraro.lamarr.features.zipdownloader.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.priraro.lamarr.BaseApplication
import com.priraro.lamarr.features.zipdownloader.DownloadNotification

class EditionDownloadQueueWorker(
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Supplies the notification returned by getForegroundInfo when the work runs in the
     * foreground.
     */
    private val downloadNotification = DownloadNotification(applicationContext)

    override suspend fun doWork(): Result {
        (applicationContext as BaseApplication).appComponent.editionZipDownloader.checkAndProcessNextDownloadRequest()
        // Success is returned whenever the call completes; a thrown exception fails the work
        // instead.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo = downloadNotification.buildForegroundInfo()

    companion object
}
