/*
 * Supplies a WorkManager: each get() call asks the Context provider for a Context and lets the
 * held DownloadModule's providesWorkManager produce the instance, with no caching in this class.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesWorkManagerFactory implements Provider {
  private final DownloadModule module;

  private final Provider<Context> contextProvider;

  public DownloadModule_ProvidesWorkManagerFactory(DownloadModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return providesWorkManager(module, contextProvider.get());
  }

  public static DownloadModule_ProvidesWorkManagerFactory create(DownloadModule module,
      Provider<Context> contextProvider) {
    return new DownloadModule_ProvidesWorkManagerFactory(module, contextProvider);
  }

  public static WorkManager providesWorkManager(DownloadModule instance, Context context) {
    // checkNotNullFromProvides makes a null return from the module fail with a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesWorkManager(context));
  }
}
