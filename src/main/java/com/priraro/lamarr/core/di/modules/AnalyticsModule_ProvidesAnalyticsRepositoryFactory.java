/*
 * Supplies an AnalyticsRepository on demand by asking the held Provider for a FirebaseAnalytics
 * and handing it to AnalyticsModule.providesAnalyticsRepository. The instance get, the static
 * create shortcut and the static provides method all lead to that single module call. Dagger's
 * Preconditions turns a null result into a NullPointerException.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.analytics.AnalyticsRepository;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnalyticsRepositoryFactory implements Provider<AnalyticsRepository> {
  private final AnalyticsModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsModule_ProvidesAnalyticsRepositoryFactory(AnalyticsModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.module = module;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // Each call pulls a value from the FirebaseAnalytics provider and invokes the module method
    // again, because this class keeps no cached result.
    return providesAnalyticsRepository(module, firebaseAnalyticsProvider.get());
  }

  public static AnalyticsModule_ProvidesAnalyticsRepositoryFactory create(AnalyticsModule module,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsModule_ProvidesAnalyticsRepositoryFactory(module, firebaseAnalyticsProvider);
  }

  public static AnalyticsRepository providesAnalyticsRepository(AnalyticsModule module,
      FirebaseAnalytics firebaseAnalytics) {
    return Preconditions.checkNotNullFromProvides(module.providesAnalyticsRepository(firebaseAnalytics));
  }
}
