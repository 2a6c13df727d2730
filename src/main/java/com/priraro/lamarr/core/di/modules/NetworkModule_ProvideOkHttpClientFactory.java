/*
 * Builds the OkHttpClient by reading DeviceInfo and EnvironmentManager from their providers and
 * passing them to the provideOkHttpClient method of the NetworkModule singleton. No module
 * instance is stored, because every call goes through NetworkModule.INSTANCE.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.EnvironmentManager;
import com.priraro.lamarr.core.device.DeviceInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Provider {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<DeviceInfo> deviceInfoProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are consulted on every call, and this class does not keep the resulting
    // client between calls.
    return provideOkHttpClient(deviceInfoProvider.get(), environmentManagerProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(deviceInfoProvider, environmentManagerProvider);
  }

  public static OkHttpClient provideOkHttpClient(DeviceInfo deviceInfo,
      EnvironmentManager environmentManager) {
    // A null client from NetworkModule is reported as a NullPointerException instead of being
    // passed on.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(deviceInfo, environmentManager));
  }
}
