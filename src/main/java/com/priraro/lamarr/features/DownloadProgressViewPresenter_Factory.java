/*
 * Creates DownloadProgressViewPresenter objects from a provider of EditionZipDownloader. Each
 * get() resolves the downloader and builds a new presenter; the class does no caching of its own.
 */
package com.priraro.lamarr.features;

import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader;

import javax.inject.Provider;

public final class DownloadProgressViewPresenter_Factory implements Provider {
  private final Provider<EditionZipDownloader> editionZipDownloaderProvider;

  public DownloadProgressViewPresenter_Factory(
      Provider<EditionZipDownloader> editionZipDownloaderProvider) {
    this.editionZipDownloaderProvider = editionZipDownloaderProvider;
  }

  @Override
  public DownloadProgressViewPresenter get() {
    // A fresh presenter on every call; any sharing comes from a caching wrapper such as
    // DoubleCheck placed around this factory.
    return newInstance(editionZipDownloaderProvider.get());
  }

  public static DownloadProgressViewPresenter_Factory create(
      Provider<EditionZipDownloader> editionZipDownloaderProvider) {
    return new DownloadProgressViewPresenter_Factory(editionZipDownloaderProvider);
  }

  public static DownloadProgressViewPresenter newInstance(
      EditionZipDownloader editionZipDownloader) {
    return new DownloadProgressViewPresenter(editionZipDownloader);
  }
}
