/*
 * Builds an ArticleDownloader on demand by taking eight dependencies from their providers and
 * passing them to DownloadModule.providesArticleDownloader. The constructor and create only store
 * the module and the providers, and no dependency is touched until get() runs. Each get() call
 * asks every provider again and calls the module method again, so this class keeps no
 * ArticleDownloader between calls. The static providesArticleDownloader lets a caller that already
 * holds the eight values reach the same module method, with the same non-null check, without going
 * through providers.
 */
package com.priraro.lamarr.core.di.modules;

import androidx.work.WorkManager;

import com.priraro.lamarr.analytics.AnalyticsRepository;
import com.priraro.lamarr.analytics.performance.PerformanceRepository;
import com.priraro.lamarr.core.commons.DownloadUrlUtil;
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager;
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;
import com.priraro.lamarr.core.repositories.ContentRepository;
import com.priraro.lamarr.features.articledownloader.ArticleDownloader;
import com.priraro.lamarr.features.filedownloader.FileDownloader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesArticleDownloaderFactory implements Provider<ArticleDownloader> {
  /**
   * The module whose providesArticleDownloader method does the real construction. It is stored
   * without a check, so a null module only fails later, inside the static helper, when get() is
   * first called.
   */
  private final DownloadModule module;

  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<PerformanceRepository> performanceRepositoryProvider;

  private final Provider<DownloadRequestCacheManager> cacheManagerProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<DownloadUrlUtil> downloadUrlUtilProvider;

  private final Provider<RemoteConfigurationService> remoteConfigurationServiceProvider;

  /**
   * Stores references only. None of the providers is called here, which lets the factory be built
   * before its dependencies can be produced, and no argument is checked for null.
   */
  public DownloadModule_ProvidesArticleDownloaderFactory(DownloadModule module,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider,
      Provider<DownloadRequestCacheManager> cacheManagerProvider,
      Provider<WorkManager> workManagerProvider, Provider<DownloadUrlUtil> downloadUrlUtilProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider) {
    this.module = module;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.performanceRepositoryProvider = performanceRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.workManagerProvider = workManagerProvider;
    this.downloadUrlUtilProvider = downloadUrlUtilProvider;
    this.remoteConfigurationServiceProvider = remoteConfigurationServiceProvider;
  }

  @Override
  public ArticleDownloader get() {
    // Java evaluates these arguments left to right, so the file downloader provider is asked first
    // and the remote configuration provider last. If any provider throws, the later ones are never
    // asked and the module method is not reached.
    return providesArticleDownloader(module, fileDownloaderProvider.get(), contentRepositoryProvider.get(), analyticsRepositoryProvider.get(), performanceRepositoryProvider.get(), cacheManagerProvider.get(), workManagerProvider.get(), downloadUrlUtilProvider.get(), remoteConfigurationServiceProvider.get());
  }

  /**
   * Adds nothing beyond the constructor. Each call returns a new factory, so two calls give two
   * separate factories that share only the providers passed in.
   */
  public static DownloadModule_ProvidesArticleDownloaderFactory create(DownloadModule module,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider,
      Provider<DownloadRequestCacheManager> cacheManagerProvider,
      Provider<WorkManager> workManagerProvider, Provider<DownloadUrlUtil> downloadUrlUtilProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider) {
    return new DownloadModule_ProvidesArticleDownloaderFactory(module, fileDownloaderProvider, contentRepositoryProvider, analyticsRepositoryProvider, performanceRepositoryProvider, cacheManagerProvider, workManagerProvider, downloadUrlUtilProvider, remoteConfigurationServiceProvider);
  }

  /**
   * Entry point for callers that already hold resolved values. It calls the module method directly
   * with them, in the same order get() uses.
   */
  public static ArticleDownloader providesArticleDownloader(DownloadModule instance,
      FileDownloader fileDownloader, ContentRepository contentRepository,
      AnalyticsRepository analyticsRepository, PerformanceRepository performanceRepository,
      DownloadRequestCacheManager cacheManager, WorkManager workManager,
      DownloadUrlUtil downloadUrlUtil,
      RemoteConfigurationService remoteConfigurationService) {
    // checkNotNullFromProvides passes a non-null result through unchanged and throws
    // NullPointerException when the module method returns null, so get() never hands out a null
    // ArticleDownloader.
    return Preconditions.checkNotNullFromProvides(instance.providesArticleDownloader(fileDownloader, contentRepository, analyticsRepository, performanceRepository, cacheManager, workManager, downloadUrlUtil, remoteConfigurationService));
  }
}
