/*
 * Obtains the EpisodeDownloadDao from the AppDatabase via
 * DatabaseModule.providesEpisodeDownloadDao, resolving the database only when get() runs. This
 * class implements Provider<EpisodeDownloadDao>, the type the PodcastDownloadCacheManager factory
 * takes. A null DAO from the module throws a NullPointerException.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.database.AppDatabase;
import com.priraro.lamarr.core.database.dao.EpisodeDownloadDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DatabaseModule_ProvidesEpisodeDownloadDaoFactory implements Provider<EpisodeDownloadDao> {
  private final DatabaseModule module;

  // Any Provider<AppDatabase> fits here, such as DatabaseModule_ProvidesAppDatabaseFactory.
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvidesEpisodeDownloadDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodeDownloadDao get() {
    return providesEpisodeDownloadDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvidesEpisodeDownloadDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvidesEpisodeDownloadDaoFactory(module, dbProvider);
  }

  public static EpisodeDownloadDao providesEpisodeDownloadDao(DatabaseModule instance,
      AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesEpisodeDownloadDao(db));
  }
}
