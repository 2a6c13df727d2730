/*
 * Prefetches the browse edition on the IO dispatcher and returns the built result as the success
 * output. Failures retry three times and then fail.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.prefetch.PrefetchBrowseEditionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrowseEditionPrefetchWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val prefetchBrowseEditionUseCase: PrefetchBrowseEditionUseCase,
) : CoroutineWorker(
    appContext,
    workerParameters
) {
    override suspend fun doWork(): Result {
        return try {
            // The use case's return value is built into the output data.
            val result = withContext(Dispatchers.IO) { prefetchBrowseEditionUseCase.invoke() }.build()
            Result.success(result)
        } catch (ex: Exception) {
            if (runAttemptCount < 3)
                Result.retry()
            else
                Result.failure()
        }
    }
}
