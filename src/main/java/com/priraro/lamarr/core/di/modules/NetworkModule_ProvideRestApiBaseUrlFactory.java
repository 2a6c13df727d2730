/*
 * Supplies the REST API base URL as a String, which NetworkModule.INSTANCE derives from the
 * EnvironmentManager fetched on each get() call.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.EnvironmentManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRestApiBaseUrlFactory implements Provider {
  private final Provider<EnvironmentManager> environmentManagerProvider;

  public NetworkModule_ProvideRestApiBaseUrlFactory(
      Provider<EnvironmentManager> environmentManagerProvider) {
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public String get() {
    return provideRestApiBaseUrl(environmentManagerProvider.get());
  }

  public static NetworkModule_ProvideRestApiBaseUrlFactory create(
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new NetworkModule_ProvideRestApiBaseUrlFactory(environmentManagerProvider);
  }

  public static String provideRestApiBaseUrl(EnvironmentManager environmentManager) {
    // The result is checked for null only, so an empty or malformed URL passes through unchanged.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRestApiBaseUrl(environmentManager));
  }
}
