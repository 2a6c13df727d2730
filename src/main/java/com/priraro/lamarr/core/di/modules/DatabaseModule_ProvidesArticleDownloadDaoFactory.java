/*
 * Obtains the ArticleDownloadDao from the AppDatabase through
 * DatabaseModule.providesArticleDownloadDao. The database provider is resolved only when get()
 * runs, so the DAO is never built before the database it comes from. Each call repeats both steps,
 * and a null DAO throws a NullPointerException.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.database.AppDatabase;
import com.priraro.lamarr.core.database.dao.ArticleDownloadDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DatabaseModule_ProvidesArticleDownloadDaoFactory implements Provider<ArticleDownloadDao> {
  private final DatabaseModule module;

  // Any Provider<AppDatabase> fits here, such as DatabaseModule_ProvidesAppDatabaseFactory.
  private final Provider<AppDatabase> dbProvider;

  public DatabaseModule_ProvidesArticleDownloadDaoFactory(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ArticleDownloadDao get() {
    return providesArticleDownloadDao(module, dbProvider.get());
  }

  public static DatabaseModule_ProvidesArticleDownloadDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvidesArticleDownloadDaoFactory(module, dbProvider);
  }

  public static ArticleDownloadDao providesArticleDownloadDao(DatabaseModule instance,
      AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesArticleDownloadDao(db));
  }
}
