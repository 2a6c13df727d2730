/*
 * Builds background workers by class name and assembles each worker's dependencies from a shared
 * component. a looks up the supplier registered for the requested name and returns null when there
 * is none. Otherwise it reads the index of the supplied ComponentProvider to choose which worker
 * to construct. Dependencies come from cp.holder.component, mostly through get() on its provider
 * fields, while several use cases, prefetchers and adapters are constructed fresh on every call.
 */
package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.supplier.a_2;

import app.bridge2.MultiRoleAdapter;

import app.article.usecase.ArticleCacheCleanupUseCase;

import com.priraro.liskov.core.download.worker.DownloadBackoffWakeUpWorker;
import com.priraro.liskov.core.download.worker.DownloadQueueWorker;
import com.priraro.liskov.core.download.worker.DownloadRemovalWorker;
import com.priraro.liskov.sync.offline.OfflineDataSyncWorker;
import com.priraro.liskov.sync.offline.OfflineNetworkWorker;
import com.priraro.liskov.sync.worker.ArticleCacheCleanupWorker;
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker;
import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker;
import com.priraro.liskov.sync.worker.DownloadReconcileWorker;
import com.priraro.liskov.sync.worker.HomePrefetchWorker;
import com.priraro.liskov.sync.worker.PodcastFeaturedPrefetchWorker;
import com.priraro.liskov.sync.worker.PodcastListEpisodesPrefetchWorker;
import com.priraro.liskov.sync.worker.PodcastShowsPrefetchWorker;
import com.priraro.liskov.sync.worker.TopicPrefetchWorker;

import app.core3.TaggedDelegate;

import di.ComponentProvider;

import gateway.OfflineNetworkGateway;

import app.dispatch12.MultiHandler;

import app.delegates.UseCaseHost;

import java.util.Map;

import module.AppModule;

import pi1.o0_2;

import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase;
import app.podcast2.PodcastCatalog;
import app.podcast2.PodcastSyncer;

import prefetch.ArticleDetailPrefetcher;
import prefetch.BrowseEditionPrefetcher;
import prefetch.HomePrefetcher;
import prefetch.PodcastEpisodesPrefetcher;
import prefetch.PodcastShowsPrefetcher;
import app.prefetch.TopicPrefetcher;

import app.session.MultiDelegate;

import usecase.FeatureAccessManager;

import app.tasks2.ObserveContentUserDataCollectionUseCase;

import workers.WorkerProviderMap;

import ww.q0_2;
import ww.y;

public final class AppWorkerFactory extends q0_2 {
    /**
     * Keyed by worker class name; each value is cast to the supplier type a_2, so every entry must
     * be one.
     */
    public final Map workerProviders;

    public AppWorkerFactory(WorkerProviderMap workerProviders) {
        this.workerProviders = workerProviders;
    }

    @Override
    public final y a(Context appContext, String workerClassName, WorkerParameters workerParameters) {
        // The lookup needs the exact class name string that was passed in; an unregistered name
        // gives null, and no worker is created.
        a_2 supplier = (a_2) this.workerProviders.get(workerClassName);
        if (supplier == null) {
            return null;
        }
        // The index on the supplied ComponentProvider alone decides the worker type below; which
        // name leads to which index is fixed by the map's contents, not here.
        ComponentProvider cp = (ComponentProvider) supplier.get();
        // Indexes 0 to 12 each select a specific worker; any other value, including a negative
        // one, falls to the default and builds OfflineDataSyncWorker.
        switch (cp.index) {
            case 0:
                // A new OfflineNetworkGateway is built on each call from the offline network
                // service and featured podcast providers.
                return new OfflineNetworkWorker(appContext, workerParameters, cp.holder.component.networkStatusMonitor.get(), new OfflineNetworkGateway(cp.holder.component.offlineNetworkService.get(), cp.holder.component.featuredPodcast.get()), cp.holder.component.offlineSyncStatus.get());
            case 1:
                // The worker constructors differ in argument order; here the IO dispatcher comes
                // before the context, while case 3 passes it after the parameters.
                return new PodcastFeaturedPrefetchWorker(AppModule.provideIoDispatcher(), appContext, workerParameters, new PodcastSyncer(cp.holder.component.loader.get()));
            case 2: {
                // Static read kept from the original; it initialises PodcastCatalog.
                Object categoryPriorities = PodcastCatalog.categoryPriorities;
                return new PodcastListEpisodesPrefetchWorker(AppModule.provideIoDispatcher(), appContext, workerParameters, new PodcastEpisodesPrefetcher(cp.holder.component.createWatchHistoryUseCase(), new PodcastCatalog(cp.holder.component.remoteConfigSource.get(), cp.holder.component.loader.get()), cp.holder.component.loader.get(), cp.holder.component.contentPlatformPrefs.get()));
            }
            case 3:
                // createWatchHistoryUseCase and loader.get() are each called twice, once for the
                // prefetcher and once for the worker itself.
                return new PodcastShowsPrefetchWorker(appContext, workerParameters, AppModule.provideIoDispatcher(), new PodcastShowsPrefetcher(cp.holder.component.createWatchHistoryUseCase(), cp.holder.component.loader.get(), cp.holder.component.contentPlatformPrefs.get()), cp.holder.component.createWatchHistoryUseCase(), cp.holder.component.loader.get(), cp.holder.component.traceSpan.get());
            case 4:
                // The FeatureAccessManager is given the remote config and the constant 1, and
                // newsfeedRepository.get() is called separately for the deeplink use case and the
                // prefetcher.
                return new TopicPrefetchWorker(appContext, workerParameters, new TopicPrefetcher(new FeatureAccessManager(cp.holder.component.remoteConfig.get(), 1), new FetchArticleDetailByDeeplinkUrlUseCase(cp.holder.component.newsfeedRepository.get()), cp.holder.component.newsfeedRepository.get()));
            case 5:
                // The cleanup use case combines a network requester, the remote config, a
                // UseCaseHost wrapping the article DAO and throttled executor, and the current
                // time provider.
                return new ArticleCacheCleanupWorker(appContext, workerParameters, new ArticleCacheCleanupUseCase(cp.holder.component.createNetworkRequester(), cp.holder.component.remoteConfig.get(), new UseCaseHost(AppModule.provideIoDispatcher(), cp.holder.component.articleDao.get(), cp.holder.component.throttledExecutor.get()), cp.holder.component.currentTimeProvider.get()));
            case 6:
                return new ArticleDetailPrefetchWorker(appContext, workerParameters, new ArticleDetailPrefetcher(cp.holder.component.articleRepository.get()));
            case 7:
                return new BrowseEditionPrefetchWorker(appContext, workerParameters, new BrowseEditionPrefetcher(cp.holder.component.createWatchHistoryUseCase(), new MultiRoleAdapter(cp.holder.component.editionsDependencies.get(), cp.holder.component.apolloQueryExecutor.get()), cp.holder.component.contentPlatformPrefs.get()));
            case 8:
                return new DownloadBackoffWakeUpWorker(appContext, workerParameters, cp.holder.component.downloadRepository.get(), cp.holder.component.downloadLogger.get());
            case 9:
                return new DownloadQueueWorker(appContext, workerParameters, AppModule.provideIoDispatcher(), cp.holder.component.downloadManager.get(), cp.holder.component.downloadNotifier.get(), cp.holder.component.appStateRepository.get(), cp.holder.component.configService.get(), cp.holder.component.downloadLogger.get());
            case 10: {
                // A single dispatcher read from o0_2.a is passed to qy0.e_2.n and then shared by
                // the use case and the MultiHandler.
                yi1.e_2 dispatcher = o0_2.a;
                qy0.e_2.n(dispatcher);
                // downloadRepository.get() is requested three times here: for the use case, for
                // the worker itself and for the MultiHandler.
                return new DownloadReconcileWorker(appContext, workerParameters, new ObserveContentUserDataCollectionUseCase(dispatcher, cp.holder.component.userDataRepository.get(), cp.holder.component.articleRepository.get(), cp.holder.component.downloadRepository.get()), cp.holder.component.downloadRepository.get(), new MultiHandler(dispatcher, cp.holder.component.downloadRepository.get(), cp.holder.component.createMobileBridge()), cp.holder.component.createNetworkRequester(), cp.holder.component.userDataRepository.get());
            }
            case 11:
                return new DownloadRemovalWorker(appContext, workerParameters, AppModule.provideIoDispatcher(), cp.holder.component.downloadRepository.get(), cp.holder.component.downloadManager.get());
            case 12:
                // The home collection repository is wrapped first in TaggedDelegate and then in
                // MultiDelegate before it reaches the HomePrefetcher.
                return new HomePrefetchWorker(appContext, workerParameters, new HomePrefetcher(new MultiDelegate(new TaggedDelegate(cp.holder.component.homeCollectionRepository.get())), cp.holder.component.createWatchHistoryUseCase(), cp.holder.component.contentPlatformPrefs.get()), cp.holder.component.createSyncService(), cp.holder.component.createWatchHistoryUseCase(), cp.holder.component.traceSpan.get());
            default:
                // This is the fallback for every index not matched above, so an unexpected index
                // still yields a worker and never null.
                return new OfflineDataSyncWorker(appContext, workerParameters, cp.holder.component.offlineSyncManager.get(), cp.holder.component.createNetworkRequester());
        }
    }
}
