/*
 * Supplies an Android DownloadManager by taking a Context from its provider on each get() call and
 * passing it to DownloadModule.providesDownloadManager. Nothing is cached here, and a null return
 * from the module becomes a NullPointerException rather than a null DownloadManager.
 */
package com.priraro.lamarr.core.di.modules;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadManagerFactory implements Provider<DownloadManager> {
  private final DownloadModule module;

  private final Provider<Context> contextProvider;

  public DownloadModule_ProvidesDownloadManagerFactory(DownloadModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadManager get() {
    // The Context is resolved only now, not at construction, so the factory can exist before a
    // Context is available.
    return providesDownloadManager(module, contextProvider.get());
  }

  public static DownloadModule_ProvidesDownloadManagerFactory create(DownloadModule module,
      Provider<Context> contextProvider) {
    return new DownloadModule_ProvidesDownloadManagerFactory(module, contextProvider);
  }

  public static DownloadManager providesDownloadManager(DownloadModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadManager(context));
  }
}
