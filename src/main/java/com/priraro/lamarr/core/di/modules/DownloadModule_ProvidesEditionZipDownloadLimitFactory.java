/*
 * Supplies an EditionZipDownloadLimit by taking an AnalyticsRepository and a
 * DownloadRequestCacheManager from their providers and passing both to
 * DownloadModule.providesEditionZipDownloadLimit. The factory stores only the module and the two
 * providers, and it calls the module again on every get(). The edition zip downloader factory in
 * this package takes a Provider of this same type as one of its inputs.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.analytics.AnalyticsRepository;
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager;
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloadLimit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesEditionZipDownloadLimitFactory implements Provider<EditionZipDownloadLimit> {
  private final DownloadModule module;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<DownloadRequestCacheManager> cacheManagerProvider;

  public DownloadModule_ProvidesEditionZipDownloadLimitFactory(DownloadModule module,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<DownloadRequestCacheManager> cacheManagerProvider) {
    this.module = module;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public EditionZipDownloadLimit get() {
    // The analytics repository is resolved before the cache manager. If it throws, the cache
    // manager provider is not asked.
    return providesEditionZipDownloadLimit(module, analyticsRepositoryProvider.get(), cacheManagerProvider.get());
  }

  public static DownloadModule_ProvidesEditionZipDownloadLimitFactory create(
      DownloadModule module,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<DownloadRequestCacheManager> cacheManagerProvider) {
    return new DownloadModule_ProvidesEditionZipDownloadLimitFactory(module, analyticsRepositoryProvider, cacheManagerProvider);
  }

  public static EditionZipDownloadLimit providesEditionZipDownloadLimit(DownloadModule instance,
      AnalyticsRepository analyticsRepository, DownloadRequestCacheManager cacheManager) {
    // A null return from the module method raises NullPointerException here rather than handing a
    // null limit to the caller of get().
    return Preconditions.checkNotNullFromProvides(instance.providesEditionZipDownloadLimit(analyticsRepository, cacheManager));
  }
}
