/*
 * Produces the GraphQlService by passing an EnvironmentManager and a DeviceInfo to
 * CoreModule.provideGraphQlService. Both inputs arrive as providers and are resolved inside get(),
 * so creating this factory does not create them. Each get() resolves them again and calls the
 * module anew. The static provideGraphQlService takes already-resolved values and rejects a null
 * result.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.EnvironmentManager;
import com.priraro.lamarr.core.device.DeviceInfo;
import com.priraro.lamarr.core.networks.graphql.GraphQlService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CoreModule_ProvideGraphQlServiceFactory implements Provider<GraphQlService> {
  private final CoreModule module;

  // These Provider types match the ones CoreModule_ProvideEnvironmentManagerFactory and
  // CoreModule_ProvideDeviceInfoFactory implement, so those factories can be passed in here.
  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public CoreModule_ProvideGraphQlServiceFactory(CoreModule module,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.environmentManagerProvider = environmentManagerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public GraphQlService get() {
    return provideGraphQlService(module, environmentManagerProvider.get(), deviceInfoProvider.get());
  }

  public static CoreModule_ProvideGraphQlServiceFactory create(CoreModule module,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new CoreModule_ProvideGraphQlServiceFactory(module, environmentManagerProvider, deviceInfoProvider);
  }

  public static GraphQlService provideGraphQlService(CoreModule instance,
      EnvironmentManager environmentManager, DeviceInfo deviceInfo) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGraphQlService(environmentManager, deviceInfo));
  }
}
