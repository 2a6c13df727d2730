/*
 * Runs the download status observer on the I/O dispatcher. Before that, it decides whether to
 * promote the work to a foreground service that shows the download notification. Promotion is
 * skipped only when the remote flag is on and the app is in the background. Any exception thrown
 * while promoting is logged, and the work carries on as a standard worker.
 */
package com.priraro.liskov.core.download.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import app.remoteconfig3.ConfigService

import app.download6.DownloadLogger
import app.media5.DownloadNotifier
import app.media5.DownloadStatusObserver

import app.device.AppStateRepository

class DownloadQueueWorker(
  context: Context,
  parameters: WorkerParameters,
  private val ioDispatcher: CoroutineDispatcher,
  private val downloadStatusObserver: DownloadStatusObserver,
  private val downloadNotification: DownloadNotifier,
  private val appStateRepository: AppStateRepository,
  private val configService: ConfigService,
  private val downloadLogger: DownloadLogger
) : CoroutineWorker(context, parameters) {

  override suspend fun doWork(): Result {
    downloadLogger.log(null, "worker started")
    try {
      // Both conditions must hold. With the flag off, a backgrounded app still tries foreground
      // mode.
      val shouldRunAsStandardWorker = configService.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_WORKER_BG_CHECK_ENABLED) && appStateRepository.isAppOnBackground
      if (shouldRunAsStandardWorker)
        downloadLogger.log(null, "app is on background, run download job as standard worker")
      else
        setForeground(downloadNotification.buildNotification())
    } catch (ex: Exception) {
      downloadLogger.logWarning(ex, "cant run foreground service, continue as standard worker")
    }

    // The worker's Result is whatever invoking the observer returns.
    return withContext(ioDispatcher) {
      downloadStatusObserver()
    }
  }

  /**
   * Builds the same notification that doWork passes to setForeground.
   */
  override suspend fun getForegroundInfo(): ForegroundInfo {
    return downloadNotification.buildNotification()
  }
}
