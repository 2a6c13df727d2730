/*
 * A WorkManager job that fetches the podcast list through the repository on the injected
 * dispatcher and reports success, or asks WorkManager to retry after an exception, failing once
 * three retries have run.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.priraro.liskov.core.database.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import podcast.PodcastRepository
import timber.log.Timber

class PodcastListPrefetchWorker(
    private val ioDispatcher: CoroutineDispatcher,
    appContext: Context,
    workerParameters: WorkerParameters,
    private val repository: PodcastRepository,
    private val database: AppDatabase
) : CoroutineWorker(appContext, workerParameters) {
    private val logTag: String = PodcastListPrefetchWorker::class.java.simpleName

    override suspend fun doWork(): Result {
        return try {
            withContext(ioDispatcher) {
                repository.fetchPodcasts()
            }
            Result.success()
        } catch (all: Exception) {
            Timber.e(all, "Error caching podcasts")
            // runAttemptCount starts at 0, so failed runs 0, 1 and 2 retry, and the fourth failed
            // run (count 3) ends in failure.
            if (runAttemptCount < 3) {
                return Result.retry()
            }
            Result.failure()
        }
    }
}
