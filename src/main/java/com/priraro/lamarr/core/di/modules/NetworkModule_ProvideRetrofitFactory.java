/*
 * Builds the Retrofit instance from a base URL String and an OkHttpClient; each get() call pulls
 * both from their providers and hands them to NetworkModule.INSTANCE.provideRetrofit.
 */
package com.priraro.lamarr.core.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Provider {
  /**
   * Typed only as Provider<String>, so the String that arrives depends on how this factory is
   * wired; whatever it yields is passed on as the base URL argument.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(baseUrlProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(baseUrlProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(String baseUrl, OkHttpClient okHttpClient) {
    // A null result is rejected with a NullPointerException before any Retrofit instance reaches
    // callers.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(baseUrl, okHttpClient));
  }
}
