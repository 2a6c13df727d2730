/*
 * Supplies the VideoRepository by gathering a VideoApiService and a RemoteConfigurationService
 * from their providers and passing both to the held RepositoryModule's provideVideoRepository.
 * Both providers are queried on every get() call, the service first, and no result is kept between
 * calls.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;
import com.priraro.lamarr.core.repositories.VideoRepository;
import com.priraro.lamarr.network.VideoApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideVideoRepositoryFactory implements Provider {
  private final RepositoryModule module;

  /**
   * Its value becomes the service argument of the module method.
   */
  private final Provider<VideoApiService> serviceProvider;

  private final Provider<RemoteConfigurationService> remoteConfigurationServiceProvider;

  public RepositoryModule_ProvideVideoRepositoryFactory(RepositoryModule module,
      Provider<VideoApiService> serviceProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.remoteConfigurationServiceProvider = remoteConfigurationServiceProvider;
  }

  @Override
  public VideoRepository get() {
    return provideVideoRepository(module, serviceProvider.get(), remoteConfigurationServiceProvider.get());
  }

  public static VideoRepository provideVideoRepository(RepositoryModule instance,
      VideoApiService service, RemoteConfigurationService remoteConfigurationService) {
    // Dagger's null check turns a null repository into a NullPointerException instead of returning
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRepository(service, remoteConfigurationService));
  }
}
