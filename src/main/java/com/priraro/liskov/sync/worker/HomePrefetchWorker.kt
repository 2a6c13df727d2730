/*
 * Runs the home-screen prefetch as a WorkManager job. It first records to Trace2 whether the home
 * cache was stale, which means the data had to come from the network. It then resolves the home
 * type and runs the prefetch on the IO dispatcher. The built Data is returned as the job's success
 * output, and any exception leads to a retry or a final failure.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.remoteconfig4.PrefetchFlagType
import home.GetHomeTypeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.main.AppStartupRecorders
import app.prefetch.CheckIsCacheValidUseCase
import app.prefetch.PrefetchHomeUseCase
import startup.Trace2

class HomePrefetchWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val prefetchHomeDataUseCase: PrefetchHomeUseCase,
    private val getHomeTypeUseCase: GetHomeTypeUseCase,
    private val checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
    private val startupRecorder: AppStartupRecorders
) : CoroutineWorker(appContext, workerParameters) {
    override suspend fun doWork(): Result {
        // Recording whether the prefetch went to the network is best-effort; failures are ignored.
        runCatching {
            // A cache that is not valid counts as a network fetch, so the attribute is the
            // negation of isCacheValid(). Example: isCacheValid() false gives true.
            val wasNetwork = !checkIsCacheValidUseCase.isCacheValid(PrefetchFlagType.HOME_PREFETCH)
            Trace2.putAttribute(wasNetwork, "prefetch_home_was_network")
        }
        return try {
            // The home type is resolved before the switch to IO, so the prefetch always receives a
            // type chosen on the worker's own context.
            val homeType = getHomeTypeUseCase.execute()
            val outputData = withContext(Dispatchers.IO) {
                prefetchHomeDataUseCase(homeType)
            }.build()
            Result.success(outputData)
        } catch (e: Exception) {
            // runAttemptCount starts at 0, so counts 0, 1 and 2 return retry and count 3 fails for
            // good. Only Exception subclasses are caught here.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
