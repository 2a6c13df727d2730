/*
 * Builds a TopicViewModel for the Mavericks ViewModelFactory interface by wiring its sixteen
 * constructor arguments by hand from a ServiceProvider. The kind fixed at construction picks the
 * type the provider's scope is cast to: 0 means ScreenDependencyFactory, any other value
 * FeatureComponentImpl. Each call constructs fresh helpers with new (work and prefetch helpers, a
 * RequestDispatcher, a TopicsAdsManager, ad caches and sizes) and pulls the rest from AppComponent
 * providers. create only casts the state and delegates to createTopicViewModel.
 */
package app.di2;

import ads.topics.TopicsAdsManager;
import ads2.AdCacheManager;
import analytics4.AnalyticsRepository;
import anr.TaggedHolder;
import app.adparams.AdHelpers;
import app.adparams.AdSizesLazyHolderB;
import app.adpipeline.AdPipelineManager;
import app.welsanix.WelsaNixCache;
import app.buildqueue.PaywallMapper;
import app.config.ConfigRepository;
import app.core9.TypedHolder;
import app.coroutines11.StringResourceProvider;
import app.database.dao.RequestDispatcher;
import app.delegates.MultiplexedDelegate;
import app.di.AppModule;
import javax.inject.Provider;
import app.di5.ViewModelFactory;
import app.dialog.AlertDialogController;
import app.dispatch17.TaskDispatcher;
import app.dispatch2.ActionHandler;
import app.dispatch20.Dispatcher2;
import app.entitlement.iap.AccountStatusChecker;
import app.fallback.LocalStore;
import app.home4.ConfigStore;
import app.navigation.state.ScreenManager;
import app.prefetch.PrefetchScheduler;
import app.prefetch.WorkManagerHolder;
import app.remoteconfig2.RemoteConfigSource;
import app.remoteconfig3.RemoteConfigService2;
import app.session.SessionTracker;
import app.sync.AccountSyncer;
import app.targeting.AdConfigSource;
import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import app.topic2.TopicState;
import app.topic2.TopicViewModel;
import concurrency.WorkDispatcher;
import connectivity.CheckIsNetworkAvailableUseCase;
import events.ArticleEvent;
import io.reactivex.internal.operators.observable.r4_2;
import tag.TopicUseCases;

public final class PipelineFactory implements ViewModelFactory {
    /**
     * Selects the branch in createTopicViewModel; it must match the runtime type of the provider's
     * scope, or the scope cast there throws ClassCastException.
     */
    public final int kind;
    /**
     * Must be a ServiceProvider at runtime, since it is cast to one on every call.
     */
    public final Provider provider;

    public PipelineFactory(Provider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    /**
     * Both branches build the same graph in the same order. They differ only in the scope type and
     * in three sources: the TopicUseCases (createUseCaseRegistry or createSyncCoordinator), the
     * AccountStatusChecker (AppComponent.createAccountSettings or the scope's createIdentityStore)
     * and the CheckIsNetworkAvailableUseCase (createTracker or createConsentRepository).
     */
    public final TopicViewModel createTopicViewModel(TopicState topicState) {
        switch (this.kind) {
            case 0:
                // The view model's dispatcher is fetched here, and a second
                // provideDefaultDispatcher call below feeds PrefetchScheduler; whether both are
                // one instance depends on AppModule.
                WorkDispatcher provideDefaultDispatcher = AppModule.provideDefaultDispatcher();
                ServiceProvider serviceProvider = (ServiceProvider) this.provider;
                // Throws ClassCastException if kind is 0 but the scope is not a
                // ScreenDependencyFactory.
                ScreenDependencyFactory screenDependencyFactory = (ScreenDependencyFactory) serviceProvider.scope;
                TopicUseCases createUseCaseRegistry = screenDependencyFactory.createUseCaseRegistry();
                // articleEvent is read from its provider twice, once for WorkManagerHolder and
                // once for PrefetchScheduler.
                ArticleEvent articleEvent = (ArticleEvent) screenDependencyFactory.appComponent.articleEvent.get();
                WorkManagerHolder workManagerHolder = new WorkManagerHolder(articleEvent);
                WorkDispatcher provideDefaultDispatcher2 = AppModule.provideDefaultDispatcher();
                ArticleEvent articleEvent2 = (ArticleEvent) screenDependencyFactory.appComponent.articleEvent.get();
                PrefetchScheduler prefetchScheduler = new PrefetchScheduler(provideDefaultDispatcher2, articleEvent2);
                // Two AppComponent references are in use: serviceProvider.component supplies the
                // screen manager, analytics, config store, strings, dialog controller and session
                // tracker, while the scope's appComponent supplies articleEvent and the ad,
                // remote-config and account dependencies.
                AppComponent appComponent = serviceProvider.component;
                ScreenManager screenManager = (ScreenManager) appComponent.screenManager.get();
                AnalyticsRepository analyticsRepository = (AnalyticsRepository) appComponent.analyticsRepository.get();
                ConfigStore configStore = (ConfigStore) appComponent.configStore.get();
                StringResourceProvider stringResourceProvider = (StringResourceProvider) appComponent.stringResourceProvider.get();
                AlertDialogController alertDialogController = (AlertDialogController) appComponent.alertDialogController.get();
                // Reads the static field so the class is initialised at this point.
                Object topicsAdsShared = TopicsAdsManager.SHARED;
                AppComponent appComponent2 = screenDependencyFactory.appComponent;
                AccountStatusChecker createAccountSettings = appComponent2.createAccountSettings();
                CheckIsNetworkAvailableUseCase createTracker = screenDependencyFactory.createTracker();
                // configService is read from its provider separately for LocalStore,
                // TaskDispatcher, TopicsAdsManager and AdCacheManager.
                RemoteConfigSource remoteConfigSource = (RemoteConfigSource) appComponent2.configService.get();
                // LocalStore pairs the network-availability use case with the config source and is
                // passed into RequestDispatcher below.
                LocalStore localStore = new LocalStore(createTracker, remoteConfigSource);
                io.talbelia.internal.functions.a_2 functionsAdapter = new io.talbelia.internal.functions.a_2(12);
                RemoteConfigSource remoteConfigSource2 = (RemoteConfigSource) appComponent2.configService.get();
                // RequestDispatcher takes ten positional arguments; the last four are the account
                // checker, the LocalStore, the functions adapter built above and a TaskDispatcher
                // over another configService read.
                RequestDispatcher requestDispatcher = new RequestDispatcher(new io.reactivex.internal.functions.j_2(), new io.talbelia.internal.functions.c_2(11), new io.talbelia.internal.functions.d_2(11), new r4_2(12), new io.talbelia.internal.functions.b_2(11), new PaywallMapper(), createAccountSettings, localStore, functionsAdapter, new TaskDispatcher(remoteConfigSource2));
                AdConfigSource adConfigSource = (AdConfigSource) appComponent2.adConfigSource.get();
                RemoteConfigSource remoteConfigSource3 = (RemoteConfigSource) appComponent2.configService.get();
                RemoteConfigService2 remoteConfigService2 = (RemoteConfigService2) appComponent2.remoteConfigService.get();
                com.google.firebase.messaging.r_2 createPushManager = appComponent2.createPushManager();
                MultiplexedDelegate createWelredorSession = appComponent2.createWelredorSession();
                TaggedHolder createWelredorTracker = appComponent2.createWelredorTracker();
                TypedHolder typedHolder = appComponent2.createTypedHolder();
                ConfigRepository configRepository = (ConfigRepository) appComponent2.configRepository.get();
                AccountSyncer createAccountSyncer = appComponent2.createAccountSyncer();
                // Eleven positional arguments, several of them config sources of different types.
                // The ActionHandler is built here around the AppComponent's welsaNixCache.
                TopicsAdsManager topicsAdsManager = new TopicsAdsManager(requestDispatcher, adConfigSource, remoteConfigSource3, remoteConfigService2, createPushManager, createWelredorSession, createWelredorTracker, typedHolder, configRepository, createAccountSyncer, new ActionHandler((WelsaNixCache) appComponent2.welsaNixCache.get()));
                AppComponent appComponent3 = screenDependencyFactory.appComponent;
                AdPipelineManager adPipelineManager = (AdPipelineManager) appComponent3.adPipelineManager.get();
                RemoteConfigSource remoteConfigSource5 = (RemoteConfigSource) appComponent3.configService.get();
                // AdCacheManager pairs the AdPipelineManager from the provider with another
                // configService read.
                AdCacheManager adCacheManager = new AdCacheManager(adPipelineManager, remoteConfigSource5);
                AdHelpers adHelpers = new AdHelpers(0);
                // Reads the static field so the class is initialised at this point.
                Object adSizesShared = AdSizesLazyHolderB.SHARED;
                ConfigRepository configRepository2 = (ConfigRepository) screenDependencyFactory.appComponent.configRepository.get();
                // configRepository is read again for AdSizesLazyHolderB, apart from the read
                // passed to TopicsAdsManager.
                AdSizesLazyHolderB adSizesLazyHolderB = new AdSizesLazyHolderB(configRepository2);
                Dispatcher2 dispatcher2 = new Dispatcher2(0);
                SessionTracker sessionTracker = (SessionTracker) appComponent.sessionTracker.get();
                // The sixteen arguments are positional; topicState is second, right after the
                // dispatcher fetched at the top of this branch.
                return new TopicViewModel(provideDefaultDispatcher, topicState, createUseCaseRegistry, workManagerHolder, prefetchScheduler, screenManager, analyticsRepository, configStore, stringResourceProvider, alertDialogController, topicsAdsManager, adCacheManager, adHelpers, adSizesLazyHolderB, dispatcher2, sessionTracker);
            default:
                WorkDispatcher provideDefaultDispatcher3 = AppModule.provideDefaultDispatcher();
                ServiceProvider serviceProvider2 = (ServiceProvider) this.provider;
                // From here the construction repeats case 0 with FeatureComponentImpl as the
                // scope; a scope of another type throws ClassCastException at this cast.
                FeatureComponentImpl featureComponentImpl = (FeatureComponentImpl) serviceProvider2.scope;
                // The scope's createSyncCoordinator fills the TopicUseCases slot that case 0 fills
                // with createUseCaseRegistry.
                TopicUseCases createSyncCoordinator = featureComponentImpl.createSyncCoordinator();
                ArticleEvent articleEvent3 = (ArticleEvent) featureComponentImpl.appComponent.articleEvent.get();
                WorkManagerHolder workManagerHolder2 = new WorkManagerHolder(articleEvent3);
                WorkDispatcher provideDefaultDispatcher4 = AppModule.provideDefaultDispatcher();
                ArticleEvent articleEvent4 = (ArticleEvent) featureComponentImpl.appComponent.articleEvent.get();
                PrefetchScheduler prefetchScheduler2 = new PrefetchScheduler(provideDefaultDispatcher4, articleEvent4);
                AppComponent appComponent4 = serviceProvider2.component;
                ScreenManager screenManager2 = (ScreenManager) appComponent4.screenManager.get();
                AnalyticsRepository analyticsRepository2 = (AnalyticsRepository) appComponent4.analyticsRepository.get();
                ConfigStore configStore2 = (ConfigStore) appComponent4.configStore.get();
                StringResourceProvider stringResourceProvider2 = (StringResourceProvider) appComponent4.stringResourceProvider.get();
                AlertDialogController alertDialogController2 = (AlertDialogController) appComponent4.alertDialogController.get();
                // Reads the static field so the class is initialised at this point.
                Object topicsAdsShared2 = TopicsAdsManager.SHARED;
                // Here both the account checker and the network-availability use case come from
                // the scope, whereas case 0 takes the checker from AppComponent.
                AccountStatusChecker createIdentityStore = featureComponentImpl.createIdentityStore();
                CheckIsNetworkAvailableUseCase createConsentRepository = featureComponentImpl.createConsentRepository();
                AppComponent appComponent5 = featureComponentImpl.appComponent;
                RemoteConfigSource remoteConfigSource7 = (RemoteConfigSource) appComponent5.configService.get();
                LocalStore localStore2 = new LocalStore(createConsentRepository, remoteConfigSource7);
                io.talbelia.internal.functions.a_2 functionsAdapter2 = new io.talbelia.internal.functions.a_2(12);
                RemoteConfigSource remoteConfigSource8 = (RemoteConfigSource) appComponent5.configService.get();
                RequestDispatcher requestDispatcher2 = new RequestDispatcher(new io.reactivex.internal.functions.j_2(), new io.talbelia.internal.functions.c_2(11), new io.talbelia.internal.functions.d_2(11), new r4_2(12), new io.talbelia.internal.functions.b_2(11), new PaywallMapper(), createIdentityStore, localStore2, functionsAdapter2, new TaskDispatcher(remoteConfigSource8));
                AdConfigSource adConfigSource2 = (AdConfigSource) appComponent5.adConfigSource.get();
                RemoteConfigSource remoteConfigSource9 = (RemoteConfigSource) appComponent5.configService.get();
                RemoteConfigService2 remoteConfigService22 = (RemoteConfigService2) appComponent5.remoteConfigService.get();
                com.google.firebase.messaging.r_2 createPushManager2 = appComponent5.createPushManager();
                MultiplexedDelegate createWelredorSession2 = appComponent5.createWelredorSession();
                TaggedHolder createWelredorTracker2 = appComponent5.createWelredorTracker();
                TypedHolder typedHolder2 = appComponent5.createTypedHolder();
                ConfigRepository configRepository3 = (ConfigRepository) appComponent5.configRepository.get();
                AccountSyncer createAccountSyncer2 = appComponent5.createAccountSyncer();
                TopicsAdsManager topicsAdsManager2 = new TopicsAdsManager(requestDispatcher2, adConfigSource2, remoteConfigSource9, remoteConfigService22, createPushManager2, createWelredorSession2, createWelredorTracker2, typedHolder2, configRepository3, createAccountSyncer2, new ActionHandler((WelsaNixCache) appComponent5.welsaNixCache.get()));
                AppComponent appComponent6 = featureComponentImpl.appComponent;
                AdPipelineManager adPipelineManager2 = (AdPipelineManager) appComponent6.adPipelineManager.get();
                RemoteConfigSource remoteConfigSource11 = (RemoteConfigSource) appComponent6.configService.get();
                AdCacheManager adCacheManager2 = new AdCacheManager(adPipelineManager2, remoteConfigSource11);
                AdHelpers adHelpers2 = new AdHelpers(0);
                // Reads the static field so the class is initialised at this point.
                Object adSizesShared2 = AdSizesLazyHolderB.SHARED;
                ConfigRepository configRepository4 = (ConfigRepository) featureComponentImpl.appComponent.configRepository.get();
                AdSizesLazyHolderB adSizesLazyHolderB2 = new AdSizesLazyHolderB(configRepository4);
                Dispatcher2 dispatcher22 = new Dispatcher2(0);
                // sessionTracker comes from serviceProvider2.component, as in case 0, not from the
                // scope's appComponent.
                SessionTracker sessionTracker2 = (SessionTracker) appComponent4.sessionTracker.get();
                return new TopicViewModel(provideDefaultDispatcher3, topicState, createSyncCoordinator, workManagerHolder2, prefetchScheduler2, screenManager2, analyticsRepository2, configStore2, stringResourceProvider2, alertDialogController2, topicsAdsManager2, adCacheManager2, adHelpers2, adSizesLazyHolderB2, dispatcher22, sessionTracker2);
        }
    }

    @Override // app.di5.ViewModelFactory
    public final MavericksViewModel create(MavericksState topicState) {
        // Both cases make the same call; kind is handled in createTopicViewModel. A MavericksState other
        // than TopicState throws ClassCastException.
        switch (this.kind) {
            case 0:
                return createTopicViewModel((TopicState) topicState);
            default:
                return createTopicViewModel((TopicState) topicState);
        }
    }
}
