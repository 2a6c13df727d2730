/*
 * Exposes the Context held by AppModule as a Provider that needs no other dependency. Get and the
 * static provides method both call AppModule.providesContext and reject a null Context through
 * Dagger's Preconditions.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesContextFactory implements Provider<Context> {
  private final AppModule module;

  public AppModule_ProvidesContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AppModule_ProvidesContextFactory create(AppModule module) {
    return new AppModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
}
