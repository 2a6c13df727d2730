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
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.stream.OfflineSyncManager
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
    // The prefetch workers are not in the build yet: this does nothing until they are.
    single { RunFullPrefetchUseCase {} }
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
        else -> null
    }

/** A guess: the first commit's value stands nowhere (its other workers retry three times). */
private const val OFFLINE_REQUEST_MAX_RETRIES = 3

private const val ARTICLE_CACHE_CLEANUP_WORK = "article-cache-cleanup-worker"

/** A guess: the first commit's name for this run stands nowhere (its runs for updated articles are download-reconcile-articles-worker). */
private const val DOWNLOAD_RECONCILE_WORK = "download-reconcile-worker"
