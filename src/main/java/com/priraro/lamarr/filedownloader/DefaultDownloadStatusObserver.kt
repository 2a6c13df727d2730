/*
 * Starts and stops a single DownloadStatusObserverWorker through WorkManager, using one constant
 * as both the unique work name and the tag.
 */
package com.priraro.lamarr.filedownloader

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class DefaultDownloadStatusObserver(private val context: Context) : DownloadStatusObserver {

    override fun startObserving() {
        // With KEEP, calling this while the work is still pending or running enqueues nothing new.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                DOWNLOADS_WORK_REQUEST_TAG,
                ExistingWorkPolicy.KEEP,
                listOf<OneTimeWorkRequest>(
                    OneTimeWorkRequest.Builder(DownloadStatusObserverWorker::class.java)
                        .addTag(DOWNLOADS_WORK_REQUEST_TAG)
                        .build()
                )
            )
    }

    /**
     * Cancels by tag rather than by unique name. Both use the same string, so this reaches the
     * work that startObserving enqueued.
     */
    override fun stopObserving() {
        WorkManager.getInstance(context).cancelAllWorkByTag(DOWNLOADS_WORK_REQUEST_TAG)
    }

    companion object {
        private const val DOWNLOADS_WORK_REQUEST_TAG = "DOWNLOADS_WORK_REQUEST_TAG"
    }
}
