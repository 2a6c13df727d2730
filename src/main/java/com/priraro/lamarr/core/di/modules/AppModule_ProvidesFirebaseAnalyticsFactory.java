/*
 * Supplies a FirebaseAnalyticsService, built by AppModule.providesFirebaseAnalytics from a Context
 * taken from the held provider. It shares a method name with the AnalyticsModule factory but
 * yields a different type, FirebaseAnalyticsService rather than FirebaseAnalytics.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.priraro.lamarr.FirebaseAnalyticsService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesFirebaseAnalyticsFactory implements Provider<FirebaseAnalyticsService> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesFirebaseAnalyticsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalyticsService get() {
    // The Context is looked up on every call before the module runs.
    return providesFirebaseAnalytics(module, contextProvider.get());
  }

  public static AppModule_ProvidesFirebaseAnalyticsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesFirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalyticsService providesFirebaseAnalytics(AppModule module,
      Context context) {
    // Dagger's Preconditions throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.providesFirebaseAnalytics(context));
  }
}
