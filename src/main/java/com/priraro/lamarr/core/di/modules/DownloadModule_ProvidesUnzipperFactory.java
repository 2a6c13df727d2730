/*
 * Supplies a FileUnzipper by taking a Context from its provider on each get() call and passing it
 * to the held DownloadModule's providesUnzipper, keeping nothing between calls.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.priraro.lamarr.editionbackgrounddownload.FileUnzipper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesUnzipperFactory implements Provider {
  private final DownloadModule module;

  private final Provider<Context> contextProvider;

  public DownloadModule_ProvidesUnzipperFactory(DownloadModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileUnzipper get() {
    return providesUnzipper(module, contextProvider.get());
  }

  public static DownloadModule_ProvidesUnzipperFactory create(DownloadModule module,
      Provider<Context> contextProvider) {
    return new DownloadModule_ProvidesUnzipperFactory(module, contextProvider);
  }

  public static FileUnzipper providesUnzipper(DownloadModule instance, Context context) {
    // A null FileUnzipper from the module is turned into a NullPointerException here rather than
    // being returned to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesUnzipper(context));
  }
}
