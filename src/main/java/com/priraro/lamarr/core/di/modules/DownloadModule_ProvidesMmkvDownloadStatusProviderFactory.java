/*
 * Produces an MMKVDownloadStatusProvider from a PreferenceManager that is resolved on each get()
 * call and passed to DownloadModule.providesMmkvDownloadStatusProvider. The DownloadV3Migration
 * factory in this package takes a Provider of this same type among its inputs. Each call runs the
 * module method again, and no result is kept here.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.preferences.PreferenceManager;
import com.priraro.lamarr.core.preferences.mmkv.MMKVDownloadStatusProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesMmkvDownloadStatusProviderFactory implements Provider<MMKVDownloadStatusProvider> {
  private final DownloadModule module;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public DownloadModule_ProvidesMmkvDownloadStatusProviderFactory(DownloadModule module,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public MMKVDownloadStatusProvider get() {
    return providesMmkvDownloadStatusProvider(module, preferenceManagerProvider.get());
  }

  public static DownloadModule_ProvidesMmkvDownloadStatusProviderFactory create(
      DownloadModule module, Provider<PreferenceManager> preferenceManagerProvider) {
    return new DownloadModule_ProvidesMmkvDownloadStatusProviderFactory(module, preferenceManagerProvider);
  }

  public static MMKVDownloadStatusProvider providesMmkvDownloadStatusProvider(
      DownloadModule instance, PreferenceManager preferenceManager) {
    // A null return from the module method is turned into a NullPointerException rather than
    // reaching callers of get().
    return Preconditions.checkNotNullFromProvides(instance.providesMmkvDownloadStatusProvider(preferenceManager));
  }
}
