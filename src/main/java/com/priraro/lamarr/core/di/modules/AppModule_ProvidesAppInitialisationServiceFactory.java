/*
 * Creates the AppInitialisationService by resolving five dependencies from their providers and
 * passing them to AppModule.providesAppInitialisationService in a fixed order: the persistable
 * list wrapper, the download migration, the preference manager, the performance service and the
 * shared preferences. The static create and provides methods mirror the constructor and get, so
 * code that already holds the five values can skip the factory instance. Dagger's Preconditions
 * turns a null from the module into a NullPointerException.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.SharedPreferences;

import com.priraro.lamarr.AppInitialisationService;
import com.priraro.lamarr.core.database.migrations.DownloadV3Migration;
import com.priraro.lamarr.core.preferences.PreferenceManager;
import com.priraro.lamarr.filedownloader.PerformanceService;
import com.priraro.lamarr.filedownloader.PersistableListWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppInitialisationServiceFactory implements Provider<AppInitialisationService> {
  private final AppModule module;

  private final Provider<PersistableListWrapper> persistableListWrapperProvider;

  private final Provider<DownloadV3Migration> downloadV3MigrationProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * This PerformanceService comes from the filedownloader package and is a different type from the
   * one in the analytics performance package, so a provider of the analytics type cannot be passed
   * here.
   */
  private final Provider<PerformanceService> performanceServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvidesAppInitialisationServiceFactory(AppModule module,
      Provider<PersistableListWrapper> persistableListWrapperProvider,
      Provider<DownloadV3Migration> downloadV3MigrationProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PerformanceService> performanceServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.persistableListWrapperProvider = persistableListWrapperProvider;
    this.downloadV3MigrationProvider = downloadV3MigrationProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.performanceServiceProvider = performanceServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppInitialisationService get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order on
    // every call. An exception from an earlier provider stops the later ones from being queried.
    return providesAppInitialisationService(module, persistableListWrapperProvider.get(), downloadV3MigrationProvider.get(), preferenceManagerProvider.get(), performanceServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppModule_ProvidesAppInitialisationServiceFactory create(AppModule module,
      Provider<PersistableListWrapper> persistableListWrapperProvider,
      Provider<DownloadV3Migration> downloadV3MigrationProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PerformanceService> performanceServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvidesAppInitialisationServiceFactory(module, persistableListWrapperProvider, downloadV3MigrationProvider, preferenceManagerProvider, performanceServiceProvider, sharedPreferencesProvider);
  }

  /**
   * This method can be used without a factory instance: it takes values that are already resolved
   * and adds only the null check around the module call.
   */
  public static AppInitialisationService providesAppInitialisationService(AppModule module,
      PersistableListWrapper persistableListWrapper, DownloadV3Migration downloadV3Migration,
      PreferenceManager preferenceManager, PerformanceService performanceService,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.providesAppInitialisationService(persistableListWrapper, downloadV3Migration, preferenceManager, performanceService, sharedPreferences));
  }
}
