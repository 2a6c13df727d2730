/*
 * Prefetches an edition as a WorkManager coroutine job: the latest one when the input data carries
 * no edition id, otherwise the given edition, with the use case running on the IO dispatcher and
 * any exception turning into a retry or a failure.
 */
package com.priraro.liskov.sync.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import editions.PrefetchLatestEditionUseCase
import usecase.PrefetchSpecificWeeklyEditionUseCase

class EditionPrefetchWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParameters: WorkerParameters,
    private val prefetchLatestEditionUseCase: PrefetchLatestEditionUseCase,
    private val prefetchSpecificMiveViaUseCase: PrefetchSpecificWeeklyEditionUseCase
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        // An absent key reads as null, which selects the latest-edition path.
        val editionId: String? = inputData.getString("param-edition-id")
        // runAttemptCount starts at 0, so failures on runs 0, 1 and 2 retry and a failure on run 3
        // fails, giving at most four runs.
        return try {
            withContext(Dispatchers.IO) {
                if (editionId == null) {
                    prefetchLatestEditionUseCase.fetch()
                } else {
                    prefetchSpecificMiveViaUseCase(editionId)
                }
            }
            Result.success()
        } catch (e: Exception) {
            // Retry while fewer than three attempts have run, then fail
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
    }
}
