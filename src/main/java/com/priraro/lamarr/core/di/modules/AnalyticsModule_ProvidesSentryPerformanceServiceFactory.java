/*
 * Supplies the Sentry-backed PerformanceService straight from
 * AnalyticsModule.providesSentryPerformanceService, with no injected dependencies. Get and the
 * static method both run the module call afresh and reject a null result through Dagger's
 * Preconditions.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.analytics.performance.PerformanceService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesSentryPerformanceServiceFactory implements Provider<PerformanceService> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesSentryPerformanceServiceFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public PerformanceService get() {
    return providesSentryPerformanceService(module);
  }

  public static AnalyticsModule_ProvidesSentryPerformanceServiceFactory create(
      AnalyticsModule module) {
    return new AnalyticsModule_ProvidesSentryPerformanceServiceFactory(module);
  }

  public static PerformanceService providesSentryPerformanceService(AnalyticsModule module) {
    // Throws NullPointerException if the module returns null, so callers never receive a null
    // PerformanceService from here.
    return Preconditions.checkNotNullFromProvides(module.providesSentryPerformanceService());
  }
}
