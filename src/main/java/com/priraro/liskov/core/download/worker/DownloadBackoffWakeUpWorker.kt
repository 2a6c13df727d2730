/*
 * Logs that the backoff has elapsed and wakes the repository. It always reports success, so
 * WorkManager never retries this work.
 */
package com.priraro.liskov.core.download.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.download6.DownloadLogger
import app.media5.DownloadRepository

/**
 * Wake-up worker for retry backoff.
 *
 * Wakes the download manager when the backoff timer expires.
 */
class DownloadBackoffWakeUpWorker(
  context: Context,
  parameters: WorkerParameters,
  private val liskovDownloadManager: DownloadRepository,
  private val downloadLogger: DownloadLogger
) : CoroutineWorker(context, parameters) {

  override suspend fun doWork(): Result {
    downloadLogger.log(null, "retry backoff elapsed, waking download observer")
    liskovDownloadManager.wake()
    return Result.success()
  }
}
