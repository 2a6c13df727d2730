/*
 * Yields FirebaseAnalytics by taking a Context from its provider and passing it to
 * AnalyticsModule.providesFirebaseAnalytics, with the module's result checked for null through
 * Dagger's Preconditions.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesFirebaseAnalyticsFactory implements Provider<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvidesFirebaseAnalyticsFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Context is fetched on each call before the module method runs, so a failing Context
    // provider stops the call before the module is reached.
    return providesFirebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvidesFirebaseAnalyticsFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvidesFirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics providesFirebaseAnalytics(AnalyticsModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.providesFirebaseAnalytics(context));
  }
}
