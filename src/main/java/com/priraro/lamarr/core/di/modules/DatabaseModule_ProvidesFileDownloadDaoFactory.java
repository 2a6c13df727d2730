/*
 * Obtains the FileDownloadDao from the AppDatabase via DatabaseModule.providesFileDownloadDao,
 * resolving the database only inside get(). This class implements Provider<FileDownloadDao>, the
 * type the PodcastDownloadCacheManager factory takes. A null DAO from the module throws a
 * NullPointerException.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.database.AppDatabase;
import com.priraro.lamarr.core.database.dao.FileDownloadDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DatabaseModule_ProvidesFileDownloadDaoFactory implements Provider<FileDownloadDao> {
  private final DatabaseModule module;

  // Any Provider<AppDatabase> fits here, such as DatabaseModule_ProvidesAppDatabaseFactory.
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvidesFileDownloadDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FileDownloadDao get() {
    return providesFileDownloadDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvidesFileDownloadDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvidesFileDownloadDaoFactory(module, dbProvider);
  }

  public static FileDownloadDao providesFileDownloadDao(DatabaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesFileDownloadDao(db));
  }
}
