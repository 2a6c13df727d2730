/*
 * Assembles the download pipeline. System services (DownloadManager, WorkManager) and helpers
 * (DownloadUrlUtil, its request converter, the unzipper and the MMKV status provider) come first.
 * FileDownloaderImpl sits on top of them, and the article, edition zip and podcast downloaders
 * plus EditionDownloadReconciler each take a FileDownloader. The article, edition and limit code
 * share the DownloadRequestCacheManager type, while podcasts use PodcastDownloadCacheManager;
 * DownloadV3Migration receives both the MMKV PersistableListWrapper and that cache manager.
 */
package com.priraro.lamarr.core.di.modules

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager
import com.priraro.lamarr.analytics.AnalyticsRepository
import com.priraro.lamarr.analytics.performance.PerformanceRepository
import com.priraro.lamarr.core.commons.DownloadUrlUtil
import com.priraro.lamarr.core.commons.DownloadUrlUtilImpl
import com.priraro.lamarr.core.converters.DownloadRequestConverter
import com.priraro.lamarr.core.converters.DownloadRequestConverterImpl
import com.priraro.lamarr.core.database.migrations.DownloadV3Migration
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager
import com.priraro.lamarr.core.downloads.PodcastDownloadCacheManager
import com.priraro.lamarr.core.preferences.PreferenceManager
import com.priraro.lamarr.core.preferences.mmkv.MMKVDownloadStatusProvider
import com.priraro.lamarr.core.preferences.mmkv.MMKVDownloadStatusProviderImpl
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.core.repositories.ContentRepository
import com.priraro.lamarr.editionbackgrounddownload.AndroidFileUnzipper
import com.priraro.lamarr.editionbackgrounddownload.FileUnzipper
import com.priraro.lamarr.features.articledownloader.ArticleDownloader
import com.priraro.lamarr.features.articledownloader.ArticleDownloaderImpl
import com.priraro.lamarr.features.filedownloader.FileDownloader
import com.priraro.lamarr.features.filedownloader.FileDownloaderImpl
import com.priraro.lamarr.features.podcastdownloader.PodcastDownloader
import com.priraro.lamarr.features.podcastdownloader.PodcastDownloaderImpl
import com.priraro.lamarr.features.zipdownloader.DownloadLimitConfig
import com.priraro.lamarr.features.zipdownloader.EditionDownloadReconciler
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloadLimit
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloadLimitImpl
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloaderImpl
import com.priraro.lamarr.filedownloader.PersistableListWrapper

class DownloadModule {
    /**
     * The cast is to the non-null type, so a null service lookup throws here rather than reaching
     * FileDownloaderImpl.
     */
    fun providesDownloadManager(context: Context): DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * AndroidFileUnzipper is built on the Context; only the edition zip downloader receives it.
     */
    fun providesUnzipper(context: Context): FileUnzipper {
        return AndroidFileUnzipper(context)
    }

    /**
     * Returns the process-wide WorkManager singleton, which both the article and the podcast
     * downloaders receive.
     */
    fun providesWorkManager(context: Context): WorkManager = WorkManager.getInstance(context)

    /**
     * Needs a DownloadUrlUtil, so providesDownloadUrlUtil must be resolved first.
     */
    fun providesDownloadRequestConverter(downloadUrlUtil: DownloadUrlUtil): DownloadRequestConverter =
        DownloadRequestConverterImpl(downloadUrlUtil)

    /**
     * The converter, the cache managers and the downloaders all take this Context-based helper.
     */
    fun providesDownloadUrlUtil(context: Context): DownloadUrlUtil =
        DownloadUrlUtilImpl(context)

    /**
     * Takes both the MMKV-backed PersistableListWrapper and the DownloadRequestCacheManager and
     * passes all seven arguments in parameter order; AppModule feeds the result into
     * AppInitialisationService.
     */
    fun providesDownloadV3Migration(
        wrapper: PersistableListWrapper,
        downloadRequestCacheManager: DownloadRequestCacheManager,
        downloadRequestConverter: DownloadRequestConverter,
        sharedPreferences: SharedPreferences,
        remoteConfigurationService: RemoteConfigurationService,
        downloadStatusProvider: MMKVDownloadStatusProvider,
        performanceRepository: PerformanceRepository
    ): DownloadV3Migration = DownloadV3Migration(
        wrapper,
        downloadRequestCacheManager,
        downloadRequestConverter,
        sharedPreferences,
        remoteConfigurationService,
        downloadStatusProvider,
        performanceRepository
    )

    /**
     * Combines the cache manager, content repository, file downloader and remote config, passing
     * them in parameter order.
     */
    fun provideEditionDownloadReconciler(
        downloadRequestCacheManager: DownloadRequestCacheManager,
        contentRepository: ContentRepository,
        fileDownloader: FileDownloader,
        remoteConfigurationService: RemoteConfigurationService,
    ): EditionDownloadReconciler = EditionDownloadReconciler(downloadRequestCacheManager, contentRepository, fileDownloader, remoteConfigurationService)

    //region Edition Downloader
    fun providesFileDownloader(
        context: Context,
        downloadUrlUtil: DownloadUrlUtil,
        downloadManager: DownloadManager,
        cacheManager: DownloadRequestCacheManager,
        remoteConfigurationService: RemoteConfigurationService
    ): FileDownloader = FileDownloaderImpl(
        context,
        downloadUrlUtil,
        downloadManager,
        cacheManager,
        remoteConfigurationService
    )

    /**
     * Its eight dependencies match the podcast downloader's one for one, except that this takes
     * DownloadRequestCacheManager where podcasts take PodcastDownloadCacheManager.
     */
    fun providesArticleDownloader(
        fileDownloader: FileDownloader,
        contentRepository: ContentRepository,
        analyticsRepository: AnalyticsRepository,
        performanceRepository: PerformanceRepository,
        cacheManager: DownloadRequestCacheManager,
        workManager: WorkManager,
        downloadUrlUtil: DownloadUrlUtil,
        remoteConfigurationService: RemoteConfigurationService
    ): ArticleDownloader = ArticleDownloaderImpl(
        fileDownloader,
        contentRepository,
        analyticsRepository,
        performanceRepository,
        cacheManager,
        workManager,
        downloadUrlUtil,
        remoteConfigurationService
    )

    /**
     * Wraps the PreferenceManager; the resulting provider is also an input to
     * DownloadRequestCacheManagerImpl and DownloadV3Migration.
     */
    fun providesMmkvDownloadStatusProvider(preferenceManager: PreferenceManager): MMKVDownloadStatusProvider {
        return MMKVDownloadStatusProviderImpl(preferenceManager)
    }

    /**
     * The limit config is built here from the literal 8 rather than read from
     * RemoteConfigurationService, so changing it takes a code change; the analytics repository and
     * the cache manager type are shared with the edition zip downloader.
     */
    fun providesEditionZipDownloadLimit(
        analyticsRepository: AnalyticsRepository,
        cacheManager: DownloadRequestCacheManager
    ): EditionZipDownloadLimit {
        return EditionZipDownloadLimitImpl(
            DownloadLimitConfig(8),
            analyticsRepository,
            cacheManager
        )
    }

    /**
     * Takes the limit built above plus the unzipper and the request converter, which no other
     * downloader here receives; the ten arguments pass through in parameter order.
     */
    fun providesEditionZipDownloader(
        context: Context,
        fileDownloader: FileDownloader,
        fileUnzipper: FileUnzipper,
        contentRepository: ContentRepository,
        analyticsRepository: AnalyticsRepository,
        performanceRepository: PerformanceRepository,
        cacheManager: DownloadRequestCacheManager,
        editionZipDownloadLimit: EditionZipDownloadLimit,
        remoteConfigurationService: RemoteConfigurationService,
        downloadRequestConverter: DownloadRequestConverter
    ): EditionZipDownloader = EditionZipDownloaderImpl(
        context,
        fileDownloader,
        fileUnzipper,
        contentRepository,
        analyticsRepository,
        performanceRepository,
        cacheManager,
        editionZipDownloadLimit,
        remoteConfigurationService,
        downloadRequestConverter
    )
    //endregion

    //region Podcast Downloader
    fun providesPodcastDownloader(
        fileDownloader: FileDownloader,
        contentRepository: ContentRepository,
        analyticsRepository: AnalyticsRepository,
        performanceRepository: PerformanceRepository,
        cacheManager: PodcastDownloadCacheManager,
        workManager: WorkManager,
        downloadUrlUtil: DownloadUrlUtil,
        remoteConfigurationService: RemoteConfigurationService
    ): PodcastDownloader = PodcastDownloaderImpl(
        fileDownloader,
        contentRepository,
        analyticsRepository,
        performanceRepository,
        cacheManager,
        workManager,
        downloadUrlUtil,
        remoteConfigurationService
    )
    //endregion

}
