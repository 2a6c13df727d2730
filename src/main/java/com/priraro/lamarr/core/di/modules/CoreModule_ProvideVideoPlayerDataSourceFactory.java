/*
 * Produces the video player's DataSourceFactory from an Android Context through
 * CoreModule.provideVideoPlayerDataSource. It implements Provider<DataSourceFactory>, the type
 * CoreModule_ProvideVideoPlayerFactoryFactory consumes, so it can feed that factory. The context
 * is resolved on each get(), not at construction.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.priraro.lamarr.features.video.player.DataSourceFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CoreModule_ProvideVideoPlayerDataSourceFactory implements Provider<DataSourceFactory> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideVideoPlayerDataSourceFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSourceFactory get() {
    return provideVideoPlayerDataSource(module, contextProvider.get());
  }

  public static CoreModule_ProvideVideoPlayerDataSourceFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideVideoPlayerDataSourceFactory(module, contextProvider);
  }

  public static DataSourceFactory provideVideoPlayerDataSource(CoreModule instance,
      Context context) {
    // The module's result is checked, and a null there throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoPlayerDataSource(context));
  }
}
