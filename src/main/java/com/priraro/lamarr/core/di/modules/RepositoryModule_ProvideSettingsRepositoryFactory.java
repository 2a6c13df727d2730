/*
 * Supplies the SettingsRepository, which the held RepositoryModule builds from a PreferenceManager
 * fetched anew from its provider each time get() runs. The public constructor is the only way to
 * create this factory.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.preferences.PreferenceManager;
import com.priraro.lamarr.core.repositories.SettingsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSettingsRepositoryFactory implements Provider {
  private final RepositoryModule module;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public RepositoryModule_ProvideSettingsRepositoryFactory(RepositoryModule module,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SettingsRepository get() {
    return provideSettingsRepository(module, preferenceManagerProvider.get());
  }

  public static SettingsRepository provideSettingsRepository(RepositoryModule instance,
      PreferenceManager preferenceManager) {
    // A null repository from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(preferenceManager));
  }
}
