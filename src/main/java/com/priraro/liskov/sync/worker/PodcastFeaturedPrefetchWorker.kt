/*
 * Syncs featured podcasts as a WorkManager job, running the sync on the injected IO dispatcher.
 * Errors are logged through Logger3 and then retried a limited number of times before the job
 * fails.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.podcast2.PodcastSyncer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging.Logger3

class PodcastFeaturedPrefetchWorker(
    private val ioDispatcher: CoroutineDispatcher,
    appContext: Context,
    workerParameters: WorkerParameters,
    private val getFeaturedPodcastUseCase: PodcastSyncer,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            withContext(ioDispatcher) {
                // The featured prefetch returns nothing this worker uses, so success carries no output data.
                getFeaturedPodcastUseCase()
            }
            Result.success()
        } catch (e: Exception) {
            Logger3.error(e, "Error caching podcasts")
            // With runAttemptCount starting at 0, counts 0 to 2 schedule a retry and count 3
            // returns failure.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
