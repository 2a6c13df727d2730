/*
 * Builds an EditionZipDownloader from ten dependencies. Some of them, such as FileDownloader,
 * EditionZipDownloadLimit and DownloadRequestConverter, are types that sibling factories in this
 * package also produce. get() takes a value from each of the ten providers and passes them to
 * DownloadModule.providesEditionZipDownloader, while the constructor and create only store
 * references. No instance is kept, so each get() call runs the module method again, and any
 * sharing of the downloader or its parts is decided by the providers handed in. The static helper
 * lets callers that already hold the ten values take the same non-null-checked path.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.priraro.lamarr.analytics.AnalyticsRepository;
import com.priraro.lamarr.analytics.performance.PerformanceRepository;
import com.priraro.lamarr.core.converters.DownloadRequestConverter;
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager;
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;
import com.priraro.lamarr.core.repositories.ContentRepository;
import com.priraro.lamarr.editionbackgrounddownload.FileUnzipper;
import com.priraro.lamarr.features.filedownloader.FileDownloader;
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloadLimit;
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesEditionZipDownloaderFactory implements Provider<EditionZipDownloader> {
  private final DownloadModule module;

  /**
   * Context is the first dependency in every signature here, and it is resolved before any of the
   * download-related providers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<FileUnzipper> fileUnzipperProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<PerformanceRepository> performanceRepositoryProvider;

  private final Provider<DownloadRequestCacheManager> cacheManagerProvider;

  /**
   * Provider of the limit object. It is resolved on each get() together with the rest, so this
   * factory never holds a limit between calls.
   */
  private final Provider<EditionZipDownloadLimit> editionZipDownloadLimitProvider;

  private final Provider<RemoteConfigurationService> remoteConfigurationServiceProvider;

  private final Provider<DownloadRequestConverter> downloadRequestConverterProvider;

  /**
   * Stores the eleven references without calling or null-checking any of them. A provider that
   * cannot yet produce its value only fails once get() is called.
   */
  public DownloadModule_ProvidesEditionZipDownloaderFactory(DownloadModule module,
      Provider<Context> contextProvider, Provider<FileDownloader> fileDownloaderProvider,
      Provider<FileUnzipper> fileUnzipperProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider,
      Provider<DownloadRequestCacheManager> cacheManagerProvider,
      Provider<EditionZipDownloadLimit> editionZipDownloadLimitProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider,
      Provider<DownloadRequestConverter> downloadRequestConverterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.fileUnzipperProvider = fileUnzipperProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.performanceRepositoryProvider = performanceRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.editionZipDownloadLimitProvider = editionZipDownloadLimitProvider;
    this.remoteConfigurationServiceProvider = remoteConfigurationServiceProvider;
    this.downloadRequestConverterProvider = downloadRequestConverterProvider;
  }

  @Override
  public EditionZipDownloader get() {
    // Java evaluates these arguments left to right, so the Context is requested first and the
    // DownloadRequestConverter last. A provider that throws stops the remaining ones, and the
    // module method is never invoked.
    return providesEditionZipDownloader(module, contextProvider.get(), fileDownloaderProvider.get(), fileUnzipperProvider.get(), contentRepositoryProvider.get(), analyticsRepositoryProvider.get(), performanceRepositoryProvider.get(), cacheManagerProvider.get(), editionZipDownloadLimitProvider.get(), remoteConfigurationServiceProvider.get(), downloadRequestConverterProvider.get());
  }

  /**
   * Returns a new factory on each call, so two calls give separate factories that share only the
   * providers passed in.
   */
  public static DownloadModule_ProvidesEditionZipDownloaderFactory create(DownloadModule module,
      Provider<Context> contextProvider, Provider<FileDownloader> fileDownloaderProvider,
      Provider<FileUnzipper> fileUnzipperProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider,
      Provider<DownloadRequestCacheManager> cacheManagerProvider,
      Provider<EditionZipDownloadLimit> editionZipDownloadLimitProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider,
      Provider<DownloadRequestConverter> downloadRequestConverterProvider) {
    return new DownloadModule_ProvidesEditionZipDownloaderFactory(module, contextProvider, fileDownloaderProvider, fileUnzipperProvider, contentRepositoryProvider, analyticsRepositoryProvider, performanceRepositoryProvider, cacheManagerProvider, editionZipDownloadLimitProvider, remoteConfigurationServiceProvider, downloadRequestConverterProvider);
  }

  public static EditionZipDownloader providesEditionZipDownloader(DownloadModule instance,
      Context context, FileDownloader fileDownloader, FileUnzipper fileUnzipper,
      ContentRepository contentRepository, AnalyticsRepository analyticsRepository,
      PerformanceRepository performanceRepository, DownloadRequestCacheManager cacheManager,
      EditionZipDownloadLimit editionZipDownloadLimit,
      RemoteConfigurationService remoteConfigurationService,
      DownloadRequestConverter downloadRequestConverter) {
    // The module's result is returned as is when it is non-null. A null result becomes a
    // NullPointerException, so callers of get() never see a null EditionZipDownloader.
    return Preconditions.checkNotNullFromProvides(instance.providesEditionZipDownloader(context, fileDownloader, fileUnzipper, contentRepository, analyticsRepository, performanceRepository, cacheManager, editionZipDownloadLimit, remoteConfigurationService, downloadRequestConverter));
  }
}
