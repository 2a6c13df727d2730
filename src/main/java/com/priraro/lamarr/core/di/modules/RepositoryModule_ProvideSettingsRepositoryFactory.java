package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.preferences.PreferenceManager;
import com.priraro.lamarr.core.repositories.SettingsRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSettingsRepositoryFactory implements Provider {
  /**
   * Takes a ready PreferenceManager. A null SettingsRepository from the module method throws
   * NullPointerException here.
   */
  public static SettingsRepository provideSettingsRepository(RepositoryModule instance,
      PreferenceManager preferenceManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsRepository(preferenceManager));
  }
}
