/*
 * Runs the status observer's start-and-observe call on the I/O dispatcher and hands its value back
 * as the worker's result.
 */
package com.priraro.liskov.core.download.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import app.media5.DownloadRepository
import app.media5.DownloadStatusObserver

class DownloadRemovalWorker(
  context: Context,
  parameters: WorkerParameters,
  private val ioDispatcher: CoroutineDispatcher,
  private val downloadManager: DownloadRepository,
  private val downloadStatusObserver: DownloadStatusObserver,
) : CoroutineWorker(context, parameters) {

  override suspend fun doWork(): Result {
    return withContext(ioDispatcher) {
      // Suspends until startAndObserve returns.
      downloadStatusObserver.startAndObserve()
    }
  }
}
