/*
 * Assembles a DownloadV3Migration from seven dependencies, which are a PersistableListWrapper, the
 * download request cache manager and converter, SharedPreferences, remote configuration, the
 * MMKVDownloadStatusProvider and the performance repository. It takes each from its provider and
 * passes them to DownloadModule.providesDownloadV3Migration. The constructor and create only store
 * references. Every get() call asks all seven providers again and runs the module method again, so
 * whether a migration instance is shared is decided by the providers and the module, not by this
 * class. The static helper gives the same non-null-checked path to callers that already hold
 * resolved values.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.SharedPreferences;

import com.priraro.lamarr.analytics.performance.PerformanceRepository;
import com.priraro.lamarr.core.converters.DownloadRequestConverter;
import com.priraro.lamarr.core.database.migrations.DownloadV3Migration;
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager;
import com.priraro.lamarr.core.preferences.mmkv.MMKVDownloadStatusProvider;
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;
import com.priraro.lamarr.filedownloader.PersistableListWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvidesDownloadV3MigrationFactory implements Provider<DownloadV3Migration> {
  private final DownloadModule module;

  private final Provider<PersistableListWrapper> persistableListWrapperProvider;

  private final Provider<DownloadRequestCacheManager> downloadRequestCacheManagerProvider;

  private final Provider<DownloadRequestConverter> downloadRequestConverterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RemoteConfigurationService> remoteConfigurationServiceProvider;

  /**
   * Unlike its siblings this field name lacks the Provider suffix, but it holds a Provider of
   * MMKVDownloadStatusProvider and is resolved with get() like the others.
   */
  private final Provider<MMKVDownloadStatusProvider> mmkvDownloadStatusProvider;

  private final Provider<PerformanceRepository> performanceRepositoryProvider;

  /**
   * No provider is called and nothing is null-checked while the references are stored. Any failure
   * in producing a dependency shows up only on the first get().
   */
  public DownloadModule_ProvidesDownloadV3MigrationFactory(DownloadModule module,
      Provider<PersistableListWrapper> persistableListWrapperProvider,
      Provider<DownloadRequestCacheManager> downloadRequestCacheManagerProvider,
      Provider<DownloadRequestConverter> downloadRequestConverterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider,
      Provider<MMKVDownloadStatusProvider> mmkvDownloadStatusProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider) {
    this.module = module;
    this.persistableListWrapperProvider = persistableListWrapperProvider;
    this.downloadRequestCacheManagerProvider = downloadRequestCacheManagerProvider;
    this.downloadRequestConverterProvider = downloadRequestConverterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.remoteConfigurationServiceProvider = remoteConfigurationServiceProvider;
    this.mmkvDownloadStatusProvider = mmkvDownloadStatusProvider;
    this.performanceRepositoryProvider = performanceRepositoryProvider;
  }

  @Override
  public DownloadV3Migration get() {
    // Arguments are evaluated left to right, so PersistableListWrapper is requested first and
    // PerformanceRepository last. An exception from any provider stops the chain before the module
    // method runs.
    return providesDownloadV3Migration(module, persistableListWrapperProvider.get(), downloadRequestCacheManagerProvider.get(), downloadRequestConverterProvider.get(), sharedPreferencesProvider.get(), remoteConfigurationServiceProvider.get(), mmkvDownloadStatusProvider.get(), performanceRepositoryProvider.get());
  }

  public static DownloadModule_ProvidesDownloadV3MigrationFactory create(DownloadModule module,
      Provider<PersistableListWrapper> persistableListWrapperProvider,
      Provider<DownloadRequestCacheManager> downloadRequestCacheManagerProvider,
      Provider<DownloadRequestConverter> downloadRequestConverterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RemoteConfigurationService> remoteConfigurationServiceProvider,
      Provider<MMKVDownloadStatusProvider> mmkvDownloadStatusProvider,
      Provider<PerformanceRepository> performanceRepositoryProvider) {
    return new DownloadModule_ProvidesDownloadV3MigrationFactory(module, persistableListWrapperProvider, downloadRequestCacheManagerProvider, downloadRequestConverterProvider, sharedPreferencesProvider, remoteConfigurationServiceProvider, mmkvDownloadStatusProvider, performanceRepositoryProvider);
  }

  public static DownloadV3Migration providesDownloadV3Migration(DownloadModule instance,
      PersistableListWrapper persistableListWrapper,
      DownloadRequestCacheManager downloadRequestCacheManager,
      DownloadRequestConverter downloadRequestConverter, SharedPreferences sharedPreferences,
      RemoteConfigurationService remoteConfigurationService,
      MMKVDownloadStatusProvider mmkvDownloadStatusProvider,
      PerformanceRepository performanceRepository) {
    // The values go to the module method in the order received. A null result becomes a
    // NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesDownloadV3Migration(persistableListWrapper, downloadRequestCacheManager, downloadRequestConverter, sharedPreferences, remoteConfigurationService, mmkvDownloadStatusProvider, performanceRepository));
  }
}
