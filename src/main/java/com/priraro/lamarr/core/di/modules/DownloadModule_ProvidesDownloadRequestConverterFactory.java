/*
 * Produces a DownloadRequestConverter by taking a DownloadUrlUtil from its provider and passing it
 * to DownloadModule.providesDownloadRequestConverter. Each get() call builds a new result through
 * the module, and the static helper gives the same path to callers that already hold a
 * DownloadUrlUtil.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.commons.DownloadUrlUtil;
import com.priraro.lamarr.core.converters.DownloadRequestConverter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadRequestConverterFactory implements Provider<DownloadRequestConverter> {
  private final DownloadModule module;

  private final Provider<DownloadUrlUtil> downloadUrlUtilProvider;

  public DownloadModule_ProvidesDownloadRequestConverterFactory(DownloadModule module,
      Provider<DownloadUrlUtil> downloadUrlUtilProvider) {
    this.module = module;
    this.downloadUrlUtilProvider = downloadUrlUtilProvider;
  }

  @Override
  public DownloadRequestConverter get() {
    return providesDownloadRequestConverter(module, downloadUrlUtilProvider.get());
  }

  public static DownloadModule_ProvidesDownloadRequestConverterFactory create(
      DownloadModule module, Provider<DownloadUrlUtil> downloadUrlUtilProvider) {
    return new DownloadModule_ProvidesDownloadRequestConverterFactory(module, downloadUrlUtilProvider);
  }

  public static DownloadRequestConverter providesDownloadRequestConverter(DownloadModule instance,
      DownloadUrlUtil downloadUrlUtil) {
    // A null return from the module method is turned into a NullPointerException here, so callers
    // of get() can rely on a non-null converter.
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadRequestConverter(downloadUrlUtil));
  }
}
