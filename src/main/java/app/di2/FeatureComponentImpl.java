/*
 * Builds feature-level objects on demand from an AppComponent. Each create method constructs a
 * fresh object tree with new, filling it with instances read from the AppComponent's providers and
 * factory methods, and with the results of this class's other create methods. Nothing built here
 * is cached on the instance, so two calls return two distinct trees, though parts read from
 * providers may be shared depending on how those providers are scoped. createAppComponents and
 * createSyncCoordinator are the widest builders and pull in most of the smaller ones. The
 * constructor only stores the graph and creates index-numbered providers, each given this
 * instance.
 */
package app.di2;

import javax.inject.Provider;
import app.di5.ComponentFactory;
import app.supply.ScopedSupplier;
import app.trace.Helpers;
import app.di.AppModule;
import app.events3.AppComponents;
import app.events3.TaggedDelegate;
import app.entitlement.iap.AccountStatusChecker;
import app.entitlement.iap.EntitlementsFetcher;
import app.network.CheckIsNetworkAvailableUseCase;
import app.database.dao.RequestDispatcher;
import app.paywall.ContentAccessResolver;
import app.remoteconfig4.TaskDispatcher;
import app.sync.SyncService;
import app.sync.SyncCoordinator;
import app.tasks6.AppTaskHandler;
import app.liveupdate.ContentDispatcher;
import app.core3.FlexibleHolder;
import app.core3.AppServiceHub;
import app.core3.MultiPurposeHelper;
import crashreporting.CrashReportHub;
import app.dispatch2.TaskDispatcher2;
import app.shared2.SessionCoordinator;
import content.tracking.ContentTracker;
import app.notify.MultiNotificationHandler;
import app.dispatch18.TaggedHolder;
import coroutine.continuation.FollowShowAction;
import app.eventlog.EventLogger;
import app.logevents.EventLogAction;
import app.logevents.EventLogHandler;
import app.logevents.EventLogDelegate;
import app.bridge4.DelegatingHandler;
import app.deeplink2.RoutingDelegate;
import app.tracking.ArticleEventTracker;
import app.playback.tracking.PlayerConfigHolder;
import app.playback.tracking.AudioTrackLoader;
import app.playback.tracking.AudioTrackSource;
import app.queue.AudioTrackRepository;
import app.articles2.ArticleRepository;
import app.delegates.MultiplexedDelegate;
import app.media.MediaSource;
import app.lookup.ContentLookup;
import app.storage.KeyValueStore;
import app.cache3.CacheReader;
import app.actions.ActionQueue;
import app.user.UserRepository;
import analytics4.AnalyticsRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import app.query.GenerateJwtToken;
import app.query.QueryLocalDataSource;
import app.misc.EventRelay;
import app.kvstore.StoreWrapper;
import app.navigation.NavigationTracker;
import app.continuation3.DefaultFlagResolver;
import app.continuation3.ContinuationHelper;
import app.flow3.AnalyticsTracker;
import app.flow3.ResumeAction;
import app.foryou.ForYouRepository;
import app.home4.HomeCollectionRepository;
import app.navigation.state.ScreenManager;
import app.screens.ScreenTracker;
import app.articles2.ArticleDataUtil;
import app.prefetch.PrefetchHelper;
import app.appstate.ObserveAppStateEventUseCase;
import app.device.AppStateRepository;
import app.main.ObserveBookmarksUseCase;
import app.feed.FeedLoader;
import app.analytics5.AnalyticsHandler;
import app.entitlement2.PaywallTypeResolver;
import automation.limits.GetContentAccessResolverUseCase;
import app.home5.HomeTypeResolver;
import com.google.android.gms.internal.ads.zq_2;

/**
 * Every builder reads from appComponent, which the constructor sets before anything else and which
 * never changes afterwards.
 */
public final class FeatureComponentImpl implements ComponentFactory, ScopedSupplier {
  /**
   * Source of every shared dependency. Every builder dereferences it, so a null graph surfaces as
   * a NullPointerException at the first create call.
   */
  public final AppComponent appComponent;
  /**
   * Providers B through Y come from Helpers.createProvider with this component and a distinct
   * index. Which object an index yields is decided inside Helpers, not in this class.
   */
  public final Provider providerB;
  public final Provider providerC;
  /**
   * Takes index 3, the one number the createProvider calls skip. It is built directly as a
   * ServiceProvider rather than through Helpers.
   */
  public final ServiceProvider switchProvider;
  public final Provider providerE;
  public final Provider providerF;
  public final Provider providerG;
  public final Provider providerH;
  public final Provider providerI;
  public final Provider providerJ;
  public final Provider providerK;
  public final Provider providerL;
  public final Provider providerM;
  public final Provider providerN;
  public final Provider providerO;
  public final Provider providerP;
  public final Provider providerQ;
  public final Provider providerR;
  public final Provider providerS;
  public final Provider providerT;
  public final Provider providerU;
  public final Provider providerV;
  public final Provider providerW;
  public final Provider providerX;
  public final Provider providerY;

  public FeatureComponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
    // All providers are created here during construction, before any builder can run. Indices 0 to
    // 2 and 4 to 23 go to Helpers.
    this.providerB = Helpers.createProvider(appComponent, this, 0);
    this.providerC = Helpers.createProvider(appComponent, this, 1);
    this.switchProvider = new ServiceProvider(appComponent, this, 3, 1);
    this.providerE = Helpers.createProvider(appComponent, this, 2);
    this.providerF = Helpers.createProvider(appComponent, this, 4);
    this.providerG = Helpers.createProvider(appComponent, this, 5);
    this.providerH = Helpers.createProvider(appComponent, this, 6);
    this.providerI = Helpers.createProvider(appComponent, this, 7);
    this.providerJ = Helpers.createProvider(appComponent, this, 8);
    this.providerK = Helpers.createProvider(appComponent, this, 9);
    this.providerL = Helpers.createProvider(appComponent, this, 10);
    this.providerM = Helpers.createProvider(appComponent, this, 11);
    this.providerN = Helpers.createProvider(appComponent, this, 12);
    this.providerO = Helpers.createProvider(appComponent, this, 13);
    this.providerP = Helpers.createProvider(appComponent, this, 14);
    this.providerQ = Helpers.createProvider(appComponent, this, 15);
    this.providerR = Helpers.createProvider(appComponent, this, 16);
    this.providerS = Helpers.createProvider(appComponent, this, 17);
    this.providerT = Helpers.createProvider(appComponent, this, 18);
    this.providerU = Helpers.createProvider(appComponent, this, 19);
    this.providerV = Helpers.createProvider(appComponent, this, 20);
    this.providerW = Helpers.createProvider(appComponent, this, 21);
    this.providerX = Helpers.createProvider(appComponent, this, 22);
    this.providerY = Helpers.createProvider(appComponent, this, 23);
  }

  /**
   * Wraps the eventTrackerFactory2 instance in a TaggedDelegate. A new wrapper is made on every
   * call.
   */
  public final TaggedDelegate createSessionManager() {
    return new TaggedDelegate(this.appComponent.eventTrackerFactory2Provider.get());
  }

  /**
   * Builds an AccountStatusChecker from firebaseInit2() and liskovThemeTokens(). Several builders
   * here call it again rather than reuse a result, so each of them gets its own checker.
   */
  public final AccountStatusChecker createIdentityStore() {
    return new AccountStatusChecker(this.appComponent.firebaseInit2(), this.appComponent.liskovThemeTokens());
  }

  /**
   * Wraps the network monitor in a CheckIsNetworkAvailableUseCase. createSyncCoordinator gets one
   * directly and another through createReadingProgressTracker.
   */
  public final CheckIsNetworkAvailableUseCase createConsentRepository() {
    return new CheckIsNetworkAvailableUseCase(this.appComponent.networkMonitorProvider.get());
  }

  /**
   * Builds a RequestDispatcher from four parts: the experiment remote source, the local query
   * source, the JWT token generator and the migration analytics reporter. createAppComponents
   * calls it twice, so the article event tracker and the action queue hold separate dispatchers.
   */
  public final RequestDispatcher createDeviceInfo() {
    return new RequestDispatcher(this.appComponent.createExperimentRemoteSource(), this.appComponent.queryLocalDataSourceProvider.get(), this.appComponent.generateJwtTokenProvider.get(), this.appComponent.migrationAnalyticsReporterImplProvider.get());
  }

  /**
   * Combines three parts into a ContentAccessResolver: the paywall store, a new TaskDispatcher2
   * from createLocalStore, and a TaskDispatcher bound to the default coroutine scope.
   */
  public final ContentAccessResolver createSubscriptionService() {
    return new ContentAccessResolver(this.appComponent.paywallStoreProvider.get(), this.createLocalStore(), new TaskDispatcher(this.appComponent.providesDefaultScope()));
  }

  /**
   * The SyncService's third part is an AppTaskHandler. That handler is itself assembled from the
   * for-you repository, a new AccountStatusChecker and the experiment remote source.
   */
  public final SyncService createArticleRepository() {
    return new SyncService(this.appComponent.followRepositoryImplProvider.get(), this.appComponent.analyticsRepositoryImplProvider.get(), new AppTaskHandler(this.appComponent.forYouRepositoryImpl2Provider.get(), this.createIdentityStore(), this.appComponent.createExperimentRemoteSource()));
  }

  /**
   * Calls createLocalStore twice and createIdentityStore twice. One pair goes into the
   * FlexibleHolder and the other is passed straight to ContentDispatcher, so the dispatcher and
   * its holder hold different wrapper instances. For example, one call creates two TaskDispatcher2
   * objects and two AccountStatusChecker objects.
   */
  public final ContentDispatcher createAdTracker() {
    return new ContentDispatcher(this.createLocalStore(), new FlexibleHolder(this.createLocalStore(), this.createIdentityStore()), this.appComponent.solviRenRepositoryImplProvider.get(), this.createIdentityStore(), this.appComponent.providesDefaultDispatcher(), this.appComponent.remoteConfigSourceImpl2Provider.get());
  }

  /**
   * Assembles a CrashReportHub with several nested builds: createConsentRepository,
   * createAdTracker and createSubscriptionService each build their own sub-objects. One call
   * therefore makes three TaskDispatcher2 objects, two from createAdTracker and one from
   * createSubscriptionService.
   */
  public final CrashReportHub createReadingProgressTracker() {
    return new CrashReportHub(this.appComponent.persistentReportWriterProvider.get(), this.createConsentRepository(), this.appComponent.createExperimentRemoteSource(), this.appComponent.applicationMigrationCoordinatorProvider.get(), this.createAdTracker(), this.createSubscriptionService(), this.appComponent.providesDefaultDispatcher());
  }

  /**
   * Wraps the entitlement strategy factory in an EntitlementsFetcher. createAppComponents calls
   * this twice: one result goes inside the player TaggedDelegate and the other is passed as is.
   */
  public final EntitlementsFetcher createAccountStore() {
    return new EntitlementsFetcher(this.appComponent.entitlementStrategyFactoryImplProvider.get());
  }

  /**
   * The smallest shared builder: a new TaskDispatcher2 over the product access resolver. Most
   * builders that need one call this again rather than reuse an earlier result.
   */
  public final TaskDispatcher2 createLocalStore() {
    return new TaskDispatcher2(this.appComponent.productAccessResolverImplProvider.get());
  }

  /**
   * Builds a SessionCoordinator from a dispatcher and three inner parts.
   * AppModule.provideDefaultDispatcher is read three times: once for the coordinator, once for the
   * MultiNotificationHandler and once for the TaggedHolder.
   */
  public final SessionCoordinator createPrefetchScheduler() {
    return new SessionCoordinator(AppModule.provideDefaultDispatcher(), new ContentTracker(this.appComponent.queryLocalDataSourceProvider.get(), this.appComponent.generateJwtTokenProvider.get()), new MultiNotificationHandler(AppModule.provideDefaultDispatcher(), this.appComponent.eventLoggerImplProvider.get(), this.appComponent.migrationAnalyticsReporterImplProvider.get()), new TaggedHolder(AppModule.provideDefaultDispatcher(), this.appComponent.migrationAnalyticsReporterImplProvider.get()));
  }

  /**
   * Pairs a new AccountStatusChecker with the follow repository in a FollowShowAction.
   */
  public final FollowShowAction createCatalog() {
    return new FollowShowAction(this.createIdentityStore(), this.appComponent.followRepositoryImplProvider.get());
  }

  /**
   * Builds each argument of AppComponents as a local variable, then passes all 37 positionally.
   * The locals appear in the same order as the constructor arguments, so adding a component means
   * adding a local and an argument at the matching position.
   */
  public final AppComponents createAppComponents() {
    AppComponent appComponent = this.appComponent;
    // eventLoggerImplProvider.get() is called separately for each consumer, fourteen times in this
    // method. Whether they all receive one logger depends on that provider's scoping.
    EventLogger eventLogger = appComponent.eventLoggerImplProvider.get();
    // Integer arguments, such as 2 here and 1 for PlayerConfigHolder, are passed straight through;
    // their meaning belongs to the constructors that take them.
    EventLogAction eventLogAction = new EventLogAction(eventLogger, 2);
    EventLogger eventLogger2 = appComponent.eventLoggerImplProvider.get();
    DelegatingHandler delegatingHandler = new DelegatingHandler(eventLogger2);
    EventLogger eventLogger3 = appComponent.eventLoggerImplProvider.get();
    RoutingDelegate routingDelegate = new RoutingDelegate(eventLogger3);
    EventLogger eventLogger4 = appComponent.eventLoggerImplProvider.get();
    // The app component's article event tracker is wrapped, together with a fresh logger and a new
    // RequestDispatcher, into a second ArticleEventTracker. actionQueue below is built in the same
    // three-part shape.
    ArticleEventTracker articleEventTracker = appComponent.createArticleEventTracker();
    RequestDispatcher requestDispatcher = this.createDeviceInfo();
    ArticleEventTracker articleEventTracker2 = new ArticleEventTracker(eventLogger4, articleEventTracker, requestDispatcher);
    AppServiceHub appServiceHub = appComponent.createAppServiceHub();
    EventLogger eventLogger5 = appComponent.eventLoggerImplProvider.get();
    PlayerConfigHolder playerConfigHolder = new PlayerConfigHolder(eventLogger5, 1);
    AudioTrackRepository audioTrackRepository = appComponent.audioTrackRepositoryProvider.get();
    DelegatingHandler delegatingHandler2 = new DelegatingHandler(audioTrackRepository);
    ArticleRepository articleRepository = appComponent.articleRepositoryProvider.get();
    MultiplexedDelegate multiplexedDelegate = new MultiplexedDelegate(articleRepository);
    MediaSource mediaSource = appComponent.mediaSourceProvider.get();
    TaskDispatcher taskDispatcher = new TaskDispatcher(mediaSource);
    ArticleRepository articleRepository2 = appComponent.articleRepositoryProvider.get();
    ContentLookup contentLookup = new ContentLookup(articleRepository2);
    KeyValueStore keyValueStore = appComponent.keyValueStoreProvider.get();
    AudioTrackLoader audioTrackLoader = new AudioTrackLoader(keyValueStore);
    KeyValueStore keyValueStore2 = appComponent.keyValueStoreProvider.get();
    // Two RemoteConfigSource types are used here. The one from app.remoteconfig feeds CacheReader,
    // and the one from app.remoteconfig2 feeds ContinuationHelper further down.
    app.remoteconfig.RemoteConfigSource remoteConfigSource = appComponent.remoteConfigSourceProvider.get();
    CacheReader cacheReader = new CacheReader(keyValueStore2, remoteConfigSource);
    EventLogger eventLogger6 = appComponent.eventLoggerImplProvider.get();
    ArticleEventTracker articleEventTracker3 = appComponent.createArticleEventTracker();
    RequestDispatcher requestDispatcher2 = this.createDeviceInfo();
    ActionQueue actionQueue = new ActionQueue(eventLogger6, articleEventTracker3, requestDispatcher2);
    // Written fully qualified because the imported TaggedDelegate is the app.events3 one. This
    // player-state type wraps a new EntitlementsFetcher.
    app.player.state.TaggedDelegate taggedDelegate = new app.player.state.TaggedDelegate(this.createAccountStore());
    EventLogger eventLogger7 = appComponent.eventLoggerImplProvider.get();
    AudioTrackSource audioTrackSource = new AudioTrackSource(eventLogger7, 1);
    UserRepository userRepository = appComponent.userRepositoryProvider.get();
    AnalyticsRepository analyticsRepository = appComponent.analyticsRepositoryImplProvider.get();
    EventLogger eventLogger8 = appComponent.eventLoggerImplProvider.get();
    AppTaskHandler appTaskHandler = new AppTaskHandler(userRepository, analyticsRepository, eventLogger8);
    // This SessionCoordinator is built from the default dispatcher, a logger, the JWT generator
    // and the local query source. That is a different constructor from the one
    // createPrefetchScheduler uses.
    CoroutineDispatcher defaultDispatcher = AppModule.provideDefaultDispatcher();
    EventLogger eventLogger9 = appComponent.eventLoggerImplProvider.get();
    GenerateJwtToken generateJwtToken = appComponent.generateJwtTokenProvider.get();
    QueryLocalDataSource queryLocalDataSource = appComponent.queryLocalDataSourceProvider.get();
    SessionCoordinator sessionCoordinator = new SessionCoordinator(defaultDispatcher, eventLogger9, generateJwtToken, queryLocalDataSource);
    RoutingDelegate routingDelegate2 = appComponent.createRoutingDelegate();
    EventLogger eventLogger10 = appComponent.eventLoggerImplProvider.get();
    EventRelay eventRelay = new EventRelay(routingDelegate2, eventLogger10);
    EventLogger eventLogger11 = appComponent.eventLoggerImplProvider.get();
    EventLogHandler eventLogHandler = new EventLogHandler(eventLogger11, 1);
    EventLogger eventLogger12 = appComponent.eventLoggerImplProvider.get();
    EventLogDelegate eventLogDelegate = new EventLogDelegate(eventLogger12, 2);
    EventLogger eventLogger13 = appComponent.eventLoggerImplProvider.get();
    MultiplexedDelegate multiplexedDelegate2 = new MultiplexedDelegate(eventLogger13);
    EntitlementsFetcher entitlementsFetcher = this.createAccountStore();
    KeyValueStore keyValueStore3 = appComponent.keyValueStoreProvider.get();
    StoreWrapper storeWrapper = new StoreWrapper(keyValueStore3);
    AnalyticsRepository analyticsRepository2 = appComponent.analyticsRepositoryImplProvider.get();
    UserRepository userRepository2 = appComponent.userRepositoryProvider.get();
    NavigationTracker navigationTracker = new NavigationTracker(userRepository2, analyticsRepository2);
    // Reuses createExperimentRemoteSource, whose result is typed here as a DefaultFlagResolver.
    DefaultFlagResolver defaultFlagResolver = appComponent.createExperimentRemoteSource();
    // AnalyticsTracker reads the user and analytics repositories inline. These are the same two
    // providers, in the same argument order, as the NavigationTracker built just above.
    AnalyticsTracker analyticsTracker = new AnalyticsTracker(appComponent.userRepositoryProvider.get(), appComponent.analyticsRepositoryImplProvider.get());
    // Builds the largest nested tree in this method, including a full createReadingProgressTracker
    // and a createPrefetchScheduler.
    SyncCoordinator syncCoordinator = this.createSyncCoordinator();
    ArticleRepository articleRepository3 = appComponent.articleRepositoryProvider.get();
    ContentLookup contentLookup2 = new ContentLookup(articleRepository3);
    CoroutineDispatcher defaultDispatcher2 = AppModule.provideDefaultDispatcher();
    ForYouRepository forYouRepository = appComponent.forYouRepositoryImpl2Provider.get();
    MultiPurposeHelper multiPurposeHelper = new MultiPurposeHelper(defaultDispatcher2, forYouRepository);
    HomeCollectionRepository homeCollectionRepository = appComponent.createHomeCollectionRepository();
    ScreenManager screenManager = appComponent.screenManagerProvider.get();
    ScreenTracker screenTracker = new ScreenTracker(screenManager);
    ArticleRepository articleRepository4 = appComponent.articleRepositoryProvider.get();
    ArticleDataUtil articleDataUtil = new ArticleDataUtil(articleRepository4);
    EventLogger eventLogger14 = appComponent.eventLoggerImplProvider.get();
    ResumeAction resumeAction = new ResumeAction(articleDataUtil, eventLogger14);
    app.remoteconfig2.RemoteConfigSource remoteConfigSource2 = appComponent.remoteConfigSourceImpl2Provider.get();
    ContinuationHelper continuationHelper = new ContinuationHelper(remoteConfigSource2, 2);
    // These two arrive ready-made from app component factory methods rather than being assembled
    // here.
    app.player.state.TaggedDelegate taggedDelegate2 = appComponent.createTaggedDelegate();
    DelegatingHandler delegatingHandler3 = appComponent.createDelegatingHandler();
    AppStateRepository appStateRepository = appComponent.appStateRepositoryImplProvider.get();
    // PrefetchHelper and ObserveAppStateEventUseCase each take their own get() of the app state
    // repository.
    PrefetchHelper prefetchHelper = new PrefetchHelper(appStateRepository);
    AppStateRepository appStateRepository2 = appComponent.appStateRepositoryImplProvider.get();
    ObserveAppStateEventUseCase observeAppStateEvent = new ObserveAppStateEventUseCase(appStateRepository2);
    // Arguments are matched by position only. Neighbouring values of the same type, such as the
    // two ContentLookup or the two MultiplexedDelegate values, would still compile if swapped but
    // would wire the wrong objects.
    return new AppComponents(eventLogAction, delegatingHandler, routingDelegate, articleEventTracker2, appServiceHub, playerConfigHolder, delegatingHandler2, multiplexedDelegate, taskDispatcher, contentLookup, audioTrackLoader, cacheReader, actionQueue, taggedDelegate, audioTrackSource, appTaskHandler, sessionCoordinator, eventRelay, eventLogHandler, eventLogDelegate, multiplexedDelegate2,
        entitlementsFetcher, storeWrapper, navigationTracker, defaultFlagResolver, analyticsTracker, syncCoordinator, contentLookup2, multiPurposeHelper, homeCollectionRepository, screenTracker, resumeAction, continuationHelper, taggedDelegate2, delegatingHandler3, prefetchHelper, observeAppStateEvent);
  }

  /**
   * Builds a SyncCoordinator from eighteen arguments in one expression, with many sub-builders
   * repeated. PaywallTypeResolver is constructed twice, once directly and once inside
   * GetContentAccessResolverUseCase, and createAdTracker runs four times in all, one of them
   * inside createReadingProgressTracker. Worked count for one call: 13 TaskDispatcher2 objects
   * from createLocalStore and 11 AccountStatusChecker objects from createIdentityStore.
   * createConsentRepository runs twice, once directly and once inside the reading progress
   * tracker.
   */
  public final SyncCoordinator createSyncCoordinator() {
    return new SyncCoordinator(new ObserveBookmarksUseCase(this.appComponent.feedRepositoryProvider.get()), new FeedLoader(AppModule.provideDefaultDispatcher(), this.appComponent.feedRepositoryProvider.get()),
        new ContentLookup(this.appComponent.feedRepositoryProvider.get()), this.appComponent.createExperimentRemoteSource(), this.createConsentRepository(), new DelegatingHandler(this.appComponent.bookmarkRepositoryProvider.get()), this.createReadingProgressTracker(),
        new ObserveBookmarksUseCase(this.appComponent.libraryRepositoryProvider.get()), new MultiplexedDelegate(this.appComponent.libraryRepositoryProvider.get()), new AnalyticsHandler(this.appComponent.analyticsRepositoryImplProvider.get(), 1),
        new PaywallTypeResolver(this.createLocalStore(), new FlexibleHolder(this.createLocalStore(), this.createIdentityStore()), this.createAdTracker()),
        new GetContentAccessResolverUseCase(this.appComponent.paywallStoreProvider.get(), new TaskDispatcher(this.appComponent.providesDefaultScope()), new PaywallTypeResolver(this.createLocalStore(), new FlexibleHolder(this.createLocalStore(), this.createIdentityStore()), this.createAdTracker())),
        new HomeTypeResolver(this.appComponent.feedRepositoryProvider.get(), this.appComponent.queueSettingsProvider.get()), this.createPrefetchScheduler(), new RoutingDelegate(this.appComponent.libraryRepositoryProvider.get()), this.createIdentityStore(),
        new zq_2(this.appComponent.articleRepositoryProvider.get(), this.appComponent.createAdsHelper(), this.appComponent.networkMonitorProvider.get(), this.appComponent.remoteConfigSourceImpl2Provider.get()), new app.player.state.TaggedDelegate(this.createAdTracker()));
  }
}
