/*
 * Follows the download queue until it has nothing left to do, for the download workers: invoke()
 * runs the queue, startAndObserve() first starts the download manager and then follows it. Each
 * gives the worker's result.
 */
package app.media5

import androidx.work.ListenableWorker

interface DownloadStatusObserver {
    suspend operator fun invoke(): ListenableWorker.Result

    suspend fun startAndObserve(): ListenableWorker.Result
}
