/*
 * Turns a Retrofit instance, taken from its provider on each get() call, into a VideoApiService
 * through NetworkModule.INSTANCE.provideVideoApiService.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.network.VideoApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideVideoApiServiceFactory implements Provider {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideVideoApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoApiService get() {
    return provideVideoApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideVideoApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideVideoApiServiceFactory(retrofitProvider);
  }

  public static VideoApiService provideVideoApiService(Retrofit retrofit) {
    // Dagger's null check here means get() either returns a service or throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideVideoApiService(retrofit));
  }
}
