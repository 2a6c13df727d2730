package app.di2;

import android.app.Application;

import bin.ghost.gho;

import com.elrifen.ElriFenClient;
import com.elrifen.impl.configuration.ElriFenConfiguration;
import com.priraro.liskov.MainApplication;
import com.priraro.liskov.feature.notifications.airship.AirshipAutopilot;

import app.download6.UriResolver;

import app.feature.dispatch.EventDispatcher;

import app.coroutines11.OfflineRewriteInterceptor;
import app.coroutines11.UserAgentInterceptor;

import app.component.ComponentHolder;

import app.supply.TypedSupplier;

import app.util2.SharedHelpers;

import app.logging3.CrashlyticsLogger;
import app.logging3.NewRelicLogger;
import app.logging3.ServicesHolder;
import app.logging3.AndroidLogTree;
import app.logging3.CombinedLogTree;

import app.di.AppModule;

import app.analytics2.NewRelicTracker;
import app.analytics2.TrackingDispatcher;
import app.analytics2.TrackingPrefsStore;

import app.util12.MiscUtils;

import app.dispatch2.ActionHandler;

import app.belmetor.tagged.TaggedDelegate;

import app.holder3.TaggedHolder;

import elrifen.ElriFenLifecycleCallbacks;

import app.collect.ArgumentChecks;
import app.collect.ProviderMap;

import worker.PrefetchWorkerFactory;

import app.reading.ReadingStateStore;

import app.airship.AirshipSettings;

import app.settings.AppSettingsSource;

import app.adsconsent.AdsConsentChecker;

import app.prefs.PreferenceWrapper;

import app.prefsync.PreferenceSyncer;

import app.shared.SharedValue;
import app.shared.LazyHolder;

import app.flow5.FollowRepository;

import app.dispatch10.NavTooltipRepository;

import app.device.AppStateRepository;
import app.device.ContentSettingsLoader;

import app.batch.FeedCacheStore;

import app.billing2.PurchaseSource;

import app.purchases.AcknowledgingBillingService;

import app.fcx.session.PurchaseFlowDependencies;

import consent.VendorConsentChecker;

import config.ConfigAccess;

import app.debug.DebugMenuAccessorRepository;

import app.notifications.NotificationPreferenceRepository;

import app.remoteconfig.RemoteConfigSource;

import kotlinx.coroutines.CoroutineDispatcher;

import analytics4.AnalyticsRepository;

/**
 * Builds the dependency graph on the first onCreate and pushes its objects into MainApplication
 * fields. get() exposes the same component to TypedSupplier callers.
 */
public abstract class BaseApplication extends Application implements TypedSupplier {
    public boolean initialized = false;
    public final ComponentHolder componentLazy = new ComponentHolder(new TaggedDelegate(this, 8));

    static {
        System.loadLibrary("yrf");
        gho.z(true);
    }

    /**
     * Hands out whatever componentLazy holds. Callers cast it to the type they need.
     */
    @Override
    public final Object get() {
        return this.componentLazy.get();
    }

    /**
     * The flag limits injection to one run per instance, while super.onCreate() runs on every
     * call.
     */
    @Override
    public void onCreate() {
        if (!this.initialized) {
            // Set before any injection step. If a step below throws, the flag stays true and
            // injection is not attempted again.
            this.initialized = true;
            // The component must implement both LiskovThemeTokens and AppComponent, and this must
            // be a MainApplication. Otherwise a ClassCastException is thrown here.
            LiskovThemeTokens tokens = (LiskovThemeTokens)this.componentLazy.get();
            MainApplication app = (MainApplication)this;
            AppComponent component = (AppComponent)tokens;
            // Throws NullPointerException if componentLazy yielded null, before any field on app
            // is assigned.
            component.getClass();

            // Worker factories keyed by the worker class name.
            ArgumentChecks.checkSize(13, "expectedSize");
            // The 13 passed to checkSize and to EventDispatcher matches the 13 register calls
            // below. Adding or removing a worker means updating both numbers.
            EventDispatcher dispatcher = new EventDispatcher(13);

            // Keys are plain strings and are not checked against any class. Renaming or moving a
            // worker class needs the matching string changed here.
            dispatcher.register("com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker", component.articleDetailPrefetchWorkerProvider);
            dispatcher.register("com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker", component.browseEditionPrefetchWorkerProvider);
            dispatcher.register("com.priraro.liskov.core.download.worker.DownloadBackoffWakeUpWorker", component.downloadBackoffWakeUpWorkerProvider);
            dispatcher.register("com.priraro.liskov.core.download.worker.DownloadQueueWorker", component.downloadQueueWorkerProvider);
            dispatcher.register("com.priraro.liskov.sync.worker.DownloadReconcileWorker", component.downloadReconcileWorkerProvider);
            dispatcher.register("com.priraro.liskov.core.download.worker.DownloadRemovalWorker", component.downloadRemovalWorkerProvider);
            dispatcher.register("com.priraro.liskov.sync.worker.HomePrefetchWorker", component.homePrefetchWorkerProvider);
            dispatcher.register("com.priraro.liskov.sync.offline.OfflineDataSyncWorker", component.offlineDataSyncWorkerProvider);
            dispatcher.register("com.priraro.liskov.sync.offline.OfflineNetworkWorker", component.offlineNetworkWorkerProvider);
            dispatcher.register("com.priraro.liskov.sync.worker.PodcastFeaturedPrefetchWorker", component.podcastFeaturedPrefetchWorkerProvider);
            dispatcher.register("com.priraro.liskov.sync.worker.PodcastListEpisodesPrefetchWorker", component.podcastListEpisodesPrefetchWorkerProvider);
            dispatcher.register("com.priraro.liskov.sync.worker.PodcastShowsPrefetchWorker", component.podcastShowsPrefetchWorkerProvider);
            dispatcher.register("com.priraro.liskov.sync.worker.TopicPrefetchWorker", component.topicPrefetchWorkerProvider);

            ProviderMap map = dispatcher.build(true);
            PrefetchWorkerFactory factory = new PrefetchWorkerFactory(map);
            app.workerFactory = factory;
            app.trackingPrefsStore = (TrackingPrefsStore)component.trackingPrefsStoreProvider.get();
            app.trackingDispatcher = (TrackingDispatcher)component.trackingDispatcherProvider.get();
            app.analyticsRepository = (AnalyticsRepository)component.analyticsRepositoryImplProvider.get();

            // This logger is stored on app. The combined tree below gets its own CrashlyticsLogger
            // and NewRelicLogger, not these instances.
            CrashlyticsLogger crashlyticsLogger = new CrashlyticsLogger(component.clock());
            app.crashlyticsLogger = crashlyticsLogger;

            NewRelicLogger newRelicLogger = new NewRelicLogger(new NewRelicTracker());
            app.newRelicLogger = newRelicLogger;

            // appContext is passed through MiscUtils.findApplication instead of being handed over
            // directly.
            ServicesHolder holder = new ServicesHolder(AppComponent.createIoScope(), MiscUtils.findApplication(component.appContextModule.appContext), component.clock(), component.clientVersionHelper(),
                    (ContentSettingsLoader)component.contentSettingsLoaderProvider.get(), (AirshipSettings)component.airshipSettingsProvider.get());
            app.servicesHolder = holder;

            AppSettingsSource source = (AppSettingsSource)component.appSettingsSourceProvider.get();
            app.appSettingsSource = source;

            NewRelicLogger newRelicLogger2 = new NewRelicLogger(new NewRelicTracker());
            new AndroidLogTree(newRelicLogger2);

            CrashlyticsLogger crashlyticsLogger2 = new CrashlyticsLogger(component.clock());
            NewRelicLogger newRelicLogger3 = new NewRelicLogger(new NewRelicTracker());
            CombinedLogTree tree = new CombinedLogTree(crashlyticsLogger2, newRelicLogger3);
            app.combinedLogTree = tree;

            // airshipSettingsProvider is read again for the autopilot. The stored settings and the
            // autopilot share one object only if the provider is scoped.
            app.airshipSettings = (AirshipSettings)component.airshipSettingsProvider.get();

            AirshipSettings settings2 = (AirshipSettings)component.airshipSettingsProvider.get();
            AirshipAutopilot autopilot = new AirshipAutopilot(settings2);
            app.airshipAutopilot = autopilot;

            OfflineRewriteInterceptor rewriteInterceptor = new OfflineRewriteInterceptor((UriResolver)component.uriResolverProvider.get());
            app.offlineRewriteInterceptor = rewriteInterceptor;

            UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor();
            app.userAgentInterceptor = userAgentInterceptor;

            app.purchaseSource = (PurchaseSource)component.purchaseSourceProvider.get();
            app.billingService = (AcknowledgingBillingService)component.billingServiceProvider.get();
            app.purchaseFlowDependencies = (PurchaseFlowDependencies)component.purchaseFlowDependenciesProvider.get();
            app.appStateRepository = (AppStateRepository)component.appStateRepositoryImplProvider.get();

            ElriFenConfiguration config = (ElriFenConfiguration)component.elriFenConfigurationProvider.get();
            // elriFenClientProvider is read here and again for app.elriFenClient. The holder
            // and that field share a client only if the provider is scoped.
            ElriFenClient client = (ElriFenClient)component.elriFenClientProvider.get();
            TaggedHolder holder2 = new TaggedHolder(config, client);
            app.elriFenHolder = holder2;

            ElriFenLifecycleCallbacks callbacks = (ElriFenLifecycleCallbacks)component.elriFenLifecycleCallbacksProvider.get();
            app.elriFenLifecycleCallbacks = callbacks;

            app.appInitializer = component.createAppInitializer();

            ElriFenClient client2 = (ElriFenClient)component.elriFenClientProvider.get();
            app.elriFenClient = client2;

            app.readingStateStore = (ReadingStateStore)component.readingStateStoreProvider.get();

            SharedValue value = (SharedValue)LazyHolder.lazyValue.getValue();
            SharedHelpers.checkProvidesNotNull(value);
            app.sharedValue = value;

            app.debugMenuAccessorRepository = (DebugMenuAccessorRepository)component.debugMenuAccessorRepositoryProvider.get();

            VendorConsentChecker checker = (VendorConsentChecker)component.consentRepository.get();
            app.vendorConsentChecker = checker;

            AdsConsentChecker checker2 = (AdsConsentChecker)component.adsConsentCheckerProvider.get();
            app.adsConsentChecker = checker2;

            ConfigAccess access = (ConfigAccess)component.configAccessProvider.get();
            app.configAccess = access;

            FeedCacheStore store = (FeedCacheStore)component.feedCacheStoreProvider.get();
            app.feedCacheStore = store;

            NotificationPreferenceRepository repo = (NotificationPreferenceRepository)component.notificationPreferenceRepositoryProvider.get();
            FollowRepository followRepo = (FollowRepository)component.followRepositoryImplProvider.get();
            // Both repositories feed one PreferenceSyncer, and only its wrapper is kept on app.
            PreferenceSyncer syncer = new PreferenceSyncer(repo, followRepo);
            PreferenceWrapper wrapper = new PreferenceWrapper(syncer);
            app.preferenceWrapper = wrapper;

            NavTooltipRepository tooltipRepo = (NavTooltipRepository)component.navTooltipRepositoryProvider.get();
            app.navTooltipRepository = tooltipRepo;

            NewRelicTracker tracker = (NewRelicTracker)component.newRelicTrackerProvider.get();
            app.activityInitializer = component.createActivityInitializer();

            app.remoteconfig2.RemoteConfigSource remoteConfigSource = (app.remoteconfig2.RemoteConfigSource)component.remoteConfigSourceImpl2Provider.get();
            ActionHandler actionHandler = new ActionHandler(remoteConfigSource);
            app.actionHandler = actionHandler;

            app.remoteConfigSource = (RemoteConfigSource)component.remoteConfigSourceProvider.get();

            CoroutineDispatcher dispatcher3 = AppModule.provideDefaultDispatcher();
            app.defaultDispatcher = dispatcher3;
        }
        // super.onCreate() runs only after every field above has been assigned.
        super.onCreate();
    }
}
