/*
 * Supplies a FileDownloader by resolving a Context, a DownloadUrlUtil, an Android DownloadManager,
 * the download request cache manager and remote configuration, then passing them to
 * DownloadModule.providesFileDownloader. Each get() call asks all five providers again and calls
 * the module method again, and nothing is cached in this class.
 */
package com.priraro.lamarr.core.di.modules;

import android.app.DownloadManager;
import android.content.Context;

import com.priraro.lamarr.core.commons.DownloadUrlUtil;
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager;
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;
import com.priraro.lamarr.features.filedownloader.FileDownloader;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesFileDownloaderFactory implements Provider<FileDownloader> {
  private final DownloadModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DownloadUrlUtil> downloadUrlUtilProvider;

  /**
   * Holds a provider of the platform DownloadManager system service type. It is only asked for a
   * value inside get().
   */
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<DownloadRequestCacheManager> downloadRequestCacheManagerProvider;

  private final Provider<RemoteConfigurationService> remoteConfigurationServiceProvider;

  /**
   * Stores references only. A null provider here surfaces as a NullPointerException on the first
   * get() rather than at construction.
   */
  public DownloadModule_ProvidesFileDownloaderFactory(DownloadModule module,
      Provider<Context> contextProvider, Provider<DownloadUrlUtil> downloadUrlUtilProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<DownloadRequestCacheManager> downloadRequestCacheManagerProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloadUrlUtilProvider = downloadUrlUtilProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.downloadRequestCacheManagerProvider = downloadRequestCacheManagerProvider;
    this.remoteConfigurationServiceProvider = remoteConfigurationServiceProvider;
  }

  @Override
  public FileDownloader get() {
    // Arguments are evaluated left to right, Context first and remote configuration last. If any
    // provider throws, the later ones are skipped and no FileDownloader is built.
    return providesFileDownloader(module, contextProvider.get(), downloadUrlUtilProvider.get(), downloadManagerProvider.get(), downloadRequestCacheManagerProvider.get(), remoteConfigurationServiceProvider.get());
  }

  public static DownloadModule_ProvidesFileDownloaderFactory create(DownloadModule module,
      Provider<Context> contextProvider, Provider<DownloadUrlUtil> downloadUrlUtilProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<DownloadRequestCacheManager> downloadRequestCacheManagerProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider) {
    return new DownloadModule_ProvidesFileDownloaderFactory(module, contextProvider, downloadUrlUtilProvider, downloadManagerProvider, downloadRequestCacheManagerProvider, remoteConfigurationServiceProvider);
  }

  public static FileDownloader providesFileDownloader(DownloadModule instance, Context context,
      DownloadUrlUtil downloadUrlUtil, DownloadManager downloadManager,
      DownloadRequestCacheManager downloadRequestCacheManager,
      RemoteConfigurationService remoteConfigurationService) {
    // A null result from the module becomes a NullPointerException here, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesFileDownloader(context, downloadUrlUtil, downloadManager, downloadRequestCacheManager, remoteConfigurationService));
  }
}
