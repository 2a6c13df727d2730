/*
 * Runs the article cache cleanup use case as a WorkManager coroutine job. A failure is retried a
 * few times and then reported as success, so the work never ends in a failed state.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.article.usecase.ArticleCacheCleanupUseCase
import java.util.concurrent.CancellationException
import timber.log.Timber

class ArticleCacheCleanupWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val cleanupArticleCacheUseCase: ArticleCacheCleanupUseCase,
) : CoroutineWorker(appContext, workerParameters) {
    override suspend fun doWork(): Result {
        try {
            cleanupArticleCacheUseCase.cleanUp()
            return Result.success()
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so that stopping the coroutine is not turned into a retry.
            throw ex
        } catch (ex: Exception) {
            Timber.e(ex, "Article cache cleanup failed")

            // Run attempts 0, 1 and 2 retry, and the fourth run gives up quietly.
            return if (runAttemptCount < 3)
                Result.retry()
            else
                Result.success()
        }
    }
}
