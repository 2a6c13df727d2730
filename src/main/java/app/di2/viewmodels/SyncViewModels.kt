package app.di2.viewmodels

import android.content.Context
import app.batch.RetryConfig
import app.batch.SyncRepository
import app.di.OfflineRequestHandlerImpl
import com.priraro.liskov.sync.offline.OfflineNetworkService
import com.priraro.liskov.sync.offline.OfflineNetworkWorker
import kotlinx.serialization.json.Json
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.article.usecase.ArticleCacheCleanupUseCase
import app.articlecache.ScheduleArticleCacheCleanupWorkerUseCase
import app.articles.ThrottledExecutor
import app.audio.track.ArticleDao2
import app.clock.CurrentTimeProvider
import app.delegates.UseCaseHost
import app.di2.ViewModelGraph
import app.downloads.RunDownloadReconcileWorkerUseCase
import app.media5.EditionAssetExtractor
import app.media5.FileDownloadComparator
import app.weekly.WeeklyRepository
import com.priraro.liskov.sync.worker.DownloadReconcileWorker
import weeklydomain.LoadEditionUseCase
import app.prefetch.RunFullPrefetchUseCase
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import app.content.status.ContentPlatformPrefs
import app.content3.EpisodeDao
import app.main.AppStartupRecorders
import app.podcast2.PodcastSyncer
import app.podcast3.PodcastEpisodesRefresher
import app.prefetch.CheckIsCacheValidUseCase
import app.prefetch.PrefetchArticleDataUseCase
import app.prefetch.PrefetchHomeUseCase
import app.prefetch.PrefetchPodcastEpisodesUseCase
import app.prefetch.PrefetchPodcastShowsUseCase
import app.coroutine.blocks.WeeklyEditionsDependencies
import app.prefetch.PrefetchBrowseEditionUseCase
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker
import com.priraro.liskov.sync.worker.EditionPrefetchWorker
import usecase.PrefetchSpecificWeeklyEditionUseCase
import com.priraro.liskov.sync.worker.HomePrefetchWorker
import com.priraro.liskov.sync.worker.PodcastFeaturedPrefetchWorker
import com.priraro.liskov.sync.worker.PodcastListEpisodesPrefetchWorker
import com.priraro.liskov.sync.worker.PodcastShowsPrefetchWorker
import com.priraro.liskov.sync.worker.TopicPrefetchWorker
import app.prefetch.TopicPrefetcher
import app.remoteconfig.CalveRaUseCase
import app.tags.TopicPrefetchStore
import home.GetHomeTypeUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.stream.OfflineSyncManager
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.sync.offline.OfflineDataSyncWorker
import com.priraro.liskov.sync.worker.ArticleCacheCleanupWorker
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * The app's background sync: the use cases that the main activity's view model runs at start to
 * schedule it, and the sync workers, which the graph's WorkerFactory (PlayerViewModels.kt) makes
 * through [syncWorker] with the graph's objects.
 */
internal fun ViewModelGraph.syncViewModels() {
    single { ThrottledExecutor() }
    single { CurrentTimeProvider(System::currentTimeMillis) }
    // As the decompiled app.dispatch2.DispatchingSuspendLambda's kind 7 schedules it: with the
    // cleanup flag on, every 24 hours (the first after 6) while the battery is not low; with it
    // off, the scheduled cleanup is cancelled. A failure is logged.
    single {
        val flags = get<GetFlagUseCase>()
        ScheduleArticleCacheCleanupWorkerUseCase {
            val workManager = WorkManager.getInstance(application)
            try {
                if (flags.isEnabled(FlagParam(RemoteConfigKey.ENG_ARTICLE_CACHE_CLEANUP_ENABLED, false))) {
                    val request = PeriodicWorkRequest.Builder(ArticleCacheCleanupWorker::class.java, 24L, TimeUnit.HOURS)
                        .setInitialDelay(6L, TimeUnit.HOURS)
                        .setConstraints(Constraints.Builder().setRequiresBatteryNotLow(true).build())
                        .build()
                    workManager.enqueueUniquePeriodicWork(ARTICLE_CACHE_CLEANUP_WORK, ExistingPeriodicWorkPolicy.KEEP, request)
                } else {
                    workManager.cancelUniqueWork(ARTICLE_CACHE_CLEANUP_WORK)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to schedule article cache cleanup")
            }
        }
    }
    // With the downloads reconcile flag on, the downloaded editions are reconciled once on a
    // network (one run pending at a time); a failure is logged.
    single { WeeklyRepository(get(), LoadEditionUseCase(get())) }
    single {
        val flags = get<GetFlagUseCase>()
        RunDownloadReconcileWorkerUseCase {
            try {
                if (flags.isEnabled(FlagParam(RemoteConfigKey.DOWNLOADS_RECONCILE_ENABLED))) {
                    val request = OneTimeWorkRequest.Builder(DownloadReconcileWorker::class.java)
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .build()
                    WorkManager.getInstance(application).enqueueUniqueWork(DOWNLOAD_RECONCILE_WORK, ExistingWorkPolicy.KEEP, request)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to request download reconcile")
            }
        }
    }
    // The start's full prefetch, as the decompiled app.background.BackgroundWorkLambda's kind 12
    // enqueues it: unless a run is still pending, home, podcast shows and the featured podcast
    // side by side, then the article details of the home's first ten and of the rest, then the
    // shows' episodes (one chain, KEEP); then up to five seconds' wait while the home, the shows
    // or the first article details still run (app.dispatch12.TaggedHandler.awaitPrefetchWorkers).
    // A failure is logged.
    single { ContentPlatformPrefs(get(), get()) }
    single { CheckIsCacheValidUseCase(get(), get()) }
    single { PodcastEpisodesRefresher(get(), EpisodeDao(get<AppDatabase>())) }
    single {
        RunFullPrefetchUseCase {
            // The remote config first, which the start's checks read (a failed fetch leaves the
            // values it had).
            get<RemoteConfigService>().refresh(false)
            try {
                val workManager = WorkManager.getInstance(application)
                val state = withContext(Dispatchers.IO) { workManager.getWorkInfosForUniqueWork(FULL_PREFETCH_WORK).get() }.firstOrNull()?.state
                if (state != WorkInfo.State.ENQUEUED && state != WorkInfo.State.RUNNING && state != WorkInfo.State.BLOCKED) {
                    Timber.d("Prefetch: Executing worker...")
                    fun request(worker: Class<out ListenableWorker>, tag: String, input: Data? = null, expedited: Boolean = true) =
                        OneTimeWorkRequest.Builder(worker).apply {
                            if (expedited) setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            if (input != null) setInputData(input)
                        }.addTag(tag).build()
                    workManager.beginUniqueWork(
                        FULL_PREFETCH_WORK, ExistingWorkPolicy.KEEP,
                        listOf(
                            request(HomePrefetchWorker::class.java, HOME_PREFETCH_TAG),
                            request(PodcastShowsPrefetchWorker::class.java, PODCAST_SHOWS_PREFETCH_TAG, expedited = false),
                            request(PodcastFeaturedPrefetchWorker::class.java, "podcast-featured-prefetch-worker", expedited = false),
                        ),
                    )
                        .then(request(ArticleDetailPrefetchWorker::class.java, P1_PREFETCH_TAG, prefetchRanges(0, 10)))
                        .then(request(ArticleDetailPrefetchWorker::class.java, "p2-prefetch-worker", prefetchRanges(2, -1)))
                        .then(request(PodcastListEpisodesPrefetchWorker::class.java, "podcast-list-episodes-prefetch-worker", expedited = false))
                        .enqueue()
                    var waited = 0
                    delay(1000L)
                    while (true) {
                        waited += 1000
                        if (waited >= 5000) break
                        val running = withContext(Dispatchers.IO) {
                            listOf(HOME_PREFETCH_TAG, PODCAST_SHOWS_PREFETCH_TAG, P1_PREFETCH_TAG).any { tag ->
                                workManager.getWorkInfosByTag(tag).get().any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.BLOCKED }
                            }
                        }
                        if (!running) break
                        delay(1000L)
                    }
                } else {
                    Timber.d("Prefetch: worker still running")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}

/** The sync worker named [workerClassName], made with the graph's objects; null for any other name. */
internal fun ViewModelGraph.syncWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
    when (workerClassName) {
        ArticleCacheCleanupWorker::class.java.name -> ArticleCacheCleanupWorker(
            appContext, workerParameters,
            ArticleCacheCleanupUseCase(get(), get(), UseCaseHost(Dispatchers.IO, ArticleDao2(get<AppDatabase>()), get()), get()),
        )
        // The manager that the application fills with the modules' sync tasks.
        OfflineDataSyncWorker::class.java.name -> OfflineDataSyncWorker(appContext, workerParameters, get<OfflineSyncManager>(), get())
        // The offline request queue's sender goes to each request's own address and takes its
        // body as text.
        OfflineNetworkWorker::class.java.name -> OfflineNetworkWorker(
            appContext, workerParameters, SyncRepository(get<AppDatabase>(), get()),
            OfflineRequestHandlerImpl(
                get<Retrofit>().newBuilder().apply { converterFactories().add(0, ScalarsConverterFactory.create()) }.build().create(OfflineNetworkService::class.java),
                Json,
            ),
            RetryConfig(OFFLINE_REQUEST_MAX_RETRIES),
        )
        // The downloaded editions' new assets go to the download queue.
        DownloadReconcileWorker::class.java.name -> DownloadReconcileWorker(
            appContext, workerParameters,
            EditionAssetExtractor(get(), get()), get(), FileDownloadComparator(get(), Dispatchers.Default), get(), get(),
        )
        // The start's prefetch (the decompiled work/AppWorkerFactory.java's cases 1, 2, 3, 6 and 12); the
        // article details also for the topic page.
        HomePrefetchWorker::class.java.name -> HomePrefetchWorker(
            appContext, workerParameters, PrefetchHomeUseCase(get(), get(), get()), GetHomeTypeUseCase(), get(), AppStartupRecorders(),
        )
        PodcastShowsPrefetchWorker::class.java.name -> PodcastShowsPrefetchWorker(
            appContext, workerParameters, Dispatchers.IO, PrefetchPodcastShowsUseCase(get(), get(), get()), get(), get(), AppStartupRecorders(),
        )
        PodcastFeaturedPrefetchWorker::class.java.name -> PodcastFeaturedPrefetchWorker(Dispatchers.IO, appContext, workerParameters, get<PodcastSyncer>())
        ArticleDetailPrefetchWorker::class.java.name -> ArticleDetailPrefetchWorker(appContext, workerParameters, PrefetchArticleDataUseCase(get()))
        PodcastListEpisodesPrefetchWorker::class.java.name -> PodcastListEpisodesPrefetchWorker(
            Dispatchers.IO, appContext, workerParameters, PrefetchPodcastEpisodesUseCase(get(), get(), get(), get()),
        )
        // The browse editions' prefetch, which the weekly view model asks for (case 7).
        BrowseEditionPrefetchWorker::class.java.name -> BrowseEditionPrefetchWorker(
            appContext, workerParameters, PrefetchBrowseEditionUseCase(get(), WeeklyEditionsDependencies(get()), get()),
        )
        // The latest weekly edition's prefetch, or a given edition's (another version's worker,
        // which neither decompiled factory makes; the built weekly view model loads the latest
        // edition itself).
        EditionPrefetchWorker::class.java.name -> EditionPrefetchWorker(appContext, workerParameters, get(), PrefetchSpecificWeeklyEditionUseCase(get()))
        // The topic page's topic prefetch (case 4): the topic's first page, kept in the app database.
        TopicPrefetchWorker::class.java.name -> TopicPrefetchStore(get(), get<AppDatabase>()).let { store ->
            TopicPrefetchWorker(appContext, workerParameters, TopicPrefetcher(CalveRaUseCase(get(), 1), store, store))
        }
        else -> null
    }

/**
 * The article prefetch's window on the home's and the topic's lists (the decompiled
 * app.prefetch.params.PrefetchInput of two PrefetchRanges): from [start] up to [end], -1 for none.
 */
private fun prefetchRanges(start: Int, end: Int): Data = Data.Builder()
    .putInt("param-home-start-index", start).putInt("param-home-end-index", end)
    .putInt("param-topic-start-index", start).putInt("param-topic-end-index", end)
    .build()

private const val FULL_PREFETCH_WORK = "FullPrefetchWorker"
private const val HOME_PREFETCH_TAG = "home-prefetch-collection-worker"
private const val PODCAST_SHOWS_PREFETCH_TAG = "podcast-shows-prefetch-worker"
private const val P1_PREFETCH_TAG = "p1-prefetch-worker"

/** A guess: the first commit's value stands nowhere (its other workers retry three times). */
private const val OFFLINE_REQUEST_MAX_RETRIES = 3

private const val ARTICLE_CACHE_CLEANUP_WORK = "article-cache-cleanup-worker"

/** A guess: the first commit's name for this run stands nowhere (its runs for updated articles are download-reconcile-articles-worker). */
private const val DOWNLOAD_RECONCILE_WORK = "download-reconcile-worker"
