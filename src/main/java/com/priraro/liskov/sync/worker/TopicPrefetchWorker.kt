/*
 * Prefetches the data for one topic, identified by the tag id in the job's input data. It returns
 * the built result as success output and retries on exceptions up to a fixed attempt count.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefetch.TopicPrefetcher

class TopicPrefetchWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val prefetchTopicDataUseCase: TopicPrefetcher
) : CoroutineWorker(appContext, workerParameters) {
    override suspend fun doWork(): Result {
        // A missing tag id fails at once and never retries, since a retry would see the same
        // input.
        val tagId = inputData.getString("param-tag-id") ?: return Result.failure()
        return try {
            val outputData = withContext(Dispatchers.IO) {
                prefetchTopicDataUseCase.prefetch(tagId)
            }.build()
            Result.success(outputData)
        } catch (e: Exception) {
            // Retries while runAttemptCount is below 3. The fourth run that throws returns
            // failure.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
