/*
 * Hands out the DeviceInfo produced by CoreModule.provideDeviceInfo, which takes no arguments, so
 * get() needs only the module reference. The result is checked for null and is not kept between
 * calls.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.device.DeviceInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CoreModule_ProvideDeviceInfoFactory implements Provider<DeviceInfo> {
  private final CoreModule module;

  public CoreModule_ProvideDeviceInfoFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo(module);
  }

  public static CoreModule_ProvideDeviceInfoFactory create(CoreModule module) {
    return new CoreModule_ProvideDeviceInfoFactory(module);
  }

  public static DeviceInfo provideDeviceInfo(CoreModule instance) {
    // A null return from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo());
  }
}
