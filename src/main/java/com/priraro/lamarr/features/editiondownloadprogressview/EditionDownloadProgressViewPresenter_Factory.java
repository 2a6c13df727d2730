/*
 * Creates EditionDownloadProgressViewPresenter objects from two providers, one for the zip
 * downloader and one for the download reconciler. get() resolves both and builds a new presenter
 * on every call, with no caching. create() keeps the providers unresolved, and newInstance()
 * builds directly from objects already in hand.
 */
package com.priraro.lamarr.features.editiondownloadprogressview;

import com.priraro.lamarr.features.zipdownloader.EditionDownloadReconciler;
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader;

import javax.inject.Provider;

public final class EditionDownloadProgressViewPresenter_Factory implements Provider {
  private final Provider<EditionZipDownloader> editionZipDownloaderProvider;

  private final Provider<EditionDownloadReconciler> editionDownloadReconcilerProvider;

  public EditionDownloadProgressViewPresenter_Factory(
      Provider<EditionZipDownloader> editionZipDownloaderProvider,
      Provider<EditionDownloadReconciler> editionDownloadReconcilerProvider) {
    this.editionZipDownloaderProvider = editionZipDownloaderProvider;
    this.editionDownloadReconcilerProvider = editionDownloadReconcilerProvider;
  }

  @Override
  public EditionDownloadProgressViewPresenter get() {
    // The downloader is resolved before the reconciler, so a failing downloader lookup stops the
    // call before the reconciler is asked for. Each call produces a separate presenter.
    return newInstance(editionZipDownloaderProvider.get(), editionDownloadReconcilerProvider.get());
  }

  public static EditionDownloadProgressViewPresenter_Factory create(
      Provider<EditionZipDownloader> editionZipDownloaderProvider,
      Provider<EditionDownloadReconciler> editionDownloadReconcilerProvider) {
    return new EditionDownloadProgressViewPresenter_Factory(editionZipDownloaderProvider, editionDownloadReconcilerProvider);
  }

  public static EditionDownloadProgressViewPresenter newInstance(
      EditionZipDownloader editionZipDownloader, EditionDownloadReconciler editionDownloadReconciler) {
    // Argument order must match the presenter constructor: downloader first, then reconciler.
    return new EditionDownloadProgressViewPresenter(editionZipDownloader, editionDownloadReconciler);
  }
}
