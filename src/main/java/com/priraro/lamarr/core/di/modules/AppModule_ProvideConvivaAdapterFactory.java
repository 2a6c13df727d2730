/*
 * Produces a ConvivaAdapter by fetching a Context from its provider and giving it to
 * AppModule.provideConvivaAdapter. The result is checked for null with Dagger's Preconditions.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.priraro.lamarr.modules.conviva.ConvivaAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConvivaAdapterFactory implements Provider<ConvivaAdapter> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConvivaAdapterFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConvivaAdapter get() {
    // The Context is requested anew on each get and the module method is invoked each time, so
    // this class holds no adapter instance.
    return provideConvivaAdapter(module, contextProvider.get());
  }

  public static AppModule_ProvideConvivaAdapterFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideConvivaAdapterFactory(module, contextProvider);
  }

  public static ConvivaAdapter provideConvivaAdapter(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideConvivaAdapter(context));
  }
}
