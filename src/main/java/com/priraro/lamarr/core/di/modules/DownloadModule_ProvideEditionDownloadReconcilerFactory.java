/*
 * Builds the EditionDownloadReconciler through DownloadModule.provideEditionDownloadReconciler
 * from four collaborators: a DownloadRequestCacheManager, a ContentRepository, a FileDownloader
 * and a RemoteConfigurationService. All four are held as providers and resolved only inside get(),
 * in that fixed order, so creating the factory triggers none of them. Each get() resolves them
 * again and calls the module anew, so reuse of one reconciler has to be arranged by the caller.
 * The static provideEditionDownloadReconciler accepts already-resolved values for callers that
 * hold them.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager;
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;
import com.priraro.lamarr.core.repositories.ContentRepository;
import com.priraro.lamarr.features.filedownloader.FileDownloader;
import com.priraro.lamarr.features.zipdownloader.EditionDownloadReconciler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DownloadModule_ProvideEditionDownloadReconcilerFactory implements Provider<EditionDownloadReconciler> {
  private final DownloadModule module;

  // Each collaborator has its own type, so the compiler checks the argument order, unlike
  // factories that take two providers of the same type.
  private final Provider<DownloadRequestCacheManager> downloadRequestCacheManagerProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<FileDownloader> fileDownloaderProvider;

  private final Provider<RemoteConfigurationService> remoteConfigurationServiceProvider;

  public DownloadModule_ProvideEditionDownloadReconcilerFactory(DownloadModule module,
      Provider<DownloadRequestCacheManager> downloadRequestCacheManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider) {
    this.module = module;
    this.downloadRequestCacheManagerProvider = downloadRequestCacheManagerProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.fileDownloaderProvider = fileDownloaderProvider;
    this.remoteConfigurationServiceProvider = remoteConfigurationServiceProvider;
  }

  @Override
  public EditionDownloadReconciler get() {
    // Arguments are resolved left to right. If resolving one provider throws, the later ones are
    // not resolved and no reconciler is created.
    return provideEditionDownloadReconciler(module, downloadRequestCacheManagerProvider.get(), contentRepositoryProvider.get(), fileDownloaderProvider.get(), remoteConfigurationServiceProvider.get());
  }

  public static DownloadModule_ProvideEditionDownloadReconcilerFactory create(
      DownloadModule module,
      Provider<DownloadRequestCacheManager> downloadRequestCacheManagerProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<FileDownloader> fileDownloaderProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider) {
    return new DownloadModule_ProvideEditionDownloadReconcilerFactory(module, downloadRequestCacheManagerProvider, contentRepositoryProvider, fileDownloaderProvider, remoteConfigurationServiceProvider);
  }

  public static EditionDownloadReconciler provideEditionDownloadReconciler(DownloadModule instance,
      DownloadRequestCacheManager downloadRequestCacheManager,
      ContentRepository contentRepository, FileDownloader fileDownloader,
      RemoteConfigurationService remoteConfigurationService) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEditionDownloadReconciler(downloadRequestCacheManager, contentRepository, fileDownloader, remoteConfigurationService));
  }
}
