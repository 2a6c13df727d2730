/*
 * Assembles a PerformanceRepository from two PerformanceService values, one from each held
 * provider, via AnalyticsModule.providesPerformanceRepository. Because both providers share one
 * type, only their position tells them apart: the first is handed on as the Firebase service and
 * the second as the Sentry service.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.analytics.performance.PerformanceRepository;
import com.priraro.lamarr.analytics.performance.PerformanceService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesPerformanceRepositoryFactory implements Provider<PerformanceRepository> {
  private final AnalyticsModule module;

  private final Provider<PerformanceService> firebasePerformanceServiceProvider;

  /**
   * This field has the same type as the one above, so swapping the two constructor arguments would
   * still compile but would hand the services to the module in the wrong roles.
   */
  private final Provider<PerformanceService> sentryPerformanceServiceProvider;

  public AnalyticsModule_ProvidesPerformanceRepositoryFactory(AnalyticsModule module,
      Provider<PerformanceService> firebasePerformanceServiceProvider,
      Provider<PerformanceService> sentryPerformanceServiceProvider) {
    this.module = module;
    this.firebasePerformanceServiceProvider = firebasePerformanceServiceProvider;
    this.sentryPerformanceServiceProvider = sentryPerformanceServiceProvider;
  }

  @Override
  public PerformanceRepository get() {
    // Arguments are evaluated left to right, so on each call the Firebase service is fetched
    // before the Sentry one.
    return providesPerformanceRepository(module, firebasePerformanceServiceProvider.get(), sentryPerformanceServiceProvider.get());
  }

  public static AnalyticsModule_ProvidesPerformanceRepositoryFactory create(
      AnalyticsModule module, Provider<PerformanceService> firebasePerformanceServiceProvider,
      Provider<PerformanceService> sentryPerformanceServiceProvider) {
    return new AnalyticsModule_ProvidesPerformanceRepositoryFactory(module, firebasePerformanceServiceProvider, sentryPerformanceServiceProvider);
  }

  public static PerformanceRepository providesPerformanceRepository(AnalyticsModule module,
      PerformanceService firebasePerformanceService,
      PerformanceService sentryPerformanceService) {
    return Preconditions.checkNotNullFromProvides(module.providesPerformanceRepository(firebasePerformanceService, sentryPerformanceService));
  }
}
