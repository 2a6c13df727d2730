/*
 * Supplies a PodcastDownloader on demand by gathering eight dependencies from their own providers
 * and handing them, together with a DownloadModule instance, to that module's
 * providesPodcastDownloader method. Construction only stores the module and the providers, and
 * nothing is resolved until get() runs. Each get() call pulls a value from every provider and
 * delegates to the static providesPodcastDownloader, which rejects a null result. This class keeps
 * no downloader of its own between calls.
 */
package com.priraro.lamarr.core.di.modules;

import androidx.work.WorkManager;

import com.priraro.lamarr.analytics.AnalyticsRepository;
import com.priraro.lamarr.analytics.performance.PerformanceRepository;
import com.priraro.lamarr.core.commons.DownloadUrlUtil;
import com.priraro.lamarr.core.downloads.PodcastDownloadCacheManager;
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;
import com.priraro.lamarr.core.repositories.ContentRepository;
import com.priraro.lamarr.features.filedownloader.FileDownloader;
import com.priraro.lamarr.features.podcastdownloader.PodcastDownloader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesPodcastDownloaderFactory implements Provider {
  /**
   * The module whose providesPodcastDownloader method builds the downloader; it is held rather
   * than created, so every get() call reuses this same module object.
   */
  private final DownloadModule module;

  /**
   * Each Provider field is asked for its value only inside get(), once per call, so the scoping of
   * each provider decides whether the downloader receives shared or new instances.
   */
  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<PerformanceRepository> performanceRepositoryProvider;

  private final Provider<PodcastDownloadCacheManager> cacheManagerProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<DownloadUrlUtil> downloadUrlUtilProvider;

  private final Provider<RemoteConfigurationService> remoteConfigurationServiceProvider;

  /**
   * Stores its arguments without checking them, so a null module or provider surfaces only later,
   * when get() dereferences it.
   */
  public DownloadModule_ProvidesPodcastDownloaderFactory(DownloadModule module,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider,
      Provider<PodcastDownloadCacheManager> cacheManagerProvider,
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
  public PodcastDownloader get() {
    // Arguments are fetched left to right in the order of the module method's parameters, so a
    // provider that throws stops the call before any later provider is asked.
    return providesPodcastDownloader(module, fileDownloaderProvider.get(), contentRepositoryProvider.get(), analyticsRepositoryProvider.get(), performanceRepositoryProvider.get(), cacheManagerProvider.get(), workManagerProvider.get(), downloadUrlUtilProvider.get(), remoteConfigurationServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameters and behaviour.
   */
  public static DownloadModule_ProvidesPodcastDownloaderFactory create(DownloadModule module,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider,
      Provider<PodcastDownloadCacheManager> cacheManagerProvider,
      Provider<WorkManager> workManagerProvider, Provider<DownloadUrlUtil> downloadUrlUtilProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider) {
    return new DownloadModule_ProvidesPodcastDownloaderFactory(module, fileDownloaderProvider, contentRepositoryProvider, analyticsRepositoryProvider, performanceRepositoryProvider, cacheManagerProvider, workManagerProvider, downloadUrlUtilProvider, remoteConfigurationServiceProvider);
  }

  /**
   * Usable directly when the caller already holds all eight values, bypassing the providers
   * entirely.
   */
  public static PodcastDownloader providesPodcastDownloader(DownloadModule instance,
      FileDownloader fileDownloader, ContentRepository contentRepository,
      AnalyticsRepository analyticsRepository, PerformanceRepository performanceRepository,
      PodcastDownloadCacheManager cacheManager, WorkManager workManager,
      DownloadUrlUtil downloadUrlUtil, RemoteConfigurationService remoteConfigurationService) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null,
    // so neither this method nor get() ever hands back a null PodcastDownloader.
    return Preconditions.checkNotNullFromProvides(instance.providesPodcastDownloader(fileDownloader, contentRepository, analyticsRepository, performanceRepository, cacheManager, workManager, downloadUrlUtil, remoteConfigurationService));
  }
}
