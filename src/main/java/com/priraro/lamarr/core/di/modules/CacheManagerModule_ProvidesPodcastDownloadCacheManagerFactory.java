/*
 * Builds a PodcastDownloadCacheManager from two DAOs, the AppDatabase and a DownloadUrlUtil by
 * delegating to CacheManagerModule. Each call to get() resolves the four providers in declaration
 * order: episode DAO, file DAO, database, then URL util. It passes them straight to the static
 * providesPodcastDownloadCacheManager, which enforces a non-null result. Nothing is cached in this
 * class, so any reuse of one manager across calls has to come from outside it.
 */
package com.priraro.lamarr.core.di.modules;

import com.priraro.lamarr.core.commons.DownloadUrlUtil;
import com.priraro.lamarr.core.database.AppDatabase;
import com.priraro.lamarr.core.database.dao.EpisodeDownloadDao;
import com.priraro.lamarr.core.database.dao.FileDownloadDao;
import com.priraro.lamarr.core.downloads.PodcastDownloadCacheManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class CacheManagerModule_ProvidesPodcastDownloadCacheManagerFactory implements Provider<PodcastDownloadCacheManager> {
  private final CacheManagerModule module;

  // Providers are stored unresolved, so no dependency is created until get() runs.
  private final Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  private final Provider<FileDownloadDao> fileDownloadDaoProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<DownloadUrlUtil> downloadUrlUtilProvider;

  public CacheManagerModule_ProvidesPodcastDownloadCacheManagerFactory(CacheManagerModule module,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<FileDownloadDao> fileDownloadDaoProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<DownloadUrlUtil> downloadUrlUtilProvider) {
    this.module = module;
    this.episodeDownloadDaoProvider = episodeDownloadDaoProvider;
    this.fileDownloadDaoProvider = fileDownloadDaoProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.downloadUrlUtilProvider = downloadUrlUtilProvider;
  }

  @Override
  public PodcastDownloadCacheManager get() {
    // Arguments are evaluated left to right, so both DAOs are obtained before the AppDatabase and
    // the DownloadUrlUtil. Any side effect of resolving a provider happens in that order.
    return providesPodcastDownloadCacheManager(module, episodeDownloadDaoProvider.get(), fileDownloadDaoProvider.get(), appDatabaseProvider.get(), downloadUrlUtilProvider.get());
  }

  public static CacheManagerModule_ProvidesPodcastDownloadCacheManagerFactory create(
      CacheManagerModule module, Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<FileDownloadDao> fileDownloadDaoProvider,
      Provider<AppDatabase> appDatabaseProvider, Provider<DownloadUrlUtil> downloadUrlUtilProvider) {
    return new CacheManagerModule_ProvidesPodcastDownloadCacheManagerFactory(module, episodeDownloadDaoProvider, fileDownloadDaoProvider, appDatabaseProvider, downloadUrlUtilProvider);
  }

  public static PodcastDownloadCacheManager providesPodcastDownloadCacheManager(
      CacheManagerModule instance, EpisodeDownloadDao episodeDownloadDao,
      FileDownloadDao fileDownloadDao, AppDatabase appDatabase, DownloadUrlUtil downloadUrlUtil) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.providesPodcastDownloadCacheManager(episodeDownloadDao, fileDownloadDao, appDatabase, downloadUrlUtil));
  }
}
