/*
 * Prefetches podcast shows as a WorkManager job. Before the sync, it records to Trace2 whether the
 * data came from the network, based on the cache check and a platform check on the repository. The
 * sync runs on the injected dispatcher, and exceptions lead to a limited retry before failure.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.remoteconfig4.PrefetchFlagType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.podcast3.Loader
import app.podcast3.PodcastEpisodeRepositoryImpl
import prefetch.CheckCacheValidUseCase
import prefetch.PrefetchPodcastShowsUseCase
import startup.Trace2
import startup.TraceSpan

class PodcastShowsPrefetchWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher,
    private val prefetchPodcastShowsUseCase: PrefetchPodcastShowsUseCase,
    private val checkIsCacheValidUseCase: CheckCacheValidUseCase,
    private val podcastRepository: Loader,
    private val startupRecorder: TraceSpan
) : CoroutineWorker(appContext, workerParameters) {


    override suspend fun doWork(): Result {
        // Recording whether the prefetch went to the network is best-effort; failures are ignored.
        runCatching {
            // The result counts as served from cache only when the cache is valid and
            // isPlatformNotCp2() is false. Example: valid cache with isPlatformNotCp2() true gives
            // network true. If the Loader is not a PodcastEpisodeRepositoryImpl, the cast throws
            // and no attribute is recorded.
            val isServedFromCache = checkIsCacheValidUseCase.check(PrefetchFlagType.PODCAST_SHOWS_PREFETCH) &&
                !(podcastRepository as PodcastEpisodeRepositoryImpl).isPlatformNotCp2()
            Trace2.putAttribute(!isServedFromCache, "prefetch_podcast_shows_was_network")
        }
        return try {
            withContext(ioDispatcher) {
                // The outcome is signalled only by whether sync() throws. It returns no data that
                // this worker uses.
                prefetchPodcastShowsUseCase.sync()
            }
            Result.success()
        } catch (e: Exception) {
            // Counts 0 to 2 retry and count 3 fails. Exceptions are not logged here, unlike the
            // other podcast workers.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
