/*
 * Builds the video PlayerFactory from a Context and a DataSourceFactory via
 * CoreModule.provideVideoPlayerFactory. Both are taken as providers, so get() first resolves the
 * context and then the DataSourceFactory. Resolving the DataSourceFactory may in turn run its own
 * module method. The resolved pair is then passed to the static method, which rejects a null
 * result.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.Context;

import com.priraro.lamarr.features.video.player.DataSourceFactory;
import com.priraro.lamarr.features.video.player.PlayerFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CoreModule_ProvideVideoPlayerFactoryFactory implements Provider<PlayerFactory> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  // Receives a Provider<DataSourceFactory>, the type
  // CoreModule_ProvideVideoPlayerDataSourceFactory implements.
  private final Provider<DataSourceFactory> videoPlayerDataSourceProvider;

  public CoreModule_ProvideVideoPlayerFactoryFactory(CoreModule module,
      Provider<Context> contextProvider,
      Provider<DataSourceFactory> videoPlayerDataSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.videoPlayerDataSourceProvider = videoPlayerDataSourceProvider;
  }

  @Override
  public PlayerFactory get() {
    return provideVideoPlayerFactory(module, contextProvider.get(), videoPlayerDataSourceProvider.get());
  }

  public static CoreModule_ProvideVideoPlayerFactoryFactory create(CoreModule module,
      Provider<Context> contextProvider,
      Provider<DataSourceFactory> videoPlayerDataSourceProvider) {
    return new CoreModule_ProvideVideoPlayerFactoryFactory(module, contextProvider, videoPlayerDataSourceProvider);
  }

  public static PlayerFactory provideVideoPlayerFactory(CoreModule instance, Context context,
      DataSourceFactory videoPlayerDataSource) {
    // A null from the module throws a NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoPlayerFactory(context, videoPlayerDataSource));
  }
}
