/*
 * Obtains the EditionDownloadDao from the AppDatabase through
 * DatabaseModule.providesEditionDownloadDao. The database is resolved inside get(), so the DAO
 * always comes from the database the provider yields at that moment. Each call repeats the lookup,
 * and a null DAO throws a NullPointerException.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.database.AppDatabase;
import com.priraro.lamarr.core.database.dao.EditionDownloadDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DatabaseModule_ProvidesEditionDownloadDaoFactory implements Provider<EditionDownloadDao> {
  private final DatabaseModule module;

  // Any Provider<AppDatabase> fits here, such as DatabaseModule_ProvidesAppDatabaseFactory.
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvidesEditionDownloadDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EditionDownloadDao get() {
    return providesEditionDownloadDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvidesEditionDownloadDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvidesEditionDownloadDaoFactory(module, dbProvider);
  }

  public static EditionDownloadDao providesEditionDownloadDao(DatabaseModule instance,
      AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesEditionDownloadDao(db));
  }
}
