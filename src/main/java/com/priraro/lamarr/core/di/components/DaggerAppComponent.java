/*
 * Assembles the application's object graph: a builder collects the module instances, and the
 * component wires providers so that each shared service is created lazily on its first request and
 * then reused. Builder.build() requires an AppModule, fills any other missing module with a fresh
 * instance and hands every module to AppComponentImpl, whose initialize method links the providers
 * in dependency order. Most providers are wrapped in DoubleCheck, so the Context, the database and
 * its DAOs, the caches, the network stack, the downloaders and the analytics services each exist
 * at most once per component. The video and settings repositories, the content repository and the
 * fragment's view-model factory are rebuilt on each request.
 */
package com.priraro.lamarr.core.di.components;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.priraro.lamarr.AppInitialisationService;
import com.priraro.lamarr.FirebaseAnalyticsService;
import com.priraro.lamarr.MainActivity;
import com.priraro.lamarr.MainViewModel;
import com.priraro.lamarr.MainViewModel_Factory;
import com.priraro.lamarr.analytics.AnalyticsRepository;
import com.priraro.lamarr.analytics.performance.PerformanceRepository;
import com.priraro.lamarr.analytics.performance.PerformanceService;
import com.priraro.lamarr.core.EnvironmentManager;
import com.priraro.lamarr.core.commons.DownloadUrlUtil;
import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor;
import com.priraro.lamarr.core.converters.DownloadRequestConverter;
import com.priraro.lamarr.core.database.AppDatabase;
import com.priraro.lamarr.core.database.dao.ArticleDownloadDao;
import com.priraro.lamarr.core.database.dao.EditionDownloadDao;
import com.priraro.lamarr.core.database.dao.EpisodeDownloadDao;
import com.priraro.lamarr.core.database.dao.FileDownloadDao;
import com.priraro.lamarr.core.database.migrations.DownloadV3Migration;
import com.priraro.lamarr.core.device.DeviceInfo;
import com.priraro.lamarr.core.di.modules.AnalyticsModule;
import com.priraro.lamarr.core.di.modules.AnalyticsModule_ProvidesAnalyticsRepositoryFactory;
import com.priraro.lamarr.core.di.modules.AnalyticsModule_ProvidesFirebaseAnalyticsFactory;
import com.priraro.lamarr.core.di.modules.AnalyticsModule_ProvidesFirebasePerformanceFactory;
import com.priraro.lamarr.core.di.modules.AnalyticsModule_ProvidesFirebasePerformanceServiceFactory;
import com.priraro.lamarr.core.di.modules.AnalyticsModule_ProvidesPerformanceRepositoryFactory;
import com.priraro.lamarr.core.di.modules.AnalyticsModule_ProvidesSentryPerformanceServiceFactory;
import com.priraro.lamarr.core.di.modules.AppModule;
import com.priraro.lamarr.core.di.modules.AppModule_ProvideConvivaAdapterFactory;
import com.priraro.lamarr.core.di.modules.AppModule_ProvidesAppInitialisationServiceFactory;
import com.priraro.lamarr.core.di.modules.AppModule_ProvidesContextFactory;
import com.priraro.lamarr.core.di.modules.AppModule_ProvidesFirebaseAnalyticsFactory;
import com.priraro.lamarr.core.di.modules.AppModule_ProvidesPerformanceServiceFactory;
import com.priraro.lamarr.core.di.modules.AppModule_ProvidesRemoteConfigServiceFactory;
import com.priraro.lamarr.core.di.modules.CacheManagerModule;
import com.priraro.lamarr.core.di.modules.CacheManagerModule_ProvidesDownloadManagerIdsToRequestIdCacheFactory;
import com.priraro.lamarr.core.di.modules.CacheManagerModule_ProvidesDownloadRequestCacheManagerFactory;
import com.priraro.lamarr.core.di.modules.CacheManagerModule_ProvidesDownloadRequestsByIdCacheFactory;
import com.priraro.lamarr.core.di.modules.CacheManagerModule_ProvidesPersistableListWrapperFactory;
import com.priraro.lamarr.core.di.modules.CacheManagerModule_ProvidesPodcastDownloadCacheManagerFactory;
import com.priraro.lamarr.core.di.modules.CoreModule;
import com.priraro.lamarr.core.di.modules.CoreModule_ProvideDeviceInfoFactory;
import com.priraro.lamarr.core.di.modules.CoreModule_ProvideEnvironmentManagerFactory;
import com.priraro.lamarr.core.di.modules.CoreModule_ProvideGraphQlServiceFactory;
import com.priraro.lamarr.core.di.modules.CoreModule_ProvideNetworkConnectivityMonitorFactory;
import com.priraro.lamarr.core.di.modules.CoreModule_ProvidePreferenceManagerFactory;
import com.priraro.lamarr.core.di.modules.CoreModule_ProvideVideoPlayerDataSourceFactory;
import com.priraro.lamarr.core.di.modules.CoreModule_ProvideVideoPlayerFactoryFactory;
import com.priraro.lamarr.core.di.modules.CoreModule_ProvidesSharedPrefsFactory;
import com.priraro.lamarr.core.di.modules.DatabaseModule;
import com.priraro.lamarr.core.di.modules.DatabaseModule_ProvidesAppDatabaseFactory;
import com.priraro.lamarr.core.di.modules.DatabaseModule_ProvidesArticleDownloadDaoFactory;
import com.priraro.lamarr.core.di.modules.DatabaseModule_ProvidesEditionDownloadDaoFactory;
import com.priraro.lamarr.core.di.modules.DatabaseModule_ProvidesEpisodeDownloadDaoFactory;
import com.priraro.lamarr.core.di.modules.DatabaseModule_ProvidesFileDownloadDaoFactory;
import com.priraro.lamarr.core.di.modules.DispatcherModule_ProvidesIoDispatcherFactory;
import com.priraro.lamarr.core.di.modules.DispatcherModule_ProvidesMainDispatcherFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvideEditionDownloadReconcilerFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesArticleDownloaderFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesDownloadManagerFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesDownloadRequestConverterFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesDownloadUrlUtilFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesDownloadV3MigrationFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesEditionZipDownloadLimitFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesEditionZipDownloaderFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesFileDownloaderFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesMmkvDownloadStatusProviderFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesPodcastDownloaderFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesUnzipperFactory;
import com.priraro.lamarr.core.di.modules.DownloadModule_ProvidesWorkManagerFactory;
import com.priraro.lamarr.core.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.priraro.lamarr.core.di.modules.NetworkModule_ProvideRestApiBaseUrlFactory;
import com.priraro.lamarr.core.di.modules.NetworkModule_ProvideRetrofitFactory;
import com.priraro.lamarr.core.di.modules.NetworkModule_ProvideVideoApiServiceFactory;
import com.priraro.lamarr.core.di.modules.RepositoryModule;
import com.priraro.lamarr.core.di.modules.RepositoryModule_ProvideContentRepositoryFactory;
import com.priraro.lamarr.core.di.modules.RepositoryModule_ProvideSettingsRepositoryFactory;
import com.priraro.lamarr.core.di.modules.RepositoryModule_ProvideVideoRepositoryFactory;
import com.priraro.lamarr.core.di.viewmodel.ViewModelFactory;
import com.priraro.lamarr.core.di.viewmodel.ViewModelFactory_Factory;
import com.priraro.lamarr.core.downloads.DownloadRequestCacheManager;
import com.priraro.lamarr.core.downloads.PodcastDownloadCacheManager;
import com.priraro.lamarr.core.networks.graphql.GraphQlService;
import com.priraro.lamarr.core.preferences.PreferenceManager;
import com.priraro.lamarr.core.preferences.mmkv.MMKVDownloadStatusProvider;
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService;
import com.priraro.lamarr.core.repositories.ContentRepository;
import com.priraro.lamarr.core.repositories.SettingsRepository;
import com.priraro.lamarr.core.repositories.VideoRepository;
import com.priraro.lamarr.editionbackgrounddownload.FileUnzipper;
import com.priraro.lamarr.features.articledownloader.ArticleDownloader;
import com.priraro.lamarr.features.filedownloader.FileDownloader;
import com.priraro.lamarr.features.podcastdownloader.PodcastDownloader;
import com.priraro.lamarr.features.video.VerticalVideoFragment;
import com.priraro.lamarr.features.video.VerticalVideoFragment_MembersInjector;
import com.priraro.lamarr.features.video.player.DataSourceFactory;
import com.priraro.lamarr.features.video.player.PlayerFactory;
import com.priraro.lamarr.features.video.viewmodel.VerticalVideoViewModel;
import com.priraro.lamarr.features.zipdownloader.EditionDownloadReconciler;
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloadLimit;
import com.priraro.lamarr.features.zipdownloader.EditionZipDownloader;
import com.priraro.lamarr.filedownloader.CacheManager;
import com.priraro.lamarr.filedownloader.PersistableListWrapper;
import com.priraro.lamarr.modules.conviva.ConvivaAdapter;
import com.priraro.lamarr.network.VideoApiService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point for building the graph; the outer class holds no state and only exposes builder().
 */
public final class DaggerAppComponent {
  /**
   * Each call returns an independent builder, and each build() yields a separate component with
   * its own cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the graph is wired; the module fields stay null until a
   * setter or build() fills them.
   */
  public static final class Builder {
    /**
     * The only module with no default: build() fails if this is still null, so callers must always
     * pass an AppModule.
     */
    private AppModule appModule;

    private CacheManagerModule cacheManagerModule;

    private CoreModule coreModule;

    private RepositoryModule repositoryModule;

    /**
     * No setter exists for this field or for downloadModule and analyticsModule below, so build()
     * always creates these three with their no-argument constructors.
     */
    private DatabaseModule databaseModule;

    private DownloadModule downloadModule;

    private AnalyticsModule analyticsModule;

    /**
     * Private so that a builder can only be obtained through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module is rejected
     * here rather than at build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; when it is not called, build() supplies new CacheManagerModule(). The same null
     * rejection as appModule applies.
     */
    public Builder cacheManagerModule(CacheManagerModule cacheManagerModule) {
      this.cacheManagerModule = Preconditions.checkNotNull(cacheManagerModule);
      return this;
    }

    /**
     * Optional; replaces the default CoreModule that build() would otherwise create.
     */
    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    /**
     * Optional; the chosen instance is the one later kept by the component for direct repository
     * calls.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Validates and defaults the modules, then creates the component; calling build() twice gives
     * two components that share nothing already cached.
     */
    public AppComponent build() {
      // Throws IllegalStateException when appModule was never set, since the Context and several
      // services come only from AppModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each missing optional module is replaced by a default instance, so the component
      // constructor never receives null.
      if (cacheManagerModule == null) {
        this.cacheManagerModule = new CacheManagerModule();
      }
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (downloadModule == null) {
        this.downloadModule = new DownloadModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      // The argument order must match the AppComponentImpl constructor parameters exactly, since
      // several are passed positionally in that order.
      return new AppComponentImpl(appModule, cacheManagerModule, coreModule, repositoryModule, databaseModule, downloadModule, analyticsModule);
    }
  }

  /**
   * Holds one provider per binding; the providers are all assigned once during construction, and
   * the interface methods then read from them.
   */
  public static final class AppComponentImpl implements AppComponent {
    /**
     * Kept as a field because getVideoRepository and getSettingsRepository call this module's
     * methods directly on each request; every other module is reached only through the factories
     * built in initialize.
     */
    private final RepositoryModule repositoryModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Each Provider field below is assigned exactly once in initialize; a field read before its
     * assignment would be null, so the assignment order there matters.
     */
    private Provider<Context> providesContextProvider;

    private Provider<AppDatabase> providesAppDatabaseProvider;

    private Provider<EpisodeDownloadDao> providesEpisodeDownloadDaoProvider;

    private Provider<FileDownloadDao> providesFileDownloadDaoProvider;

    private Provider<CacheManager> providesDownloadRequestsByIdCacheProvider;

    private Provider<CacheManager> providesDownloadManagerIdsToRequestIdCacheProvider;

    private Provider<PersistableListWrapper> providesPersistableListWrapperProvider;

    private Provider<PodcastDownloadCacheManager> providesPodcastDownloadCacheManagerProvider;

    private Provider<DownloadUrlUtil> providesDownloadUrlUtilProvider;

    private Provider<PreferenceManager> providePreferenceManagerProvider;

    private Provider<RemoteConfigurationService> providesRemoteConfigServiceProvider;

    private Provider<ConvivaAdapter> provideConvivaAdapterProvider;

    private Provider<FirebaseAnalyticsService> providesFirebaseAnalyticsProvider;

    private Provider<ArticleDownloadDao> providesArticleDownloadDaoProvider;

    private Provider<EditionDownloadDao> providesEditionDownloadDaoProvider;

    private Provider<DownloadRequestConverter> providesDownloadRequestConverterProvider;

    private Provider<SharedPreferences> providesSharedPrefsProvider;

    private Provider<MMKVDownloadStatusProvider> providesMmkvDownloadStatusProvider;

    private Provider<DownloadRequestCacheManager> providesDownloadRequestCacheManagerProvider;

    private Provider<FirebasePerformance> providesFirebasePerformanceProvider;

    private Provider<PerformanceService> providesFirebasePerformanceServiceProvider;

    private Provider<PerformanceService> providesSentryPerformanceServiceProvider;

    private Provider<PerformanceRepository> providesPerformanceRepositoryProvider;

    private Provider<DownloadV3Migration> providesDownloadV3MigrationProvider;

    private Provider<com.priraro.lamarr.filedownloader.PerformanceService> providesPerformanceServiceProvider;

    private Provider<AppInitialisationService> providesAppInitialisationServiceProvider;

    private Provider<NetworkConnectivityMonitor> provideNetworkConnectivityMonitorProvider;

    private Provider<String> provideRestApiBaseUrlProvider;

    private Provider<DeviceInfo> provideDeviceInfoProvider;

    private Provider<EnvironmentManager> provideEnvironmentManagerProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<VideoApiService> provideVideoApiServiceProvider;

    private Provider<DownloadManager> providesDownloadManagerProvider;

    private Provider<FileDownloader> providesFileDownloaderProvider;

    private Provider<FileUnzipper> providesUnzipperProvider;

    private Provider<GraphQlService> provideGraphQlServiceProvider;

    private Provider<ContentRepository> provideContentRepositoryProvider;

    private Provider<FirebaseAnalytics> providesFirebaseAnalyticsProvider2;

    private Provider<AnalyticsRepository> providesAnalyticsRepositoryProvider;

    private Provider<EditionZipDownloadLimit> providesEditionZipDownloadLimitProvider;

    private Provider<EditionZipDownloader> providesEditionZipDownloaderProvider;

    private Provider<WorkManager> providesWorkManagerProvider;

    private Provider<PodcastDownloader> providesPodcastDownloaderProvider;

    private Provider<ArticleDownloader> providesArticleDownloaderProvider;

    private Provider<EditionDownloadReconciler> provideEditionDownloadReconcilerProvider;

    private Provider<DataSourceFactory> provideVideoPlayerDataSourceProvider;

    private Provider<PlayerFactory> provideVideoPlayerFactoryProvider;

    /**
     * Maps a ViewModel class to the provider that creates it; ViewModelFactory looks up the
     * requested class in this map.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * All module parameters are non-null here because Builder.build() defaults every missing one
     * and rejects a missing AppModule.
     */
    private AppComponentImpl(AppModule appModuleParam,
        CacheManagerModule cacheManagerModuleParam, CoreModule coreModuleParam,
        RepositoryModule repositoryModuleParam, DatabaseModule databaseModuleParam,
        DownloadModule downloadModuleParam, AnalyticsModule analyticsModuleParam) {
      // Stored before initialize runs; initialize itself receives the module as a parameter and
      // does not read this field.
      this.repositoryModule = repositoryModuleParam;

      // Wires all providers eagerly, but no service object is created yet; DoubleCheck defers each
      // creation until the first get().
      initialize(appModuleParam, cacheManagerModuleParam, coreModuleParam, repositoryModuleParam, databaseModuleParam, downloadModuleParam, analyticsModuleParam);
    }

    /**
     * Builds a new factory on each call, combining the single cached PlayerFactory with a
     * VideoRepository that getVideoRepository creates fresh.
     */
    private VerticalVideoViewModel.Companion.Factory companionFactory() {
      // Calling get() here forces creation of the player factory and its data source on the first
      // fragment injection if nothing requested them before.
      return new VerticalVideoViewModel.Companion.Factory(provideVideoPlayerFactoryProvider.get(), getVideoRepository());
    }

    /**
     * Unchecked because the ViewModel map stores a raw Provider cast to Provider<ViewModel>. Each
     * line passes earlier fields into a factory's create, which holds the Provider object it was
     * given; moving a line above the assignment of a provider it uses would hand that factory
     * null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final CacheManagerModule cacheManagerModuleParam,
        final CoreModule coreModuleParam, final RepositoryModule repositoryModuleParam,
        final DatabaseModule databaseModuleParam, final DownloadModule downloadModuleParam,
        final AnalyticsModule analyticsModuleParam) {
      // The Context is the root of most bindings below; DoubleCheck caches it, so every consumer
      // receives the same instance from AppModule.
      this.providesContextProvider = DoubleCheck.provider(AppModule_ProvidesContextFactory.create(appModuleParam));
      // A single cached AppDatabase backs all four DAO providers and is also passed directly to
      // the cache managers.
      this.providesAppDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvidesAppDatabaseFactory.create(databaseModuleParam, providesContextProvider));
      this.providesEpisodeDownloadDaoProvider = DoubleCheck.provider(DatabaseModule_ProvidesEpisodeDownloadDaoFactory.create(databaseModuleParam, providesAppDatabaseProvider));
      this.providesFileDownloadDaoProvider = DoubleCheck.provider(DatabaseModule_ProvidesFileDownloadDaoFactory.create(databaseModuleParam, providesAppDatabaseProvider));
      this.providesDownloadRequestsByIdCacheProvider = DoubleCheck.provider(CacheManagerModule_ProvidesDownloadRequestsByIdCacheFactory.create(cacheManagerModuleParam));
      this.providesDownloadManagerIdsToRequestIdCacheProvider = DoubleCheck.provider(CacheManagerModule_ProvidesDownloadManagerIdsToRequestIdCacheFactory.create(cacheManagerModuleParam));
      // Combines the two CacheManager bindings, the requests-by-id cache and the
      // download-manager-id-to-request-id cache, in that argument order; both have the same type,
      // so only position distinguishes them.
      this.providesPersistableListWrapperProvider = DoubleCheck.provider(CacheManagerModule_ProvidesPersistableListWrapperFactory.create(cacheManagerModuleParam, providesDownloadRequestsByIdCacheProvider, providesDownloadManagerIdsToRequestIdCacheProvider));
      // The IO dispatcher factory comes from DispatcherModule without a module instance and is not
      // wrapped in DoubleCheck, so each get() goes back to the module method.
      this.providePreferenceManagerProvider = DoubleCheck.provider(CoreModule_ProvidePreferenceManagerFactory.create(coreModuleParam, DispatcherModule_ProvidesIoDispatcherFactory.create()));
      // Remote configuration depends on the PreferenceManager; it is reused by the migration, the
      // file downloader, the edition, podcast and article downloaders, the reconciler and
      // getVideoRepository.
      this.providesRemoteConfigServiceProvider = DoubleCheck.provider(AppModule_ProvidesRemoteConfigServiceFactory.create(appModuleParam, providePreferenceManagerProvider));
      this.provideConvivaAdapterProvider = DoubleCheck.provider(AppModule_ProvideConvivaAdapterFactory.create(appModuleParam, providesContextProvider));
      // Binds the app-level FirebaseAnalyticsService returned by getFirebaseAnalytics; it is
      // separate from the FirebaseAnalytics SDK binding made later for AnalyticsRepository.
      this.providesFirebaseAnalyticsProvider = DoubleCheck.provider(AppModule_ProvidesFirebaseAnalyticsFactory.create(appModuleParam, providesContextProvider));
      this.providesArticleDownloadDaoProvider = DoubleCheck.provider(DatabaseModule_ProvidesArticleDownloadDaoFactory.create(databaseModuleParam, providesAppDatabaseProvider));
      this.providesEditionDownloadDaoProvider = DoubleCheck.provider(DatabaseModule_ProvidesEditionDownloadDaoFactory.create(databaseModuleParam, providesAppDatabaseProvider));
      this.providesDownloadUrlUtilProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadUrlUtilFactory.create(downloadModuleParam, providesContextProvider));
      // The converter depends only on the URL utility; the request cache manager, the V3 migration
      // and the edition zip downloader share this one cached converter.
      this.providesDownloadRequestConverterProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadRequestConverterFactory.create(downloadModuleParam, providesDownloadUrlUtilProvider));
      this.providesSharedPrefsProvider = DoubleCheck.provider(CoreModule_ProvidesSharedPrefsFactory.create(coreModuleParam, providesContextProvider));
      this.providesMmkvDownloadStatusProvider = DoubleCheck.provider(DownloadModule_ProvidesMmkvDownloadStatusProviderFactory.create(downloadModuleParam, providePreferenceManagerProvider));
      // The central download request store, drawing on the database, three DAOs, the IO
      // dispatcher, the URL utility, the converter, the persistable list wrapper,
      // SharedPreferences and the MMKV status provider. Every provider it takes must already be
      // assigned above.
      this.providesDownloadRequestCacheManagerProvider = DoubleCheck.provider(CacheManagerModule_ProvidesDownloadRequestCacheManagerFactory.create(cacheManagerModuleParam, providesAppDatabaseProvider, providesFileDownloadDaoProvider, providesArticleDownloadDaoProvider, providesEditionDownloadDaoProvider, DispatcherModule_ProvidesIoDispatcherFactory.create(), providesDownloadUrlUtilProvider, providesDownloadRequestConverterProvider, providesPersistableListWrapperProvider, providesSharedPrefsProvider, providesMmkvDownloadStatusProvider));
      this.providesFirebasePerformanceProvider = DoubleCheck.provider(AnalyticsModule_ProvidesFirebasePerformanceFactory.create(analyticsModuleParam));
      this.providesFirebasePerformanceServiceProvider = DoubleCheck.provider(AnalyticsModule_ProvidesFirebasePerformanceServiceFactory.create(analyticsModuleParam, providesFirebasePerformanceProvider));
      this.providesSentryPerformanceServiceProvider = DoubleCheck.provider(AnalyticsModule_ProvidesSentryPerformanceServiceFactory.create(analyticsModuleParam));
      // The performance repository receives both the Firebase-backed and the Sentry-backed
      // analytics PerformanceService, in that order; both have the same type, so swapping the
      // arguments would still compile.
      this.providesPerformanceRepositoryProvider = DoubleCheck.provider(AnalyticsModule_ProvidesPerformanceRepositoryFactory.create(analyticsModuleParam, providesFirebasePerformanceServiceProvider, providesSentryPerformanceServiceProvider));
      // The V3 migration depends on the old persistable list wrapper and the new request cache
      // manager together, plus preferences, remote config, MMKV status and performance tracking.
      this.providesDownloadV3MigrationProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadV3MigrationFactory.create(downloadModuleParam, providesPersistableListWrapperProvider, providesDownloadRequestCacheManagerProvider, providesDownloadRequestConverterProvider, providesSharedPrefsProvider, providesRemoteConfigServiceProvider, providesMmkvDownloadStatusProvider, providesPerformanceRepositoryProvider));
      // This is com.priraro.lamarr.filedownloader.PerformanceService, a different type from the
      // analytics PerformanceService bindings above. The two are not interchangeable.
      this.providesPerformanceServiceProvider = DoubleCheck.provider(AppModule_ProvidesPerformanceServiceFactory.create(appModuleParam));
      // App start-up work combines the persistable list wrapper, the V3 migration, preferences,
      // the file-downloader PerformanceService and SharedPreferences.
      this.providesAppInitialisationServiceProvider = DoubleCheck.provider(AppModule_ProvidesAppInitialisationServiceFactory.create(appModuleParam, providesPersistableListWrapperProvider, providesDownloadV3MigrationProvider, providePreferenceManagerProvider, providesPerformanceServiceProvider, providesSharedPrefsProvider));
      // The connectivity monitor gets the main dispatcher from DispatcherModule, unlike the
      // preference and cache bindings, which take the IO dispatcher.
      this.provideNetworkConnectivityMonitorProvider = DoubleCheck.provider(CoreModule_ProvideNetworkConnectivityMonitorFactory.create(coreModuleParam, providesContextProvider, DispatcherModule_ProvidesMainDispatcherFactory.create()));
      this.provideEnvironmentManagerProvider = DoubleCheck.provider(CoreModule_ProvideEnvironmentManagerFactory.create(coreModuleParam));
      // Network chain: EnvironmentManager yields the base URL; DeviceInfo and EnvironmentManager
      // configure OkHttp; Retrofit combines both, and VideoApiService is created from Retrofit.
      this.provideRestApiBaseUrlProvider = DoubleCheck.provider(NetworkModule_ProvideRestApiBaseUrlFactory.create(provideEnvironmentManagerProvider));
      this.provideDeviceInfoProvider = DoubleCheck.provider(CoreModule_ProvideDeviceInfoFactory.create(coreModuleParam));
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(provideDeviceInfoProvider, provideEnvironmentManagerProvider));
      // Base URL first, then client; the two Provider types differ, so the compiler checks this
      // order.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(provideRestApiBaseUrlProvider, provideOkHttpClientProvider));
      this.provideVideoApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideVideoApiServiceFactory.create(provideRetrofitProvider));
      this.providesDownloadManagerProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadManagerFactory.create(downloadModuleParam, providesContextProvider));
      // The file downloader is the shared transfer layer for the edition, podcast and article
      // downloaders and the reconciler, which all take this one cached instance.
      this.providesFileDownloaderProvider = DoubleCheck.provider(DownloadModule_ProvidesFileDownloaderFactory.create(downloadModuleParam, providesContextProvider, providesDownloadUrlUtilProvider, providesDownloadManagerProvider, providesDownloadRequestCacheManagerProvider, providesRemoteConfigServiceProvider));
      this.providesUnzipperProvider = DoubleCheck.provider(DownloadModule_ProvidesUnzipperFactory.create(downloadModuleParam, providesContextProvider));
      // The GraphQL service uses the same EnvironmentManager and DeviceInfo instances as the
      // OkHttp client.
      this.provideGraphQlServiceProvider = DoubleCheck.provider(CoreModule_ProvideGraphQlServiceFactory.create(coreModuleParam, provideEnvironmentManagerProvider, provideDeviceInfoProvider));
      // Not wrapped in DoubleCheck, so each get() creates a new ContentRepository; each downloader
      // and the reconciler captures its own instance when it is first built.
      this.provideContentRepositoryProvider = RepositoryModule_ProvideContentRepositoryFactory.create(repositoryModuleParam, provideGraphQlServiceProvider);
      // The FirebaseAnalytics SDK object for AnalyticsRepository; it comes from AnalyticsModule,
      // not from the AppModule analytics binding above.
      this.providesFirebaseAnalyticsProvider2 = DoubleCheck.provider(AnalyticsModule_ProvidesFirebaseAnalyticsFactory.create(analyticsModuleParam, providesContextProvider));
      this.providesAnalyticsRepositoryProvider = DoubleCheck.provider(AnalyticsModule_ProvidesAnalyticsRepositoryFactory.create(analyticsModuleParam, providesFirebaseAnalyticsProvider2));
      // The edition download limit reads the analytics repository and the request cache manager;
      // it is built before the edition zip downloader, which takes it as an argument.
      this.providesEditionZipDownloadLimitProvider = DoubleCheck.provider(DownloadModule_ProvidesEditionZipDownloadLimitFactory.create(downloadModuleParam, providesAnalyticsRepositoryProvider, providesDownloadRequestCacheManagerProvider));
      // The edition zip downloader draws on eleven providers: file download, unzip, content,
      // analytics, performance, request cache, the limit, remote config and the converter.
      this.providesEditionZipDownloaderProvider = DoubleCheck.provider(DownloadModule_ProvidesEditionZipDownloaderFactory.create(downloadModuleParam, providesContextProvider, providesFileDownloaderProvider, providesUnzipperProvider, provideContentRepositoryProvider, providesAnalyticsRepositoryProvider, providesPerformanceRepositoryProvider, providesDownloadRequestCacheManagerProvider, providesEditionZipDownloadLimitProvider, providesRemoteConfigServiceProvider, providesDownloadRequestConverterProvider));
      this.providesPodcastDownloadCacheManagerProvider = DoubleCheck.provider(CacheManagerModule_ProvidesPodcastDownloadCacheManagerFactory.create(cacheManagerModuleParam, providesEpisodeDownloadDaoProvider, providesFileDownloadDaoProvider, providesAppDatabaseProvider, providesDownloadUrlUtilProvider));
      this.providesWorkManagerProvider = DoubleCheck.provider(DownloadModule_ProvidesWorkManagerFactory.create(downloadModuleParam, providesContextProvider));
      // Podcast downloads keep their state in the podcast cache manager, while article downloads
      // below use the shared request cache manager; otherwise the two take the same dependencies
      // in the same order.
      this.providesPodcastDownloaderProvider = DoubleCheck.provider(DownloadModule_ProvidesPodcastDownloaderFactory.create(downloadModuleParam, providesFileDownloaderProvider, provideContentRepositoryProvider, providesAnalyticsRepositoryProvider, providesPerformanceRepositoryProvider, providesPodcastDownloadCacheManagerProvider, providesWorkManagerProvider, providesDownloadUrlUtilProvider, providesRemoteConfigServiceProvider));
      this.providesArticleDownloaderProvider = DoubleCheck.provider(DownloadModule_ProvidesArticleDownloaderFactory.create(downloadModuleParam, providesFileDownloaderProvider, provideContentRepositoryProvider, providesAnalyticsRepositoryProvider, providesPerformanceRepositoryProvider, providesDownloadRequestCacheManagerProvider, providesWorkManagerProvider, providesDownloadUrlUtilProvider, providesRemoteConfigServiceProvider));
      // The reconciler works from the request cache manager, the content repository, the file
      // downloader and remote config.
      this.provideEditionDownloadReconcilerProvider = DoubleCheck.provider(DownloadModule_ProvideEditionDownloadReconcilerFactory.create(downloadModuleParam, providesDownloadRequestCacheManagerProvider, provideContentRepositoryProvider, providesFileDownloaderProvider, providesRemoteConfigServiceProvider));
      this.provideVideoPlayerDataSourceProvider = DoubleCheck.provider(CoreModule_ProvideVideoPlayerDataSourceFactory.create(coreModuleParam, providesContextProvider));
      // The player factory shares the cached data source factory; companionFactory reads this
      // provider for each fragment injection.
      this.provideVideoPlayerFactoryProvider = DoubleCheck.provider(CoreModule_ProvideVideoPlayerFactoryFactory.create(coreModuleParam, providesContextProvider, provideVideoPlayerDataSourceProvider));
      // Capacity 1 holds the single entry, MainViewModel; its factory takes no dependencies and is
      // not cached here, so each lookup goes back to MainViewModel_Factory. VerticalVideoViewModel
      // is absent and reaches its fragment through companionFactory instead.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(MainViewModel.class, (Provider) MainViewModel_Factory.create()).build();
      // The ViewModelFactory itself is cached, so viewModelsFactory returns the same instance each
      // time.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    /**
     * Sets the fragment's view-model factory; the fragment must call this before it first uses
     * that factory.
     */
    @Override
    public void inject(VerticalVideoFragment verticalVideoFragment) {
      injectVerticalVideoFragment(verticalVideoFragment);
    }

    /**
     * Returns the same instance it was given; each call installs a newly built companion factory.
     */
    private VerticalVideoFragment injectVerticalVideoFragment(VerticalVideoFragment instance) {
      VerticalVideoFragment_MembersInjector.injectViewModelFactory(instance, companionFactory());
      return instance;
    }

    /**
     * Not cached: each call builds a new VideoRepository from the cached VideoApiService and
     * remote config, so callers that need one shared instance must keep it themselves.
     */
    @Override
    public VideoRepository getVideoRepository() {
      return RepositoryModule_ProvideVideoRepositoryFactory.provideVideoRepository(repositoryModule, provideVideoApiServiceProvider.get(), providesRemoteConfigServiceProvider.get());
    }

    /**
     * Also rebuilt on each call, though every instance wraps the same cached PreferenceManager.
     */
    @Override
    public SettingsRepository getSettingsRepository() {
      return RepositoryModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(repositoryModule, providePreferenceManagerProvider.get());
    }

    /**
     * Calls the dispatcher module method directly, with no provider or caching in between.
     */
    @Override
    public CoroutineDispatcher getIoDispatcher() {
      return DispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher();
    }

    /**
     * Has an empty body, so calling it injects nothing into the Application.
     */
    @Override
    public void inject(Application app) {
    }

    /**
     * The first call creates the ViewModelFactory and later calls return it.
     */
    @Override
    public ViewModelFactory viewModelsFactory() {
      return viewModelFactoryProvider.get();
    }

    /**
     * Has an empty body, so calling it injects nothing into the activity.
     */
    @Override
    public void inject(MainActivity mainActivity) {
    }

    /**
     * The getters below each return the single cached instance of their binding, creating it and
     * its dependencies on the first call.
     */
    @Override
    public ConvivaAdapter getConvivaAdapter() {
      return provideConvivaAdapterProvider.get();
    }

    /**
     * Returns the AppModule FirebaseAnalyticsService, not the SDK FirebaseAnalytics object used by
     * AnalyticsRepository.
     */
    @Override
    public FirebaseAnalyticsService getFirebaseAnalytics() {
      return providesFirebaseAnalyticsProvider.get();
    }

    @Override
    public NetworkConnectivityMonitor getNetworkConnectivityMonitor() {
      return provideNetworkConnectivityMonitorProvider.get();
    }

    /**
     * The first call builds the whole edition download graph, including the file downloader, the
     * request cache manager and the database.
     */
    @Override
    public EditionZipDownloader getEditionZipDownloader() {
      return providesEditionZipDownloaderProvider.get();
    }

    @Override
    public PodcastDownloader getPodcastDownloader() {
      return providesPodcastDownloaderProvider.get();
    }

    @Override
    public ArticleDownloader getArticleDownloader() {
      return providesArticleDownloaderProvider.get();
    }

    @Override
    public EditionDownloadReconciler getEditionDownloadReconciler() {
      return provideEditionDownloadReconcilerProvider.get();
    }

    /**
     * The file-downloader PerformanceService, the same instance that AppInitialisationService
     * receives.
     */
    @Override
    public com.priraro.lamarr.filedownloader.PerformanceService getPerformanceService() {
      return providesPerformanceServiceProvider.get();
    }

    /**
     * Returns the DownloadManager that FileDownloader was built with.
     */
    @Override
    public DownloadManager getDownloadManager() {
      return providesDownloadManagerProvider.get();
    }

    @Override
    public FileDownloader getFileDownloader() {
      return providesFileDownloaderProvider.get();
    }

    @Override
    public RemoteConfigurationService getRemoteConfigurationService() {
      return providesRemoteConfigServiceProvider.get();
    }

    /**
     * The same wrapper that the V3 migration and AppInitialisationService receive.
     */
    @Override
    public PersistableListWrapper getPersistableWrapper() {
      return providesPersistableListWrapperProvider.get();
    }

    /**
     * The first call creates the V3 migration and, through it, the request cache manager and the
     * database.
     */
    @Override
    public AppInitialisationService getAppInitialisationService() {
      return providesAppInitialisationServiceProvider.get();
    }
  }
}
