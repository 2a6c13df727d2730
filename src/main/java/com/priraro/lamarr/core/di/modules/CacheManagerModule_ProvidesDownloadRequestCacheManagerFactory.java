/*
 * Builds the DownloadRequestCacheManager from ten dependencies, each held as a Provider and
 * resolved only when get runs: the database, three download DAOs, an IO coroutine dispatcher, a
 * URL helper, a request converter, the persistable list wrapper, shared preferences and an MMKV
 * download status provider. Get resolves them all and passes them in that order to
 * CacheManagerModule.providesDownloadRequestCacheManager, whose result must be non-null or
 * Dagger's Preconditions throws. The static create mirrors the constructor, and the static
 * provides method lets a caller that holds the ten values build the manager without a factory.
 */
package com.priraro.lamarr.core.di.modules;

import android.content.SharedPreferences;

import com.priraro.lamarr.core.commons.DownloadUrlUtil;
import com.priraro.lamarr.core.converters.DownloadRequestConverter;
import com.priraro.lamarr.core.database.AppDatabase;
import com.priraro.lamarr.core.database.dao.ArticleDownloadDao;
import com.priraro.lamarr.core.database.dao.EditionDownloadDao;
import com.priraro.lamarr.core.database.dao.FileDownloadDao;
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager;
import com.priraro.lamarr.core.preferences.mmkv.MMKVDownloadStatusProvider;
import com.priraro.lamarr.filedownloader.PersistableListWrapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CacheManagerModule_ProvidesDownloadRequestCacheManagerFactory implements Provider<DownloadRequestCacheManager> {
  private final CacheManagerModule module;

  /**
   * Storing a Provider rather than the value defers resolving the database until get is called, so
   * constructing this factory does no database work of its own.
   */
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FileDownloadDao> fileDownloadDaoProvider;

  private final Provider<ArticleDownloadDao> articleDownloadDaoProvider;

  private final Provider<EditionDownloadDao> editionDownloadDaoProvider;

  /**
   * Only the CoroutineDispatcher type is visible here; which dispatcher is supplied is decided by
   * whoever passes this provider in.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DownloadUrlUtil> downloadUrlUtilProvider;

  private final Provider<DownloadRequestConverter> downloadRequestConverterProvider;

  private final Provider<PersistableListWrapper> persistableListWrapperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Unlike the other fields, this one is named without the Provider suffix, but it is still a
   * Provider wrapping an MMKVDownloadStatusProvider and is unwrapped with get like the rest.
   */
  private final Provider<MMKVDownloadStatusProvider> mmkvDownloadStatusProvider;

  public CacheManagerModule_ProvidesDownloadRequestCacheManagerFactory(CacheManagerModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<FileDownloadDao> fileDownloadDaoProvider,
      Provider<ArticleDownloadDao> articleDownloadDaoProvider,
      Provider<EditionDownloadDao> editionDownloadDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DownloadUrlUtil> downloadUrlUtilProvider,
      Provider<DownloadRequestConverter> downloadRequestConverterProvider,
      Provider<PersistableListWrapper> persistableListWrapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MMKVDownloadStatusProvider> mmkvDownloadStatusProvider) {
    // Constructor arguments are stored without null checks, so a null provider shows up only
    // later, as a NullPointerException when get calls it.
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.fileDownloadDaoProvider = fileDownloadDaoProvider;
    this.articleDownloadDaoProvider = articleDownloadDaoProvider;
    this.editionDownloadDaoProvider = editionDownloadDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.downloadUrlUtilProvider = downloadUrlUtilProvider;
    this.downloadRequestConverterProvider = downloadRequestConverterProvider;
    this.persistableListWrapperProvider = persistableListWrapperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mmkvDownloadStatusProvider = mmkvDownloadStatusProvider;
  }

  @Override
  public DownloadRequestCacheManager get() {
    // Arguments are evaluated left to right, so the ten providers are queried in field order on
    // every call, and a failure in one stops the rest and the module call. Nothing is cached, so
    // each get makes a new module call.
    return providesDownloadRequestCacheManager(module, appDatabaseProvider.get(), fileDownloadDaoProvider.get(), articleDownloadDaoProvider.get(), editionDownloadDaoProvider.get(), ioDispatcherProvider.get(), downloadUrlUtilProvider.get(), downloadRequestConverterProvider.get(), persistableListWrapperProvider.get(), sharedPreferencesProvider.get(), mmkvDownloadStatusProvider.get());
  }

  public static CacheManagerModule_ProvidesDownloadRequestCacheManagerFactory create(
      CacheManagerModule module, Provider<AppDatabase> appDatabaseProvider,
      Provider<FileDownloadDao> fileDownloadDaoProvider,
      Provider<ArticleDownloadDao> articleDownloadDaoProvider,
      Provider<EditionDownloadDao> editionDownloadDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DownloadUrlUtil> downloadUrlUtilProvider,
      Provider<DownloadRequestConverter> downloadRequestConverterProvider,
      Provider<PersistableListWrapper> persistableListWrapperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MMKVDownloadStatusProvider> mmkvDownloadStatusProvider) {
    return new CacheManagerModule_ProvidesDownloadRequestCacheManagerFactory(module, appDatabaseProvider, fileDownloadDaoProvider, articleDownloadDaoProvider, editionDownloadDaoProvider, ioDispatcherProvider, downloadUrlUtilProvider, downloadRequestConverterProvider, persistableListWrapperProvider, sharedPreferencesProvider, mmkvDownloadStatusProvider);
  }

  /**
   * Every parameter has a distinct type, so a misordered call fails to compile, and this method
   * adds only the null check around the module call.
   */
  public static DownloadRequestCacheManager providesDownloadRequestCacheManager(
      CacheManagerModule module, AppDatabase appDatabase, FileDownloadDao fileDownloadDao,
      ArticleDownloadDao articleDownloadDao, EditionDownloadDao editionDownloadDao,
      CoroutineDispatcher ioDispatcher, DownloadUrlUtil downloadUrlUtil,
      DownloadRequestConverter downloadRequestConverter,
      PersistableListWrapper persistableListWrapper, SharedPreferences sharedPreferences,
      MMKVDownloadStatusProvider mmkvDownloadStatusProvider) {
    return Preconditions.checkNotNullFromProvides(module.providesDownloadRequestCacheManager(appDatabase, fileDownloadDao, articleDownloadDao, editionDownloadDao, ioDispatcher, downloadUrlUtil, downloadRequestConverter, persistableListWrapper, sharedPreferences, mmkvDownloadStatusProvider));
  }
}
