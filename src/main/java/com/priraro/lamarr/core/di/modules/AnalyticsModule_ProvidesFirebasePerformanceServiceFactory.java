/*
 * Builds the Firebase-backed PerformanceService: get pulls a FirebasePerformance from the held
 * provider and passes it to AnalyticsModule.providesFirebasePerformanceService, whose result must
 * be non-null or Preconditions throws. Its output has the same PerformanceService type as the
 * Sentry-backed factory, so the two are told apart only by which factory is wired in, not by type.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.analytics.performance.PerformanceService;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesFirebasePerformanceServiceFactory implements Provider<PerformanceService> {
  private final AnalyticsModule module;

  private final Provider<FirebasePerformance> firebasePerformanceProvider;

  public AnalyticsModule_ProvidesFirebasePerformanceServiceFactory(AnalyticsModule module,
      Provider<FirebasePerformance> firebasePerformanceProvider) {
    this.module = module;
    this.firebasePerformanceProvider = firebasePerformanceProvider;
  }

  @Override
  public PerformanceService get() {
    // The FirebasePerformance dependency is resolved first on each call, and then the module
    // method runs with it.
    return providesFirebasePerformanceService(module, firebasePerformanceProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebasePerformanceServiceFactory create(
      AnalyticsModule module, Provider<FirebasePerformance> firebasePerformanceProvider) {
    return new AnalyticsModule_ProvidesFirebasePerformanceServiceFactory(module, firebasePerformanceProvider);
  }

  public static PerformanceService providesFirebasePerformanceService(AnalyticsModule module,
      FirebasePerformance firebasePerformance) {
    return Preconditions.checkNotNullFromProvides(module.providesFirebasePerformanceService(firebasePerformance));
  }
}
