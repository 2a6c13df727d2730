/*
 * Resolves a Context and hands it to DownloadModule.providesDownloadUrlUtil each time get() is
 * called, then returns the module's result after a non-null check.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.priraro.lamarr.core.commons.DownloadUrlUtil;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadUrlUtilFactory implements Provider<DownloadUrlUtil> {
  private final DownloadModule module;

  private final Provider<Context> contextProvider;

  public DownloadModule_ProvidesDownloadUrlUtilFactory(DownloadModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadUrlUtil get() {
    return providesDownloadUrlUtil(module, contextProvider.get());
  }

  public static DownloadModule_ProvidesDownloadUrlUtilFactory create(DownloadModule module,
      Provider<Context> contextProvider) {
    return new DownloadModule_ProvidesDownloadUrlUtilFactory(module, contextProvider);
  }

  public static DownloadUrlUtil providesDownloadUrlUtil(DownloadModule instance, Context context) {
    // Throws NullPointerException instead of returning null when the module yields no
    // DownloadUrlUtil. The Context itself is passed through without any check here.
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadUrlUtil(context));
  }
}
