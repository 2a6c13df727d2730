/*
 * Builds background workers on demand. createWorker looks up a Supplier by the requested class
 * name, asks it for a ProviderHolder2, and uses that holder's index to choose which concrete
 * worker to construct. Each branch pulls dependencies from the AppComponent reached through the
 * holder's owner and wraps some of them in use-case objects built right here. It then hands them
 * to the worker's constructor along with the given context and WorkerParameters. The provider map
 * is the only state kept; each call builds a new worker and new use-case objects.
 */
package worker;

import ai.belmetor.apm.f_2;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import app.articles2.ArticleRepository;
import audio.AudioPlayerAction;
import app.cache3.CacheReader;
import app.util2.SharedHelpers;
import config.RemoteConfigSource;
import app.tags.ContentSyncRepository;
import app.device.AppStateRepository;
import di.AppComponent;
import app.di2.ProviderHolder2;
import kotlinx.coroutines.CoroutineDispatcher;
import dispatch.DispatcherHolder;
import app.download6.DownloadLogger;
import download.DownloadManager2;
import app.download6.DownloadObserver;
import app.download6.EditionDownloadProvider;
import app.download6.NotificationFactory;
import downloadconfig.DownloadConfigSource;
import editions.BrowseEditionRepository;
import app.core3.MultiPurposeHelper;
import gating.GatedRemoteConfigService;
import app.bridge4.DelegatingHandler;
import health.DataHealthMonitor;
import home.HomeCollectionRepository;
import app.home5.HomeTypeResolver;
import app.ui.provider.Supplier;
import app.ui.text.IoDispatcherHolder;
import app.maintenance.TaskHolder;
import maps.ProviderMap;
import modules.AppModule_ProvideDefaultDispatcherFactory;
import app.di.OfflineRequestHandler;
import app.batch.FeedCacheStore;
import app.batch.RetryConfig;
import app.batch.SyncRepository;
import app.graphql.builder.TypedWrapper;
import app.podcast.PodcastFetcher;
import app.podcast.RepositoryFetcher;
import app.prefetch.CheckIsCacheValidUseCase;
import app.prefetch.PrefetchArticleDataUseCase;
import app.prefetch.PrefetchBrowseEditionUseCase;
import app.prefetch.PrefetchHomeUseCase;
import app.prefetch.PrefetchPodcastEpisodesUseCase;
import app.prefetch.PrefetchPodcastShowsUseCase;
import app.prefetch.TopicPrefetcher;
import flow2.PrefetchPrefs;
import app.core6.MultiTaskHandler;
import app.remoteconfig3.RemoteConfigService2;
import scheduler.BackgroundDispatcher;
import app.tasks5.Lookup;
import ww.ListenableWorker;
import ww.WorkerFactory;
import java.util.Map;

import com.priraro.liskov.core.download.worker.DownloadBackoffWakeUpWorker;
import com.priraro.liskov.core.download.worker.DownloadQueueWorker;
import com.priraro.liskov.core.download.worker.DownloadRemovalWorker;
import com.priraro.liskov.sync.offline.OfflineDataSyncWorker;
import com.priraro.liskov.sync.offline.OfflineNetworkService;
import com.priraro.liskov.sync.offline.OfflineNetworkWorker;
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker;
import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker;
import com.priraro.liskov.sync.worker.DownloadReconcileWorker;
import com.priraro.liskov.sync.worker.HomePrefetchWorker;
import com.priraro.liskov.sync.worker.PodcastFeaturedPrefetchWorker;
import com.priraro.liskov.sync.worker.PodcastListEpisodesPrefetchWorker;
import com.priraro.liskov.sync.worker.PodcastShowsPrefetchWorker;
import com.priraro.liskov.sync.worker.TopicPrefetchWorker;

/**
 * Creates worker instances by class name from the injected provider map;
 * returns null for names it does not know.
 */
public final class PrefetchWorkerFactory extends WorkerFactory {
    /**
     * Keyed by the worker class name that createWorker receives. Values are cast to Supplier on
     * read, so a value of any other type throws ClassCastException.
     */
    public final Map providers;

    public PrefetchWorkerFactory(ProviderMap map) {
        super();
        this.providers = map;
    }

    @Override  // ww.WorkerFactory
    public final ListenableWorker createWorker(Context context, String s, WorkerParameters workerParameters) {
        CoroutineWorker coroutineWorker2;
        // A null here covers both a missing key and a key mapped to null.
        Supplier provider = (Supplier)this.providers.get(s);
        if(provider == null) {
            return null;
        }
        // The holder carries both the branch selector and, through owner.component, the object
        // graph that every branch draws from.
        ProviderHolder2 appComponent = (ProviderHolder2)provider.get();
        // Only indexes 0 to 11 have their own case. Any other value, including a negative one,
        // builds an OfflineNetworkWorker, so a newly added index needs its own case.
        switch(appComponent.index) {
            case 0: {
                // The default dispatcher comes from the module's static factory, not from the
                // component.
                CoroutineDispatcher coroutineDispatcher0 = AppModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher();
                Lookup executor9 = (Lookup)appComponent.owner.component.lookupProvider.get();
                RepositoryFetcher podcastAssetFetcher0 = new RepositoryFetcher(executor9);
                coroutineWorker2 = new PodcastFeaturedPrefetchWorker(coroutineDispatcher0, context, workerParameters, podcastAssetFetcher0);
                break;
            }
            case 1: {
                CoroutineDispatcher coroutineDispatcher1 = AppModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher();
                AppComponent appComponent1 = appComponent.owner.component;
                CheckIsCacheValidUseCase checkIsCacheValidUseCase0 = appComponent1.createDeviceInfo();
                // lookupProvider is read once for the fetcher and again for the use case; whether
                // both reads give the same object depends on how the component scopes it.
                PodcastFetcher podcastUseCase0 = new PodcastFetcher(((RemoteConfigService2)appComponent1.remoteConfigService2Provider.get()), ((Lookup)appComponent1.lookupProvider.get()));
                Lookup executor10 = (Lookup)appComponent1.lookupProvider.get();
                PrefetchPrefs prefetchPrefs4 = (PrefetchPrefs)appComponent1.prefetchPrefsProvider.get();
                PrefetchPodcastEpisodesUseCase prefetchPodcastEpisodesUseCase0 = new PrefetchPodcastEpisodesUseCase(checkIsCacheValidUseCase0, podcastUseCase0, executor10, prefetchPrefs4);
                coroutineWorker2 = new PodcastListEpisodesPrefetchWorker(coroutineDispatcher1, context, workerParameters, prefetchPodcastEpisodesUseCase0);
                break;
            }
            case 2: {
                CoroutineDispatcher coroutineDispatcher2 = AppModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher();
                AppComponent appComponent2 = appComponent.owner.component;
                CheckIsCacheValidUseCase checkIsCacheValidUseCase1 = appComponent2.createDeviceInfo();
                Lookup executor11 = (Lookup)appComponent2.lookupProvider.get();
                PrefetchPrefs prefetchPrefs5 = (PrefetchPrefs)appComponent2.prefetchPrefsProvider.get();
                PrefetchPodcastShowsUseCase prefetchPodcastShowsUseCase0 = new PrefetchPodcastShowsUseCase(checkIsCacheValidUseCase1, executor11, prefetchPrefs5);
                // createDeviceInfo is called a second time: the first result goes into the use
                // case and this one goes to the worker directly.
                CheckIsCacheValidUseCase checkIsCacheValidUseCase2 = appComponent2.createDeviceInfo();
                Lookup executor12 = (Lookup)appComponent2.lookupProvider.get();
                DataHealthMonitor dataHealthMonitor0 = (DataHealthMonitor)appComponent2.dataHealthMonitorProvider.get();
                coroutineWorker2 = new PodcastShowsPrefetchWorker(context, workerParameters, coroutineDispatcher2, prefetchPodcastShowsUseCase0, checkIsCacheValidUseCase2, ((Lookup)executor12), dataHealthMonitor0);
                break;
            }
            case 3: {
                AppComponent appComponent3 = appComponent.owner.component;
                // The constant 1 is passed through unchanged as the second constructor argument.
                GatedRemoteConfigService gatedRemoteConfigService0 = new GatedRemoteConfigService(((RemoteConfigSource)appComponent3.remoteConfigSourceProvider.get()), 1);
                TaskHolder syncBridge0 = new TaskHolder(((ContentSyncRepository)appComponent3.contentSyncRepositoryProvider.get()));
                // contentSyncRepositoryProvider is read twice: once wrapped in TaskHolder and once
                // passed straight to the prefetcher.
                TopicPrefetcher topicPrefetcher0 = new TopicPrefetcher(gatedRemoteConfigService0, syncBridge0, ((ContentSyncRepository)appComponent3.contentSyncRepositoryProvider.get()));
                coroutineWorker2 = new TopicPrefetchWorker(context, workerParameters, topicPrefetcher0);
                break;
            }
            case 4: {
                // The article prefetch needs only the article repository, so no dispatcher is
                // supplied here.
                PrefetchArticleDataUseCase prefetchArticleDataUseCase0 = new PrefetchArticleDataUseCase(((ArticleRepository)appComponent.owner.component.articleRepository.get()));
                coroutineWorker2 = new ArticleDetailPrefetchWorker(context, workerParameters, prefetchArticleDataUseCase0);
                break;
            }
            case 5: {
                AppComponent appComponent4 = appComponent.owner.component;
                CheckIsCacheValidUseCase checkIsCacheValidUseCase3 = appComponent4.createDeviceInfo();
                // Combines the browse edition repository and the audio player action into the
                // object given to the use case as its second argument.
                f_2 browseEditionWrapper0 = new f_2(((BrowseEditionRepository)appComponent4.browseEditionRepositoryProvider.get()), ((AudioPlayerAction)appComponent4.audioPlayerActionProvider.get()));
                PrefetchPrefs prefetchPrefs6 = (PrefetchPrefs)appComponent4.prefetchPrefsProvider.get();
                PrefetchBrowseEditionUseCase prefetchBrowseEditionUseCase0 = new PrefetchBrowseEditionUseCase(checkIsCacheValidUseCase3, browseEditionWrapper0, prefetchPrefs6);
                coroutineWorker2 = new BrowseEditionPrefetchWorker(context, workerParameters, prefetchBrowseEditionUseCase0);
                break;
            }
            case 6: {
                AppComponent appComponent5 = appComponent.owner.component;
                // The backoff wake-up worker takes only the download manager and logger, and no
                // dispatcher.
                coroutineWorker2 = new DownloadBackoffWakeUpWorker(context, workerParameters, ((DownloadManager2)appComponent5.downloadManagerProvider.get()), ((DownloadLogger)appComponent5.downloadLoggerProvider.get()));
                break;
            }
            case 7: {
                CoroutineDispatcher coroutineDispatcher3 = AppModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher();
                AppComponent appComponent6 = appComponent.owner.component;
                // The queue worker gets the default dispatcher plus five component providers, in
                // the order its constructor expects.
                coroutineWorker2 = new DownloadQueueWorker(context, workerParameters, coroutineDispatcher3, ((DownloadObserver)appComponent6.downloadObserverProvider.get()), ((NotificationFactory)appComponent6.notificationFactoryProvider.get()), ((AppStateRepository)appComponent6.appStateRepositoryProvider.get()), ((DownloadConfigSource)appComponent6.downloadConfigSourceProvider.get()), ((DownloadLogger)appComponent6.downloadLoggerProvider.get()));
                break;
            }
            case 8: {
                AppComponent appComponent7 = appComponent.owner.component;
                // Calling getClass throws NullPointerException here if the component is null,
                // before any provider is read.
                appComponent7.getClass();
                BackgroundDispatcher dispatcherHolder0 = DispatcherHolder.background;
                // The background dispatcher is read from a static holder rather than the
                // component, and is checked for null before the two helpers below receive it.
                SharedHelpers.checkProvidesNotNull(dispatcherHolder0);
                MultiTaskHandler multiTaskHandler0 = new MultiTaskHandler(dispatcherHolder0, ((CacheReader)appComponent7.cacheReaderProvider.get()), ((ArticleRepository)appComponent7.articleRepository.get()), ((DownloadManager2)appComponent7.downloadManagerProvider.get()));
                // The download manager provider's object is cast to EditionDownloadProvider here
                // and to DownloadManager2 elsewhere, so it must implement both or this line throws
                // ClassCastException.
                EditionDownloadProvider editionDownloadProvider0 = (EditionDownloadProvider)appComponent7.downloadManagerProvider.get();
                MultiPurposeHelper multiPurposeHelper0 = new MultiPurposeHelper(dispatcherHolder0, ((DownloadManager2)appComponent7.downloadManagerProvider.get()), appComponent7.createAppInfo());
                // The cache reader provider is read a second time for the worker, apart from the
                // one already given to MultiTaskHandler.
                coroutineWorker2 = new DownloadReconcileWorker(context, workerParameters, multiTaskHandler0, editionDownloadProvider0, multiPurposeHelper0, appComponent7.createExperimentRemoteSource(), ((CacheReader)appComponent7.cacheReaderProvider.get()));
                break;
            }
            case 9: {
                // As in case 7, the dispatcher comes from the module factory and the download
                // objects come from the component.
                CoroutineDispatcher coroutineDispatcher4 = AppModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher();
                AppComponent appComponent8 = appComponent.owner.component;
                coroutineWorker2 = new DownloadRemovalWorker(context, workerParameters, coroutineDispatcher4, ((DownloadManager2)appComponent8.downloadManagerProvider.get()), ((DownloadObserver)appComponent8.downloadObserverProvider.get()));
                break;
            }
            case 10: {
                AppComponent appComponent9 = appComponent.owner.component;
                DelegatingHandler feedRepositoryWrapper0 = new DelegatingHandler(((HomeCollectionRepository)appComponent9.homeCollectionRepositoryProvider.get()));
                // The home collection repository is wrapped twice, first in DelegatingHandler and
                // then in TypedWrapper, before the home use case receives it.
                TypedWrapper featuredFeedWrapper0 = new TypedWrapper(feedRepositoryWrapper0);
                CheckIsCacheValidUseCase checkIsCacheValidUseCase4 = appComponent9.createDeviceInfo();
                PrefetchPrefs prefetchPrefs7 = (PrefetchPrefs)appComponent9.prefetchPrefsProvider.get();
                PrefetchHomeUseCase prefetchHomeUseCase0 = new PrefetchHomeUseCase(featuredFeedWrapper0, checkIsCacheValidUseCase4, prefetchPrefs7);
                HomeTypeResolver recentlyPlayedWrapper0 = appComponent9.createRecentlyPlayedRepository();
                // A second createDeviceInfo result goes to the worker, apart from the one inside
                // the use case.
                CheckIsCacheValidUseCase checkIsCacheValidUseCase5 = appComponent9.createDeviceInfo();
                DataHealthMonitor dataHealthMonitor1 = (DataHealthMonitor)appComponent9.dataHealthMonitorProvider.get();
                coroutineWorker2 = new HomePrefetchWorker(context, workerParameters, prefetchHomeUseCase0, recentlyPlayedWrapper0, checkIsCacheValidUseCase5, dataHealthMonitor1);
                break;
            }
            case 11: {
                AppComponent appComponent10 = appComponent.owner.component;
                // The offline data sync worker takes the feed cache store and a newly created
                // experiment remote source.
                coroutineWorker2 = new OfflineDataSyncWorker(context, workerParameters, ((FeedCacheStore)appComponent10.feedCacheStoreProvider.get()), appComponent10.createExperimentRemoteSource());
                break;
            }
            default: {
                // Reached for index 12 and for every other index without a case above.
                AppComponent appComponent11 = appComponent.owner.component;
                SyncRepository syncRepository0 = (SyncRepository)appComponent11.syncRepositoryProvider.get();
                // The request handler pairs the offline network service with the IO dispatcher
                // holder; the sync repository and retry config go to the worker separately.
                OfflineRequestHandler offlineNetworkInterface0 = new OfflineRequestHandler(((OfflineNetworkService)appComponent11.offlineNetworkServiceProvider.get()), ((IoDispatcherHolder)appComponent11.ioDispatcherHolderProvider.get()));
                coroutineWorker2 = new OfflineNetworkWorker(context, workerParameters, syncRepository0, offlineNetworkInterface0, ((RetryConfig)appComponent11.retryConfigProvider.get()));
                break;
            }
        }
        // Every branch assigns coroutineWorker2, so a non-null provider always yields a worker.
        return coroutineWorker2;
    }
}
