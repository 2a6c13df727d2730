/*
 * Wraps AnalyticsModule.providesFirebasePerformance as a Provider with no dependencies of its own:
 * get and the static provides method both call the module directly and let Dagger's Preconditions
 * turn a null return into a NullPointerException.
 */
package com.priraro.lamarr.core.di.modules;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesFirebasePerformanceFactory implements Provider<FirebasePerformance> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesFirebasePerformanceFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public FirebasePerformance get() {
    return providesFirebasePerformance(module);
  }

  public static AnalyticsModule_ProvidesFirebasePerformanceFactory create(
      AnalyticsModule module) {
    return new AnalyticsModule_ProvidesFirebasePerformanceFactory(module);
  }

  public static FirebasePerformance providesFirebasePerformance(AnalyticsModule module) {
    // Nothing is cached here, so each repeated get calls the module again.
    return Preconditions.checkNotNullFromProvides(module.providesFirebasePerformance());
  }
}
