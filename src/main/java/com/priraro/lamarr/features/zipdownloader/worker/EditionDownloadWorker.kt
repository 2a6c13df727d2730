/*
 * Runs one edition's batch of file downloads as a WorkManager coroutine worker shown in the
 * foreground, then passes the batch's error state to the edition zip downloader. Callers build the
 * input with buildWorkerInputData, which turns each FileDownloadRequest into a JSON string; doWork
 * decodes them in the same order. doWork takes the edition id from the first request, sets the
 * foreground notification, and then runs the batch and its completion step on the IO dispatcher.
 */
package com.priraro.lamarr.features.zipdownloader.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.priraro.lamarr.BaseApplication
import com.priraro.lamarr.features.filedownloader.FileDownloadErrorState
import com.priraro.lamarr.features.filedownloader.FileDownloadRequest
import com.priraro.lamarr.features.filedownloader.FileDownloader
import com.priraro.lamarr.features.zipdownloader.DownloadNotification
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditionDownloadWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {
    /**
     * Built once per worker and shared by doWork and getForegroundInfo, so both give WorkManager
     * the same notification.
     */
    private val downloadNotification = DownloadNotification(applicationContext)

    override suspend fun doWork(): ListenableWorker.Result {
        val appComponent = (applicationContext as BaseApplication).appComponent
        val fileDownloader: FileDownloader = appComponent.fileDownloader
        val editionZipDownloader = appComponent.editionZipDownloader
        inputData.getString(INPUT_ORIGIN)
        // If the array is missing, the request list is empty and startBatchDownload still receives
        // it.
        val fileDownloadRequestInputs = inputData.getStringArray(INPUT_FILES_REQUESTS_ARGS) ?: emptyArray()
        val fileDownloadRequests = mutableListOf<FileDownloadRequest>()
        // Each entry is one JSON object written by buildWorkerInputData. A malformed entry makes
        // Gson throw here, before the foreground step.
        fileDownloadRequestInputs.forEach { fileDownloadRequestInput ->
            fileDownloadRequests += Gson().fromJson(fileDownloadRequestInput, FileDownloadRequest::class.java)
        }
        // The edition id comes only from the first request. With no requests it becomes an empty
        // string.
        val editionId = fileDownloadRequests.firstOrNull()?.editionId.orEmpty()
        try {
            // Runs before any download starts. If cancellation arrives here, the worker returns
            // success without downloading.
            setForeground(downloadNotification.buildForegroundInfo())
        } catch (e: CancellationException) {
            e.toString()
            return ListenableWorker.Result.success()
        }

        try {

            // The completion step gets the error state only after the whole batch has returned.
            withContext(Dispatchers.IO) {
                val downloadResults: FileDownloadErrorState = fileDownloader.startBatchDownload(fileDownloadRequests)
                editionZipDownloader.proceedEditionDownloadCompletion(editionId, downloadResults)

                val downloadedEdition: String? = fileDownloadRequests.firstOrNull()?.editionId
            }
        } catch (e: CancellationException) {
            e.toString()
        }
        return ListenableWorker.Result.success()
    }

    /**
     * Lets WorkManager ask for the same foreground notification that doWork sets.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return downloadNotification.buildForegroundInfo()
    }

    companion object {
        private const val INPUT_FILES_REQUESTS_ARGS = "file-requests"
        private const val INPUT_ORIGIN = "origin"

        /**
         * For example, edition id "42" gives "worker-download-edition-42".
         */
        fun getWorkerUniqueName(editionId: String): String = "worker-download-edition-$editionId"

        /**
         * Keeps the list order, so the first request here is the one doWork reads the edition id
         * from.
         */
        fun buildWorkerInputData(fileDownloadRequests: List<FileDownloadRequest>, origin: String): Data {
            val fileDownloadRequestsInput = mutableListOf<String>()
            val gson = Gson()
            for (request in fileDownloadRequests) {
                fileDownloadRequestsInput += gson.toJson(request)
            }

            return Data.Builder()
                .putStringArray(INPUT_FILES_REQUESTS_ARGS, fileDownloadRequestsInput.toTypedArray())
                .putString(INPUT_ORIGIN, origin)
                .build()
        }
    }
}
