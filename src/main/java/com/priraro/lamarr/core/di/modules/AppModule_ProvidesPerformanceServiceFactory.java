/*
 * Hands out the filedownloader PerformanceService from AppModule.providesPerformanceService, with
 * no injected dependencies. Get and the static provides method both call the module each time and
 * turn a null result into a NullPointerException through Dagger's Preconditions.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.filedownloader.PerformanceService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPerformanceServiceFactory implements Provider<PerformanceService> {
  private final AppModule module;

  public AppModule_ProvidesPerformanceServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PerformanceService get() {
    return providesPerformanceService(module);
  }

  public static AppModule_ProvidesPerformanceServiceFactory create(AppModule module) {
    return new AppModule_ProvidesPerformanceServiceFactory(module);
  }

  public static PerformanceService providesPerformanceService(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesPerformanceService());
  }
}
