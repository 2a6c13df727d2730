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
import app.main.AppStartupRecorders
import app.prefetch.CheckIsCacheValidUseCase
import app.prefetch.PrefetchPodcastShowsUseCase
import startup.Trace2

class PodcastShowsPrefetchWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher,
    private val prefetchPodcastShowsUseCase: PrefetchPodcastShowsUseCase,
    private val checkIsCacheValidUseCase: CheckIsCacheValidUseCase,
    private val podcastRepository: Loader,
    private val startupRecorder: AppStartupRecorders
) : CoroutineWorker(appContext, workerParameters) {


    override suspend fun doWork(): Result {
        // Recording whether the prefetch went to the network is best-effort; failures are ignored.
        runCatching {
            // The result counts as served from cache only when the cache is valid and
            // isNotCp2Platform() is false. Example: valid cache with isNotCp2Platform() true gives
            // network true.
            val isServedFromCache = checkIsCacheValidUseCase.isCacheValid(PrefetchFlagType.PODCAST_SHOWS_PREFETCH) &&
                !prefetchPodcastShowsUseCase.isNotCp2Platform()
            Trace2.putAttribute(!isServedFromCache, "prefetch_podcast_shows_was_network")
        }
        return try {
            withContext(ioDispatcher) {
                // The outcome is signalled only by whether sync() throws. It returns no data that
                // this worker uses.
                prefetchPodcastShowsUseCase.prefetchPodcastShows()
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
