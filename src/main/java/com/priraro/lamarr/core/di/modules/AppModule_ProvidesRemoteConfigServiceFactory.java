/*
 * Yields the RemoteConfigurationService by fetching a PreferenceManager from the held provider and
 * passing it to AppModule.providesRemoteConfigService. The static create and provides methods
 * offer the same path without an instance or outside one, and Dagger's Preconditions rejects a
 * null result.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.preferences.PreferenceManager;
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesRemoteConfigServiceFactory implements Provider<RemoteConfigurationService> {
  private final AppModule module;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public AppModule_ProvidesRemoteConfigServiceFactory(AppModule module,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public RemoteConfigurationService get() {
    // The PreferenceManager is resolved on each call, so the scoping its provider applies decides
    // whether the service sees the same manager each time.
    return providesRemoteConfigService(module, preferenceManagerProvider.get());
  }

  public static AppModule_ProvidesRemoteConfigServiceFactory create(AppModule module,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new AppModule_ProvidesRemoteConfigServiceFactory(module, preferenceManagerProvider);
  }

  public static RemoteConfigurationService providesRemoteConfigService(AppModule module,
      PreferenceManager preferenceManager) {
    return Preconditions.checkNotNullFromProvides(module.providesRemoteConfigService(preferenceManager));
  }
}
