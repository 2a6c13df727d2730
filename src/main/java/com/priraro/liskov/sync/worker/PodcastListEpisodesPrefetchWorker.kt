/*
 * Syncs the episodes of the podcast list as a WorkManager job on the injected dispatcher. Any
 * exception is logged, then the job is retried until its attempt limit and after that marked as
 * failed.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging.Logger3
import app.prefetch.PrefetchPodcastEpisodesUseCase

class PodcastListEpisodesPrefetchWorker(
private val ioDispatcher: CoroutineDispatcher,
appContext: Context,
workerParameters: WorkerParameters,
private val prefetchPodcastEpisodesUseCase: PrefetchPodcastEpisodesUseCase
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            withContext(ioDispatcher) {
                // The use case stores its own results, so the worker returns success without
                // output data.
                prefetchPodcastEpisodesUseCase.prefetchPodcastEpisodes()
            }
            Result.success()
        } catch (e: Exception) {
            Logger3.error(e, "Error caching podcast episodes")
            // Retries happen while runAttemptCount is 0, 1 or 2, and count 3 ends the job with
            // failure.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
