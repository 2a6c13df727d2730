/*
 * Builds and holds the application's object graph. The constructor fills hundreds of Provider
 * fields, each pairing this component with an integer key, and the create and get methods build
 * service objects by pulling dependencies from those providers. init never calls get(), so
 * construction only wires wrappers; objects are made later, when a factory method or the
 * companion's injectService asks for them. Four DelegateProvider fields start empty and receive
 * their targets later in init. The last block of providers is split across initFirstGroup,
 * initSecondGroup and initThirdGroup, which must run before the final vals. Every retrieval casts
 * an untyped result, so each key must yield the type its casts expect.
 */
package app.di4

import android.content.ClipboardManager
import android.content.Context
import app.account.AccountManager
import app.actions.RepositoryAction
import app.actions.RepositoryCommand
import app.actions.RepositoryQuery
import app.aggregates.CompositeUseCase
import app.analytics.AnalyticsTracker
import app.analyticsrepo.AnalyticsRepository
import app.application.ApplicationEntryPoint
import app.articles.ArticleRepository
import app.audience.AudienceRepository
import app.audio.SaveAudioBrirarixUseCase
import app.auth.AuthRepository
import app.authstate.AuthStateUseCase
import app.base.BaseComponent
import app.billing.BillingStatusUseCase
import app.billing.SessionStatusUseCase
import app.bookmarkdb.BookmarkDao
import app.bookmarkdb.RemoteKeysDao
import app.bookmarks.BookmarkService
import app.bookmarksync.BookmarkSyncRepository
import app.bugs.BugStore
import app.bundler.AssetFileNameResolver
import app.checks.ProvisionChecks
import app.component.ComponentManagerEntryPoint
import app.composite.CompositeService
import app.composite.OfflineStatusService
import app.remoteconfig3.ConfigService
import app.configcache.ConfigCache
import app.configflow.ConfigFlow
import app.configregistry.ConfigRegistry
import app.consent.ConsentRepository
import app.consentui.ConsentManager
import app.content.DataStoreRepository
import app.context.ContextHolder
import app.contextresources.ContextResources
import app.core3.ActionHandler
import app.coroutines.Dispatcher
import app.coroutines.Scopes
import app.crossentitle.AutoCrossEntitleRepository
import app.audio.track.EpisodeDao
import app.dao.PodcastArticleDao
import app.dao.PodcastDao
import app.dao.TrackDao
import app.datastore.DataStoreReader
import app.delegates.ContentDelegate
import app.delegates.RefreshTokenUseCase
import app.delegates.SessionDelegate
import app.delegates.TrackingDelegate
import app.device.DeviceManager
import app.deviceinfo.DeviceInfoUseCase
import app.devicestate.DeviceInfoRepository
import app.devicestate.DeviceStateRepository
import app.devicestatus.DeviceStatusUseCase
import app.dispatchers.DispatcherProvider
import app.downloads.DownloadRepository
import app.entitlements.FetchDirectEntitlementsUseCase
import app.entrypoint.ComponentEntryPoint
import app.ads.compose.Marker
import config.EnvironmentProvider
import app.feed.FeedService
import app.feeds.FeedUseCase
import app.foreground.AppForegroundService
import app.di8.EntryPoint
import app.history.WatchHistoryUseCase
import app.holders.AuthCheck
import app.holders.DependencyPair
import app.home.HomeRepository
import app.iap.IapBillingRepository
import app.inject.DelegateProvider
import app.inject.DoubleCheckProvider
import app.inject.Provider
import app.inject.SingleCheckProvider
import app.injection.InjectionEntryPoint
import app.local.LocalRepository
import app.localstatus.LocalStatusUseCase
import app.login.LoginModule
import app.loginflow.LoginHandler
import app.talmelor.RemoteMobileAssetRepository
import app.networkstate.NetworkStateRepository
import app.offline.OfflineDownloader
import app.offline.OfflineEntryPoint
import app.media5.OfflineFileLocator
import app.audio.track.ArticleStore
import app.persistence.EpisodeStore
import app.persistence.HistoryStore
import app.playbackqueue.PlaybackQueueHandler
import app.startup.Interpreter
import app.podcasts.EpisodesRepository
import app.media5.PodcastRepository
import app.podcasts.PodcastSyncService
import app.prefetch.PrefetchService
import app.products.ProductIdService
import app.queue.GetQueueTrackByIdUseCase
import app.recommend.RecommendationUseCase
import app.recommendations.RecommendationSource
import app.remoteconfig.RemoteConfigFetcher
import app.remoteconfig.RemoteConfigService
import app.remotesource.RemoteValueSource
import app.savecases.SaveUseCase
import app.scope.DispatcherScope
import app.navigation.ScreenManager
import app.screenconfig.ScreenConfig
import app.screentracking.ScreenAnalytics
import app.sdkclient.SdkClient
import app.sdkinit.SdkInitializer
import app.service.InjectedService
import app.state4.ConfigSettings
import app.subscription.SubscriptionService
import app.subscriptionstate.SubscriptionStateUseCase
import app.sync.SyncUseCase
import app.syncstate.SyncStateRepository
import app.time.TimeProvider
import app.timesource.TimeSource
import app.trackdata.TrackDataSource
import app.tracking.Tracker
import app.renrobex.TwibContentRepository
import app.usecase.AuthUseCase
import app.usecase.SharedUseCase
import app.userdata.UserDataStore
import app.video.VideoSourceFactory
import app.videoanalytics.BrightcoveVideoAgent
import app.analytics2.ConvivaAgent
import app.videoplayback.PlaybackTracker
import app.video.VideoRepository
import app.weekly.WeeklyRepository
import app.widget.twib.WidgetEntryPoint
import app.worker.WorkerEntryPoint
import app.worker.WorkerFactoryEntryPoint
import com.priraro.liskov.core.database.AppDatabase
import com.google.android.gms.internal.ads.o90_2
import com.google.android.gms.internal.measurement.i5_2
import com.welredor.android.Welredor
import java.util.HashMap

/** Application-wide dependency graph. */
class AppComponent(
    bundler: AssetFileNameResolver,
    val appContext: ContextHolder,
    val appSettings: ConfigSettings
) : Initializer,
    Marker,
    ComponentEntryPoint,
    InjectionEntryPoint,
    OfflineEntryPoint,
    WidgetEntryPoint,
    WorkerEntryPoint,
    WorkerFactoryEntryPoint,
    ApplicationEntryPoint,
    ComponentManagerEntryPoint,
    EntryPoint,
    BaseComponent {

  /**
   * The fields from here to provider379 are lateinit because initFirstGroup, initSecondGroup and
   * initThirdGroup assign them, not init itself. Kotlin allows a val to be assigned only in a
   * constructor or init block. Reading one of these fields before its group function has run
   * throws UninitializedPropertyAccessException. switchingProvider381, switchingProvider382 and
   * switchingProvider414 hold bare SwitchingProvider objects, and of these init wraps only
   * switchingProvider414.
   */
  lateinit var provider378: Provider
  lateinit var provider375: Provider
  lateinit var switchingProvider381: SwitchingProvider
  lateinit var switchingProvider382: SwitchingProvider
  lateinit var provider380: Provider
  lateinit var provider386: Provider
  lateinit var provider385: Provider
  lateinit var provider388: Provider
  lateinit var provider387: Provider
  lateinit var provider384: Provider
  lateinit var provider383: Provider
  lateinit var provider389: Provider
  lateinit var provider390: Provider
  lateinit var provider391: Provider
  lateinit var provider392: Provider
  lateinit var provider394: Provider
  lateinit var provider393: Provider
  lateinit var provider395: Provider
  lateinit var provider400: Provider
  lateinit var provider399: Provider
  lateinit var provider398: Provider
  lateinit var provider401: Provider
  lateinit var provider397: Provider
  lateinit var provider396: Provider
  lateinit var provider403: Provider
  lateinit var provider402: Provider
  lateinit var provider404: Provider
  lateinit var provider405: Provider
  lateinit var provider407: Provider
  lateinit var provider408: Provider
  lateinit var provider406: Provider
  lateinit var provider409: Provider
  lateinit var provider410: Provider
  lateinit var provider413: Provider
  lateinit var provider415: Provider
  lateinit var switchingProvider414: SwitchingProvider
  /**
   * initFirstGroup sets provider362 through provider379. provider362 is built from
   * switchingProvider362, which init assigns just before it calls that function.
   */
  lateinit var provider362: Provider
  lateinit var provider364: Provider
  lateinit var provider363: Provider
  lateinit var provider365: Provider
  lateinit var provider366: Provider
  lateinit var provider367: Provider
  lateinit var provider369: Provider
  lateinit var provider370: Provider
  lateinit var provider368: Provider
  lateinit var provider372: Provider
  lateinit var provider371: Provider
  lateinit var provider373: Provider
  lateinit var provider374: Provider
  lateinit var provider377: Provider
  lateinit var provider376: Provider
  lateinit var provider379: Provider
  /**
   * Points at this same instance. Kotlin runs property initializers and init blocks in textual
   * order, and this declaration sits above init, so self is already set when init and the group
   * functions pass it to SwitchingProvider. Placed below init, it would still be null at those
   * calls.
   */
  val self: AppComponent = this
  /**
   * The vals from here to provider250 are each assigned exactly once in init. In a numbered name
   * the number mostly matches the key passed to SwitchingProvider. Named fields use keys visible
   * in init; for example, localRepositoryProvider uses key 1 and environmentProvider uses key 20.
   */
  val provider5: Provider
  val provider4: Provider
  val provider3: Provider
  val remoteValueSourceProvider: Provider
  val configCacheProvider: Provider
  val remoteConfigServiceProvider: Provider
  val configServiceProvider: Provider
  val provider10: Provider
  val provider9: Provider
  val localRepositoryProvider: Provider
  val appDatabaseProvider: Provider
  val provider11: Provider
  val provider13: Provider
  val provider14: Provider
  val provider0: Provider
  val provider17: Provider
  val environmentProvider: Provider
  val provider23: Provider
  val provider24: Provider
  val provider22: Provider
  val provider27: Provider
  val provider26: Provider
  val provider25: Provider
  val provider21: Provider
  val provider19: Provider
  val downloadRepositoryProvider: Provider
  val provider28: Provider
  val provider29: Provider
  val trackDaoProvider: Provider
  val networkStateRepositoryProvider: Provider
  val deviceStateRepositoryProvider: Provider
  val provider37: Provider
  val provider36: Provider
  val provider35: Provider
  val provider41: Provider
  val provider42: Provider
  val provider40: Provider
  val provider39: Provider
  val provider45: Provider
  val provider44: Provider
  /**
   * Typed as DelegateProvider rather than Provider because init creates it empty and later points
   * it at a DoubleCheckProvider around key 33. createEntitlementUseCase reads it and casts the
   * result to ConfigService.
   */
  val calveRaServiceProvider: DelegateProvider
  val provider48: Provider
  val provider47: Provider
  /**
   * Receives a DoubleCheckProvider around key 38 in init. Every accessor that exposes a
   * LoginModule property goes through this field: getBugStore, getLoginHandler,
   * getSessionDelegate, getAccountManager, getAuthRepository and getRefreshTokenUseCase.
   * createEntitlementUseCase also reads it directly.
   */
  val loginModuleProvider: DelegateProvider
  val provider52: Provider
  val provider53: Provider
  val provider51: Provider
  val provider50: Provider
  val provider49: Provider
  /**
   * Its delegate target is key 34, set in init after provider43 and the loginModuleProvider target
   * exist.
   */
  val provider34: DelegateProvider
  val provider55: Provider
  val provider54: Provider
  val provider46: Provider
  val provider43: Provider
  val provider57: Provider
  val provider56: Provider
  val provider58: Provider
  val provider62: Provider
  val appForegroundServiceProvider: Provider
  val userDataStoreProvider: Provider
  val provider65: Provider
  val provider64: Provider
  val provider69: Provider
  val provider71: Provider
  val homeRepositoryProvider: Provider
  val provider74: Provider
  val provider73: Provider
  val remoteMobileAssetRepositoryProvider: Provider
  val provider68: Provider
  val provider78: Provider
  val provider79: Provider
  val provider80: Provider
  /**
   * Holds the SwitchingProvider for key 77 unwrapped; init builds no DoubleCheckProvider or other
   * wrapper around it.
   */
  val switchingProvider77: SwitchingProvider
  val provider81: Provider
  val provider82: Provider
  val provider76: Provider
  val provider83: Provider
  val provider75: Provider
  val provider67: Provider
  val provider84: Provider
  val provider86: Provider
  val provider87: Provider
  val provider88: Provider
  /**
   * Receives its target last among the delegates, a DoubleCheckProvider around key 16.
   * createArticleInterpreter, createPlaybackQueueHandler, createBookmarkSyncRepository and
   * createSessionDelegate read it and cast the result to ArticleRepository.
   */
  val articleRepositoryProvider: DelegateProvider
  val dataStoreRepositoryProvider: Provider
  val weeklyRepositoryProvider: Provider
  val podcastDaoProvider: Provider
  val provider92: Provider
  val episodeDaoProvider: Provider
  val provider94: Provider
  val provider97: Provider
  val articleStoreProvider: Provider
  val provider99: Provider
  val provider100: Provider
  val episodeStoreProvider: Provider
  val podcastArticleDaoProvider: Provider
  val episodesRepositoryProvider: Provider
  val historyStoreProvider: Provider
  val provider103: Provider
  val provider105: Provider
  val provider104: Provider
  val podcastRepositoryProvider: Provider
  val provider106: Provider
  val provider110: Provider
  val provider111: Provider
  val provider112: Provider
  val consentRepositoryProvider: Provider
  val provider113: Provider
  val provider114: Provider
  val provider115: Provider
  val provider116: Provider
  val provider117: Provider
  val provider108: Provider
  val provider119: Provider
  val provider118: Provider
  val provider120: Provider
  /**
   * Kept as a field because init builds two wrappers from it: provider121 next to it and
   * provider121Second later. Each wrapper comes from its own DoubleCheckProvider.of call on this
   * one SwitchingProvider.
   */
  val switchingProvider121: SwitchingProvider
  val provider121: Provider
  val provider123: Provider
  val provider122: Provider
  val provider124: Provider
  val provider126: Provider
  val provider125: Provider
  val provider128: Provider
  val screenManagerProvider: Provider
  val deviceManagerProvider: Provider
  val productIdServiceProvider: Provider
  val provider139: Provider
  val provider138: Provider
  val provider137: Provider
  val provider136: Provider
  val provider142: Provider
  val provider141: Provider
  val provider140: Provider
  val provider143: Provider
  val provider135: Provider
  val provider134: Provider
  val provider133: Provider
  val iapBillingRepositoryProvider: Provider
  val provider144: Provider
  val provider146: Provider
  val provider145: Provider
  val provider147: Provider
  val provider150: Provider
  val provider149: Provider
  val provider148: Provider
  /**
   * Shared by two wrappers: syncStateRepositoryProvider, built right after it, and provider130,
   * built later in init. Each comes from a separate DoubleCheckProvider.of call on this same
   * object for key 130.
   */
  val switchingProvider130: SwitchingProvider
  val syncStateRepositoryProvider: Provider
  val provider156: Provider
  val provider157: Provider
  val provider155: Provider
  val provider154: Provider
  val provider153: Provider
  val provider152: Provider
  val provider159: Provider
  val provider158: Provider
  val provider161: Provider
  val provider162: Provider
  val provider160: Provider
  val provider163: Provider
  val provider151: Provider
  val provider164: Provider
  val analyticsRepositoryProvider: Provider
  val deviceInfoRepositoryProvider: Provider
  val provider166: Provider
  val provider168: Provider
  val provider167: Provider
  val offlineDownloaderProvider: Provider
  val provider60: Provider
  val provider170: Provider
  val provider169: Provider
  val provider59: Provider
  val provider15: Provider
  val provider171: Provider
  val provider172: Provider
  /**
   * The second wrapper around switchingProvider130. createSyncUseCase reads
   * syncStateRepositoryProvider, not this field.
   */
  val provider130: Provider
  val provider178: Provider
  val provider179: Provider
  val provider177: Provider
  val provider176: Provider
  val provider180: Provider
  val provider181: Provider
  val provider182: Provider
  val videoRepositoryProvider: Provider
  val provider183: Provider
  val provider184: Provider
  val provider185: Provider
  val provider187: Provider
  val provider188: Provider
  val provider189: Provider
  val provider186: Provider
  val provider190: Provider
  val provider174: Provider
  val provider191: Provider
  val provider173: Provider
  val provider192: Provider
  val provider193: Provider
  val provider196: Provider
  val provider197: Provider
  val provider199: Provider
  val provider198: Provider
  val provider200: Provider
  val provider202: Provider
  val provider203: Provider
  val bookmarkDaoProvider: Provider
  val remoteKeysDaoProvider: Provider
  val twibContentRepositoryProvider: Provider
  val provider209: Provider
  val provider208: Provider
  val provider210: Provider
  val provider207: Provider
  val provider201: Provider
  val provider195: Provider
  val provider212: Provider
  val provider211: Provider
  val provider194: Provider
  val provider213: Provider
  val provider216: Provider
  val provider217: Provider
  val provider215: Provider
  val provider218: Provider
  val provider214: Provider
  val provider219: Provider
  val provider220: Provider
  val provider221: Provider
  val provider224: Provider
  val provider225: Provider
  val provider223: Provider
  val provider222: Provider
  val convivaAgentProvider: Provider
  /**
   * Holds a DoubleCheckProvider around key 228 and is the provider most often read by the factory
   * methods. createPlaylistInterpreter, createSubscriptionService, createPlaybackQueueHandler,
   * createOfflineStatusService and createAnalyticsTracker all cast its result to
   * OfflineFileLocator.
   */
  val offlineFileLocatorProvider: Provider
  val provider226: Provider
  val provider229: Provider
  val provider230: Provider
  val provider231: Provider
  val autoCrossEntitleRepositoryProvider: Provider
  val provider233: Provider
  val provider232: Provider
  val provider235: Provider
  val provider236: Provider
  val provider237: Provider
  val provider238: Provider
  val provider239: Provider
  val provider240: Provider
  /**
   * The second DoubleCheckProvider built on switchingProvider121, next to provider121.
   */
  val provider121Second: Provider
  val provider242: Provider
  val bookmarkServiceProvider: Provider
  val provider244: Provider
  val provider245: Provider
  val provider246: Provider
  val trackerProvider: Provider
  val injectedServiceProvider: Provider
  val provider248: Provider
  val provider249: Provider
  val provider251: Provider
  val provider252: Provider
  val provider255: Provider
  val provider254: Provider
  val brightcoveVideoAgentProvider: Provider
  val provider250: Provider
  /**
   * These fields, down to switchingProvider362, are lateinit even though init itself assigns them
   * all, passing self instead of this. Reading one before its line in init has run throws
   * UninitializedPropertyAccessException.
   */
  lateinit var provider256: Provider
  lateinit var provider258: Provider
  lateinit var provider261: Provider
  lateinit var provider263: Provider
  lateinit var provider265: Provider
  lateinit var provider264: Provider
  lateinit var provider266: Provider
  lateinit var provider262: Provider
  lateinit var provider267: Provider
  lateinit var provider268: Provider
  lateinit var provider269: Provider
  /**
   * Plain factory for key 272. createAnalyticsTracker casts its result to AudienceRepository.
   */
  lateinit var audienceRepositoryProvider: Provider
  lateinit var provider271: Provider
  lateinit var provider274: Provider
  lateinit var provider273: Provider
  lateinit var provider275: Provider
  lateinit var provider270: Provider
  lateinit var provider276: Provider
  lateinit var provider278: Provider
  lateinit var provider277: Provider
  lateinit var provider279: Provider
  lateinit var provider280: Provider
  /**
   * Plain factory for key 260. createRecommendationUseCase wraps its RecommendationSource in a
   * FeedUseCase.
   */
  lateinit var recommendationSourceProvider: Provider
  lateinit var provider281: Provider
  lateinit var provider282: Provider
  lateinit var provider259: Provider
  lateinit var provider257: Provider
  lateinit var provider283: Provider
  lateinit var provider284: Provider
  lateinit var provider287: Provider
  lateinit var provider286: Provider
  lateinit var provider289: Provider
  lateinit var provider288: Provider
  lateinit var provider285: Provider
  lateinit var provider290: Provider
  lateinit var provider291: Provider
  lateinit var provider292: Provider
  lateinit var switchingProvider295: SwitchingProvider
  lateinit var provider295: Provider
  lateinit var provider294: Provider
  lateinit var provider296: Provider
  lateinit var provider293: Provider
  lateinit var provider298: Provider
  lateinit var switchingProvider297: SwitchingProvider
  lateinit var provider297: Provider
  lateinit var provider300: Provider
  lateinit var provider302: Provider
  lateinit var provider301: Provider
  lateinit var provider299: Provider
  lateinit var provider303: Provider
  lateinit var provider305: Provider
  lateinit var provider304: Provider
  lateinit var provider308: Provider
  lateinit var provider307: Provider
  lateinit var provider306: Provider
  lateinit var provider312: Provider
  lateinit var provider311: Provider
  lateinit var provider310: Provider
  lateinit var provider309: Provider
  lateinit var provider314: Provider
  lateinit var provider315: Provider
  lateinit var provider313: Provider
  lateinit var provider318: Provider
  lateinit var provider319: Provider
  /**
   * Plain factory for key 321, assigned just before provider320. createWelredorTrackingDelegate
   * casts its result to Welredor, so key 321 must yield that type.
   */
  lateinit var welredorProvider: Provider
  lateinit var provider320: Provider
  lateinit var provider317: Provider
  lateinit var provider316: Provider
  lateinit var provider322: Provider
  lateinit var provider323: Provider
  /**
   * The second DoubleCheckProvider built from switchingProvider297, next to provider297.
   */
  lateinit var provider297Second: Provider
  lateinit var provider325: Provider
  /**
   * init builds one wrapper from it, provider324, right after assigning it.
   */
  lateinit var switchingProvider324: SwitchingProvider
  lateinit var provider324: Provider
  lateinit var provider327: Provider
  lateinit var provider328: Provider
  lateinit var provider326: Provider
  lateinit var provider330: Provider
  lateinit var provider329: Provider
  lateinit var provider331: Provider
  lateinit var provider332: Provider
  lateinit var provider333: Provider
  lateinit var provider334: Provider
  lateinit var provider338: Provider
  lateinit var provider339: Provider
  lateinit var provider337: Provider
  lateinit var provider336: Provider
  lateinit var provider341: Provider
  lateinit var provider340: Provider
  lateinit var provider342: Provider
  lateinit var provider335: Provider
  lateinit var provider343: Provider
  lateinit var provider344: Provider
  lateinit var provider346: Provider
  lateinit var provider345: Provider
  lateinit var provider348: Provider
  lateinit var provider347: Provider
  lateinit var provider350: Provider
  lateinit var provider349: Provider
  lateinit var provider351: Provider
  lateinit var provider352: Provider
  lateinit var provider354: Provider
  lateinit var provider353: Provider
  lateinit var provider355: Provider
  lateinit var provider356: Provider
  lateinit var provider359: Provider
  lateinit var provider358: Provider
  lateinit var provider357: Provider
  lateinit var provider360: Provider
  lateinit var provider361: Provider
  /**
   * Assigned as init's last own step, just before initFirstGroup wraps it into provider362. If
   * initFirstGroup ran before this assignment, reading the field would throw.
   */
  lateinit var switchingProvider362: SwitchingProvider
  /**
   * These vals are set after the three group calls in init. provider414 wraps
   * switchingProvider414, and only initThirdGroup assigns that field, so the provider414 line
   * cannot move above that call. They are vals, so they could not be set inside the group
   * functions the way the lateinit fields are.
   */
  val provider414: Provider
  val provider412: Provider
  val provider411: Provider
  val provider417: Provider
  val provider416: Provider
  val provider421: Provider
  val provider422: Provider
  val provider420: Provider
  val provider419: Provider
  val provider418: Provider

  /**
   * Only builds wrappers and links delegates. No get() is called, so construction creates no
   * dependency object, and line order matters only where a line reads a field set above it. Three
   * forms appear: SwitchingProviders.create, DoubleCheckProvider.of around a SwitchingProvider,
   * and SingleCheckProvider.of around one. Callers see only the Provider type, so changing the
   * form used for a key changes the wrapper every caller goes through, while no call site changes.
   */
  init {
    provider5 = SwitchingProviders.create(this, 5)
    provider4 = SwitchingProviders.create(this, 4)
    provider3 = SwitchingProviders.create(this, 3)
    remoteValueSourceProvider = SwitchingProviders.create(this, 7)
    // The first DoubleCheckProvider. Keys 8, 6 and 2 are wrapped this way and feed
    // createRemoteConfigFetcher, createConfigRegistry and the many factories that read
    // configServiceProvider.
    configCacheProvider = DoubleCheckProvider.of(SwitchingProvider(this, 8))
    remoteConfigServiceProvider = DoubleCheckProvider.of(SwitchingProvider(this, 6))
    configServiceProvider = DoubleCheckProvider.of(SwitchingProvider(this, 2))
    provider10 = SwitchingProviders.create(this, 10)
    provider9 = SwitchingProviders.create(this, 9)
    // Key 1 in a DoubleCheckProvider. injectService, createActionHandler,
    // createOfflineStatusService, createWatchHistoryUseCase, createRepositoryCommand and
    // createLocalStatusUseCase cast its result to LocalRepository. createRepositoryQuery reads
    // provider55 for that type instead.
    localRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 1))
    appDatabaseProvider = SwitchingProviders.create(this, 12)
    provider11 = SwitchingProviders.create(this, 11)
    provider13 = SwitchingProviders.create(this, 13)
    provider14 = DoubleCheckProvider.of(SwitchingProvider(this, 14))
    // Key 0 is the first key wrapped by SingleCheckProvider. provider15, 171 to 173, 192 to 194,
    // 213, 214 and 219 to 222 use the same wrapper.
    provider0 = SingleCheckProvider.of(SwitchingProvider(this, 0))
    provider17 = DoubleCheckProvider.of(SwitchingProvider(this, 17))
    // Plain factory for key 20. getEnvironmentName and getEnvironmentHost both cast its result to
    // EnvironmentProvider.
    environmentProvider = SwitchingProviders.create(this, 20)
    provider23 = SwitchingProviders.create(this, 23)
    provider24 = SwitchingProviders.create(this, 24)
    provider22 = SwitchingProviders.create(this, 22)
    provider27 = SwitchingProviders.create(this, 27)
    provider26 = SwitchingProviders.create(this, 26)
    provider25 = SwitchingProviders.create(this, 25)
    provider21 = SwitchingProviders.create(this, 21)
    provider19 = SwitchingProviders.create(this, 19)
    downloadRepositoryProvider = SwitchingProviders.create(this, 18)
    provider28 = SwitchingProviders.create(this, 28)
    provider29 = SwitchingProviders.create(this, 29)
    trackDaoProvider = SwitchingProviders.create(this, 30)
    networkStateRepositoryProvider = SwitchingProviders.create(this, 32)
    deviceStateRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 31))
    provider37 = SwitchingProviders.create(this, 37)
    provider36 = SwitchingProviders.create(this, 36)
    provider35 = SwitchingProviders.create(this, 35)
    provider41 = SwitchingProviders.create(this, 41)
    provider42 = DoubleCheckProvider.of(SwitchingProvider(this, 42))
    provider40 = SwitchingProviders.create(this, 40)
    provider39 = SwitchingProviders.create(this, 39)
    provider45 = SwitchingProviders.create(this, 45)
    provider44 = SwitchingProviders.create(this, 44)
    // Delegates break dependency cycles; their targets are set further down.
    calveRaServiceProvider = DelegateProvider()
    provider48 = SwitchingProviders.create(this, 48)
    provider47 = SwitchingProviders.create(this, 47)
    loginModuleProvider = DelegateProvider()
    provider52 = SwitchingProviders.create(this, 52)
    provider53 = SwitchingProviders.create(this, 53)
    provider51 = SwitchingProviders.create(this, 51)
    provider50 = SwitchingProviders.create(this, 50)
    provider49 = SwitchingProviders.create(this, 49)
    provider34 = DelegateProvider()
    provider55 = SwitchingProviders.create(this, 55)
    provider54 = DoubleCheckProvider.of(SwitchingProvider(this, 54))
    provider46 = SwitchingProviders.create(this, 46)
    provider43 = DoubleCheckProvider.of(SwitchingProvider(this, 43))
    // Gives loginModuleProvider its target, key 38, only after provider52 to provider43 exist.
    // Every LoginModule accessor below resolves through this chain: DelegateProvider, then
    // DoubleCheckProvider, then the SwitchingProvider for key 38.
    DelegateProvider.setDelegate(loginModuleProvider, DoubleCheckProvider.of(SwitchingProvider(this, 38)))
    provider57 = DoubleCheckProvider.of(SwitchingProvider(this, 57))
    provider56 = SwitchingProviders.create(this, 56)
    provider58 = SwitchingProviders.create(this, 58)
    // Sets the next two delegates together: key 34 for provider34, then key 33 for
    // calveRaServiceProvider. After these two lines three of the four delegates have
    // targets, and articleRepositoryProvider stays empty until after provider59.
    DelegateProvider.setDelegate(provider34, DoubleCheckProvider.of(SwitchingProvider(this, 34)))
    DelegateProvider.setDelegate(calveRaServiceProvider, DoubleCheckProvider.of(SwitchingProvider(this, 33)))
    provider62 = DoubleCheckProvider.of(SwitchingProvider(this, 62))
    appForegroundServiceProvider = DoubleCheckProvider.of(SwitchingProvider(this, 61))
    userDataStoreProvider = DoubleCheckProvider.of(SwitchingProvider(this, 63))
    provider65 = SwitchingProviders.create(this, 65)
    provider64 = DoubleCheckProvider.of(SwitchingProvider(this, 64))
    provider69 = SwitchingProviders.create(this, 69)
    provider71 = DoubleCheckProvider.of(SwitchingProvider(this, 71))
    homeRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 70))
    provider74 = SwitchingProviders.create(this, 74)
    provider73 = SwitchingProviders.create(this, 73)
    remoteMobileAssetRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 72))
    provider68 = SwitchingProviders.create(this, 68)
    provider78 = SwitchingProviders.create(this, 78)
    provider79 = SwitchingProviders.create(this, 79)
    provider80 = DoubleCheckProvider.of(SwitchingProvider(this, 80))
    switchingProvider77 = SwitchingProvider(this, 77)
    provider81 = SwitchingProviders.create(this, 81)
    provider82 = SwitchingProviders.create(this, 82)
    provider76 = SwitchingProviders.create(this, 76)
    provider83 = SwitchingProviders.create(this, 83)
    provider75 = SwitchingProviders.create(this, 75)
    provider67 = DoubleCheckProvider.of(SwitchingProvider(this, 67))
    provider84 = DoubleCheckProvider.of(SwitchingProvider(this, 84))
    provider86 = SwitchingProviders.create(this, 86)
    provider87 = SwitchingProviders.create(this, 87)
    provider88 = SwitchingProviders.create(this, 88)
    // Created empty here, between provider88 and dataStoreRepositoryProvider. It has no delegate
    // until the setDelegate call after provider59, so nothing in this span may call get() on it.
    articleRepositoryProvider = DelegateProvider()
    dataStoreRepositoryProvider = SwitchingProviders.create(this, 89)
    weeklyRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 85))
    podcastDaoProvider = SwitchingProviders.create(this, 91)
    provider92 = SwitchingProviders.create(this, 92)
    episodeDaoProvider = SwitchingProviders.create(this, 93)
    provider94 = SwitchingProviders.create(this, 94)
    provider97 = SwitchingProviders.create(this, 97)
    articleStoreProvider = DoubleCheckProvider.of(SwitchingProvider(this, 96))
    provider99 = SwitchingProviders.create(this, 99)
    provider100 = SwitchingProviders.create(this, 100)
    episodeStoreProvider = DoubleCheckProvider.of(SwitchingProvider(this, 98))
    podcastArticleDaoProvider = SwitchingProviders.create(this, 101)
    episodesRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 95))
    historyStoreProvider = DoubleCheckProvider.of(SwitchingProvider(this, 102))
    provider103 = SwitchingProviders.create(this, 103)
    provider105 = SwitchingProviders.create(this, 105)
    provider104 = DoubleCheckProvider.of(SwitchingProvider(this, 104))
    podcastRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 90))
    provider106 = SwitchingProviders.create(this, 106)
    provider110 = DoubleCheckProvider.of(SwitchingProvider(this, 110))
    provider111 = DoubleCheckProvider.of(SwitchingProvider(this, 111))
    provider112 = DoubleCheckProvider.of(SwitchingProvider(this, 112))
    consentRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 109))
    provider113 = SwitchingProviders.create(this, 113)
    provider114 = SwitchingProviders.create(this, 114)
    provider115 = DoubleCheckProvider.of(SwitchingProvider(this, 115))
    provider116 = DoubleCheckProvider.of(SwitchingProvider(this, 116))
    provider117 = DoubleCheckProvider.of(SwitchingProvider(this, 117))
    provider108 = DoubleCheckProvider.of(SwitchingProvider(this, 108))
    provider119 = SwitchingProviders.create(this, 119)
    provider118 = DoubleCheckProvider.of(SwitchingProvider(this, 118))
    provider120 = DoubleCheckProvider.of(SwitchingProvider(this, 120))
    switchingProvider121 = SwitchingProvider(this, 121)
    // provider121 is the first of two DoubleCheckProvider wrappers around switchingProvider121;
    // provider121Second is built from it later.
    provider121 = DoubleCheckProvider.of(switchingProvider121)
    provider123 = SwitchingProviders.create(this, 123)
    provider122 = DoubleCheckProvider.of(SwitchingProvider(this, 122))
    provider124 = DoubleCheckProvider.of(SwitchingProvider(this, 124))
    provider126 = SwitchingProviders.create(this, 126)
    provider125 = DoubleCheckProvider.of(SwitchingProvider(this, 125))
    provider128 = DoubleCheckProvider.of(SwitchingProvider(this, 128))
    screenManagerProvider = SwitchingProviders.create(this, 127)
    deviceManagerProvider = DoubleCheckProvider.of(SwitchingProvider(this, 129))
    productIdServiceProvider = DoubleCheckProvider.of(SwitchingProvider(this, 131))
    provider139 = SwitchingProviders.create(this, 139)
    provider138 = DoubleCheckProvider.of(SwitchingProvider(this, 138))
    provider137 = DoubleCheckProvider.of(SwitchingProvider(this, 137))
    provider136 = DoubleCheckProvider.of(SwitchingProvider(this, 136))
    provider142 = SwitchingProviders.create(this, 142)
    provider141 = SwitchingProviders.create(this, 141)
    provider140 = DoubleCheckProvider.of(SwitchingProvider(this, 140))
    provider143 = SwitchingProviders.create(this, 143)
    provider135 = SwitchingProviders.create(this, 135)
    provider134 = DoubleCheckProvider.of(SwitchingProvider(this, 134))
    provider133 = DoubleCheckProvider.of(SwitchingProvider(this, 133))
    iapBillingRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 132))
    provider144 = DoubleCheckProvider.of(SwitchingProvider(this, 144))
    provider146 = SwitchingProviders.create(this, 146)
    provider145 = DoubleCheckProvider.of(SwitchingProvider(this, 145))
    provider147 = DoubleCheckProvider.of(SwitchingProvider(this, 147))
    provider150 = DoubleCheckProvider.of(SwitchingProvider(this, 150))
    provider149 = DoubleCheckProvider.of(SwitchingProvider(this, 149))
    provider148 = DoubleCheckProvider.of(SwitchingProvider(this, 148))
    switchingProvider130 = SwitchingProvider(this, 130)
    // switchingProvider130 is stored in a field before it is wrapped, so provider130 can be built
    // from it again further down.
    syncStateRepositoryProvider = DoubleCheckProvider.of(switchingProvider130)
    provider156 = SwitchingProviders.create(this, 156)
    provider157 = SwitchingProviders.create(this, 157)
    provider155 = SwitchingProviders.create(this, 155)
    provider154 = SwitchingProviders.create(this, 154)
    provider153 = SwitchingProviders.create(this, 153)
    provider152 = DoubleCheckProvider.of(SwitchingProvider(this, 152))
    provider159 = SwitchingProviders.create(this, 159)
    provider158 = DoubleCheckProvider.of(SwitchingProvider(this, 158))
    provider161 = SwitchingProviders.create(this, 161)
    provider162 = SwitchingProviders.create(this, 162)
    provider160 = SwitchingProviders.create(this, 160)
    provider163 = DoubleCheckProvider.of(SwitchingProvider(this, 163))
    provider151 = DoubleCheckProvider.of(SwitchingProvider(this, 151))
    provider164 = SwitchingProviders.create(this, 164)
    analyticsRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 107))
    deviceInfoRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 165))
    provider166 = DoubleCheckProvider.of(SwitchingProvider(this, 166))
    provider168 = SwitchingProviders.create(this, 168)
    provider167 = SwitchingProviders.create(this, 167)
    // Key 66 uses the plain factory. createSubscriptionService casts its result to
    // OfflineDownloader.
    offlineDownloaderProvider = SwitchingProviders.create(this, 66)
    provider60 = SwitchingProviders.create(this, 60)
    provider170 = SwitchingProviders.create(this, 170)
    provider169 = DoubleCheckProvider.of(SwitchingProvider(this, 169))
    provider59 = DoubleCheckProvider.of(SwitchingProvider(this, 59))
    // The last setDelegate call: articleRepositoryProvider receives a DoubleCheckProvider around
    // key 16. After this line every DelegateProvider field has a target.
    DelegateProvider.setDelegate(articleRepositoryProvider, DoubleCheckProvider.of(SwitchingProvider(this, 16)))
    provider15 = SingleCheckProvider.of(SwitchingProvider(this, 15))
    provider171 = SingleCheckProvider.of(SwitchingProvider(this, 171))
    provider172 = SingleCheckProvider.of(SwitchingProvider(this, 172))
    // The second wrapper around switchingProvider130. It is built in a separate
    // DoubleCheckProvider.of call from syncStateRepositoryProvider.
    provider130 = DoubleCheckProvider.of(switchingProvider130)
    provider178 = SwitchingProviders.create(this, 178)
    provider179 = SwitchingProviders.create(this, 179)
    provider177 = SwitchingProviders.create(this, 177)
    provider176 = SwitchingProviders.create(this, 176)
    provider180 = SwitchingProviders.create(this, 180)
    provider181 = SwitchingProviders.create(this, 181)
    provider182 = SwitchingProviders.create(this, 182)
    videoRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 175))
    provider183 = SwitchingProviders.create(this, 183)
    provider184 = SwitchingProviders.create(this, 184)
    provider185 = SwitchingProviders.create(this, 185)
    provider187 = SwitchingProviders.create(this, 187)
    provider188 = SwitchingProviders.create(this, 188)
    provider189 = SwitchingProviders.create(this, 189)
    provider186 = SwitchingProviders.create(this, 186)
    provider190 = DoubleCheckProvider.of(SwitchingProvider(this, 190))
    provider174 = SwitchingProviders.create(this, 174)
    provider191 = SwitchingProviders.create(this, 191)
    provider173 = SingleCheckProvider.of(SwitchingProvider(this, 173))
    provider192 = SingleCheckProvider.of(SwitchingProvider(this, 192))
    provider193 = SingleCheckProvider.of(SwitchingProvider(this, 193))
    provider196 = SwitchingProviders.create(this, 196)
    provider197 = SwitchingProviders.create(this, 197)
    provider199 = SwitchingProviders.create(this, 199)
    provider198 = DoubleCheckProvider.of(SwitchingProvider(this, 198))
    provider200 = SwitchingProviders.create(this, 200)
    provider202 = DoubleCheckProvider.of(SwitchingProvider(this, 202))
    provider203 = SwitchingProviders.create(this, 203)
    bookmarkDaoProvider = SwitchingProviders.create(this, 204)
    remoteKeysDaoProvider = SwitchingProviders.create(this, 205)
    twibContentRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 206))
    provider209 = SwitchingProviders.create(this, 209)
    provider208 = SwitchingProviders.create(this, 208)
    provider210 = SwitchingProviders.create(this, 210)
    provider207 = DoubleCheckProvider.of(SwitchingProvider(this, 207))
    provider201 = DoubleCheckProvider.of(SwitchingProvider(this, 201))
    provider195 = DoubleCheckProvider.of(SwitchingProvider(this, 195))
    provider212 = SwitchingProviders.create(this, 212)
    provider211 = SwitchingProviders.create(this, 211)
    provider194 = SingleCheckProvider.of(SwitchingProvider(this, 194))
    provider213 = SingleCheckProvider.of(SwitchingProvider(this, 213))
    provider216 = SwitchingProviders.create(this, 216)
    provider217 = SwitchingProviders.create(this, 217)
    provider215 = DoubleCheckProvider.of(SwitchingProvider(this, 215))
    provider218 = SwitchingProviders.create(this, 218)
    provider214 = SingleCheckProvider.of(SwitchingProvider(this, 214))
    provider219 = SingleCheckProvider.of(SwitchingProvider(this, 219))
    provider220 = SingleCheckProvider.of(SwitchingProvider(this, 220))
    provider221 = SingleCheckProvider.of(SwitchingProvider(this, 221))
    provider224 = DoubleCheckProvider.of(SwitchingProvider(this, 224))
    provider225 = SwitchingProviders.create(this, 225)
    provider223 = DoubleCheckProvider.of(SwitchingProvider(this, 223))
    provider222 = SingleCheckProvider.of(SwitchingProvider(this, 222))
    convivaAgentProvider = SwitchingProviders.create(this, 227)
    offlineFileLocatorProvider = DoubleCheckProvider.of(SwitchingProvider(this, 228))
    provider226 = SwitchingProviders.create(this, 226)
    provider229 = SwitchingProviders.create(this, 229)
    provider230 = SwitchingProviders.create(this, 230)
    provider231 = DoubleCheckProvider.of(SwitchingProvider(this, 231))
    autoCrossEntitleRepositoryProvider = DoubleCheckProvider.of(SwitchingProvider(this, 234))
    provider233 = SwitchingProviders.create(this, 233)
    provider232 = SwitchingProviders.create(this, 232)
    provider235 = SwitchingProviders.create(this, 235)
    provider236 = SwitchingProviders.create(this, 236)
    provider237 = DoubleCheckProvider.of(SwitchingProvider(this, 237))
    provider238 = SwitchingProviders.create(this, 238)
    provider239 = DoubleCheckProvider.of(SwitchingProvider(this, 239))
    provider240 = DoubleCheckProvider.of(SwitchingProvider(this, 240))
    // The second wrapper around switchingProvider121, built after provider121.
    provider121Second = DoubleCheckProvider.of(switchingProvider121)
    provider242 = SwitchingProviders.create(this, 242)
    bookmarkServiceProvider = SwitchingProviders.create(this, 241)
    provider244 = SwitchingProviders.create(this, 244)
    provider245 = SwitchingProviders.create(this, 245)
    provider246 = SwitchingProviders.create(this, 246)
    trackerProvider = SwitchingProviders.create(this, 247)
    injectedServiceProvider = SwitchingProviders.create(this, 243)
    provider248 = SwitchingProviders.create(this, 248)
    provider249 = SwitchingProviders.create(this, 249)
    provider251 = SwitchingProviders.create(this, 251)
    provider252 = SwitchingProviders.create(this, 252)
    provider255 = SwitchingProviders.create(this, 255)
    provider254 = DoubleCheckProvider.of(SwitchingProvider(this, 254))
    brightcoveVideoAgentProvider = SwitchingProviders.create(this, 253)
    provider250 = DoubleCheckProvider.of(SwitchingProvider(this, 250))
    // From here up to the group calls the code passes self instead of this. Both name the same
    // object, so each key behaves the same either way.
    provider256 = DoubleCheckProvider.of(SwitchingProvider(self, 256))
    provider258 = SwitchingProviders.create(self, 258)
    provider261 = SwitchingProviders.create(self, 261)
    provider263 = DoubleCheckProvider.of(SwitchingProvider(self, 263))
    provider265 = SwitchingProviders.create(self, 265)
    provider264 = DoubleCheckProvider.of(SwitchingProvider(self, 264))
    provider266 = DoubleCheckProvider.of(SwitchingProvider(self, 266))
    provider262 = SwitchingProviders.create(self, 262)
    provider267 = DoubleCheckProvider.of(SwitchingProvider(self, 267))
    provider268 = DoubleCheckProvider.of(SwitchingProvider(self, 268))
    provider269 = DoubleCheckProvider.of(SwitchingProvider(self, 269))
    audienceRepositoryProvider = SwitchingProviders.create(self, 272)
    provider271 = SwitchingProviders.create(self, 271)
    provider274 = SwitchingProviders.create(self, 274)
    provider273 = SwitchingProviders.create(self, 273)
    provider275 = SwitchingProviders.create(self, 275)
    provider270 = SwitchingProviders.create(self, 270)
    provider276 = DoubleCheckProvider.of(SwitchingProvider(self, 276))
    provider278 = DoubleCheckProvider.of(SwitchingProvider(self, 278))
    provider277 = DoubleCheckProvider.of(SwitchingProvider(self, 277))
    provider279 = SwitchingProviders.create(self, 279)
    provider280 = SwitchingProviders.create(self, 280)
    recommendationSourceProvider = SwitchingProviders.create(self, 260)
    provider281 = SwitchingProviders.create(self, 281)
    provider282 = SwitchingProviders.create(self, 282)
    provider259 = SwitchingProviders.create(self, 259)
    provider257 = SwitchingProviders.create(self, 257)
    provider283 = SwitchingProviders.create(self, 283)
    provider284 = DoubleCheckProvider.of(SwitchingProvider(self, 284))
    provider287 = SwitchingProviders.create(self, 287)
    provider286 = SwitchingProviders.create(self, 286)
    provider289 = SwitchingProviders.create(self, 289)
    provider288 = SwitchingProviders.create(self, 288)
    provider285 = SwitchingProviders.create(self, 285)
    provider290 = DoubleCheckProvider.of(SwitchingProvider(self, 290))
    provider291 = DoubleCheckProvider.of(SwitchingProvider(self, 291))
    provider292 = DoubleCheckProvider.of(SwitchingProvider(self, 292))
    switchingProvider295 = SwitchingProvider(self, 295)
    provider295 = DoubleCheckProvider.of(switchingProvider295)
    provider294 = DoubleCheckProvider.of(SwitchingProvider(self, 294))
    provider296 = SwitchingProviders.create(self, 296)
    provider293 = DoubleCheckProvider.of(SwitchingProvider(self, 293))
    provider298 = DoubleCheckProvider.of(SwitchingProvider(self, 298))
    switchingProvider297 = SwitchingProvider(self, 297)
    provider297 = DoubleCheckProvider.of(switchingProvider297)
    provider300 = SwitchingProviders.create(self, 300)
    provider302 = DoubleCheckProvider.of(SwitchingProvider(self, 302))
    provider301 = DoubleCheckProvider.of(SwitchingProvider(self, 301))
    provider299 = DoubleCheckProvider.of(SwitchingProvider(self, 299))
    provider303 = DoubleCheckProvider.of(SwitchingProvider(self, 303))
    provider305 = SwitchingProviders.create(self, 305)
    provider304 = SwitchingProviders.create(self, 304)
    provider308 = SwitchingProviders.create(self, 308)
    provider307 = SwitchingProviders.create(self, 307)
    provider306 = DoubleCheckProvider.of(SwitchingProvider(self, 306))
    provider312 = DoubleCheckProvider.of(SwitchingProvider(self, 312))
    provider311 = SwitchingProviders.create(self, 311)
    provider310 = SwitchingProviders.create(self, 310)
    provider309 = DoubleCheckProvider.of(SwitchingProvider(self, 309))
    provider314 = SwitchingProviders.create(self, 314)
    provider315 = SwitchingProviders.create(self, 315)
    provider313 = DoubleCheckProvider.of(SwitchingProvider(self, 313))
    provider318 = DoubleCheckProvider.of(SwitchingProvider(self, 318))
    provider319 = DoubleCheckProvider.of(SwitchingProvider(self, 319))
    // Key 321 is assigned before key 320, so order here follows fields, not key numbers.
    welredorProvider = SwitchingProviders.create(self, 321)
    provider320 = SwitchingProviders.create(self, 320)
    provider317 = DoubleCheckProvider.of(SwitchingProvider(self, 317))
    provider316 = DoubleCheckProvider.of(SwitchingProvider(self, 316))
    provider322 = DoubleCheckProvider.of(SwitchingProvider(self, 322))
    provider323 = SwitchingProviders.create(self, 323)
    // The second wrapper around switchingProvider297, built well after provider297.
    provider297Second = DoubleCheckProvider.of(switchingProvider297)
    provider325 = SwitchingProviders.create(self, 325)
    switchingProvider324 = SwitchingProvider(self, 324)
    provider324 = DoubleCheckProvider.of(switchingProvider324)
    provider327 = DoubleCheckProvider.of(SwitchingProvider(self, 327))
    provider328 = SwitchingProviders.create(self, 328)
    provider326 = SwitchingProviders.create(self, 326)
    provider330 = SwitchingProviders.create(self, 330)
    provider329 = SwitchingProviders.create(self, 329)
    provider331 = DoubleCheckProvider.of(SwitchingProvider(self, 331))
    provider332 = SwitchingProviders.create(self, 332)
    provider333 = SwitchingProviders.create(self, 333)
    provider334 = DoubleCheckProvider.of(SwitchingProvider(self, 334))
    provider338 = SwitchingProviders.create(self, 338)
    provider339 = SwitchingProviders.create(self, 339)
    provider337 = SwitchingProviders.create(self, 337)
    provider336 = SwitchingProviders.create(self, 336)
    provider341 = SwitchingProviders.create(self, 341)
    provider340 = DoubleCheckProvider.of(SwitchingProvider(self, 340))
    provider342 = SwitchingProviders.create(self, 342)
    provider335 = DoubleCheckProvider.of(SwitchingProvider(self, 335))
    provider343 = SwitchingProviders.create(self, 343)
    provider344 = DoubleCheckProvider.of(SwitchingProvider(self, 344))
    provider346 = DoubleCheckProvider.of(SwitchingProvider(self, 346))
    provider345 = DoubleCheckProvider.of(SwitchingProvider(self, 345))
    provider348 = SwitchingProviders.create(self, 348)
    provider347 = SwitchingProviders.create(self, 347)
    provider350 = SwitchingProviders.create(self, 350)
    provider349 = SwitchingProviders.create(self, 349)
    provider351 = SwitchingProviders.create(self, 351)
    provider352 = SwitchingProviders.create(self, 352)
    provider354 = SwitchingProviders.create(self, 354)
    provider353 = SwitchingProviders.create(self, 353)
    provider355 = DoubleCheckProvider.of(SwitchingProvider(self, 355))
    provider356 = DoubleCheckProvider.of(SwitchingProvider(self, 356))
    provider359 = DoubleCheckProvider.of(SwitchingProvider(self, 359))
    provider358 = DoubleCheckProvider.of(SwitchingProvider(self, 358))
    provider357 = DoubleCheckProvider.of(SwitchingProvider(self, 357))
    provider360 = SwitchingProviders.create(self, 360)
    provider361 = DoubleCheckProvider.of(SwitchingProvider(self, 361))
    // Assigned here so that initFirstGroup, called next, can wrap it into provider362.
    switchingProvider362 = SwitchingProvider(self, 362)
    // The group calls come here, before the final vals. initFirstGroup needs switchingProvider362
    // from the line above, and provider414 below needs switchingProvider414, which initThirdGroup
    // assigns.
    initFirstGroup()
    initSecondGroup()
    initThirdGroup()
    // Wrapped only now because initThirdGroup is what assigns switchingProvider414.
    provider414 = DoubleCheckProvider.of(switchingProvider414)
    provider412 = SwitchingProviders.create(this, 412)
    provider411 = DoubleCheckProvider.of(SwitchingProvider(this, 411))
    provider417 = DoubleCheckProvider.of(SwitchingProvider(this, 417))
    provider416 = DoubleCheckProvider.of(SwitchingProvider(this, 416))
    provider421 = SwitchingProviders.create(this, 421)
    provider422 = SwitchingProviders.create(this, 422)
    provider420 = SwitchingProviders.create(this, 420)
    provider419 = SwitchingProviders.create(this, 419)
    provider418 = DoubleCheckProvider.of(SwitchingProvider(this, 418))
  }

  companion object {
    @JvmStatic
    fun provideApplicationScope(): DispatcherScope {
      val ioDispatcher: Dispatcher = DispatcherProvider.io()
      return Scopes.scopeOf(ioDispatcher)
    }

    @JvmStatic
    fun appContextOf(component: AppComponent): ContextHolder {
      return component.appContext
    }

    @JvmStatic
    fun injectService(component: AppComponent, service: InjectedService) {
      service.contentDelegate = component.createContentDelegate()
      service.dataStoreReader = component.createDataStoreReader()
      service.repositoryAction = RepositoryAction(component.localRepositoryProvider.get() as LocalRepository, 2)
      service.tracker = component.trackerProvider.get() as Tracker
    }
  }

  /**
   * Builds an Interpreter from four arguments: the foreground service, a new TimeProvider, the
   * user data store and the offline file locator. createArticleInterpreter uses a different,
   * three-argument list, so the two factories depend on different Interpreter constructors.
   */
  fun createPlaylistInterpreter(): Interpreter {
    return Interpreter(
      appForegroundServiceProvider.get() as AppForegroundService,
      TimeProvider(),
      userDataStoreProvider.get() as UserDataStore,
      offlineFileLocatorProvider.get() as OfflineFileLocator,
    )
  }

  /**
   * Wraps the IapBillingRepository from key 132, the same provider createEntitlementUseCase reads.
   */
  fun createBillingStatusUseCase(): BillingStatusUseCase {
    return BillingStatusUseCase(iapBillingRepositoryProvider.get() as IapBillingRepository)
  }

  /**
   * ContentDelegate receives its source by property assignment after the no-argument constructor.
   * createPlaybackQueueHandler uses the same class with a PodcastRepository as source, so source
   * accepts both types. injectService calls this once for each service it fills.
   */
  fun createContentDelegate(): ContentDelegate {
    val dataStoreRepository = dataStoreRepositoryProvider.get() as DataStoreRepository
    val delegate = ContentDelegate()
    delegate.source = dataStoreRepository
    return delegate
  }

  /**
   * Reads bugStore from the LoginModule behind loginModuleProvider, not from a provider of its
   * own, and passes it through ProvisionChecks.requireNonNullProvided before returning it. The
   * other LoginModule accessors follow the same three steps with a different property.
   */
  fun getBugStore(): BugStore {
    val loginModule = loginModuleProvider.get() as LoginModule
    val bugStore: BugStore = loginModule.bugStore
    ProvisionChecks.requireNonNullProvided(bugStore)
    return bugStore
  }

  /**
   * Pairs a new AuthStateUseCase with the repository from syncStateRepositoryProvider, the first
   * of the two wrappers on switchingProvider130. createSubscriptionStateUseCase calls this.
   */
  fun createSyncUseCase(): SyncUseCase {
    return SyncUseCase(
      createAuthStateUseCase(),
      syncStateRepositoryProvider.get() as SyncStateRepository,
    )
  }

  /**
   * Each call returns a new ActionHandler around the key-1 LocalRepository.
   */
  fun createActionHandler(): ActionHandler {
    return ActionHandler(localRepositoryProvider.get() as LocalRepository)
  }

  fun createFeedService(): FeedService {
    return FeedService(userDataStoreProvider.get() as UserDataStore)
  }

  /**
   * Assigns provider362 through provider379. It reads switchingProvider362, which init sets just
   * before this call, and writes only lateinit fields because Kotlin forbids assigning a val here.
   * init calls it once; a second call would replace these fields with new wrapper objects.
   */
  fun initFirstGroup() {
    this.provider362 = DoubleCheckProvider.of(this.switchingProvider362)
    this.provider364 = DoubleCheckProvider.of(SwitchingProvider(this.self, 364))
    this.provider363 = DoubleCheckProvider.of(SwitchingProvider(this.self, 363))
    this.provider365 = DoubleCheckProvider.of(SwitchingProvider(this.self, 365))
    this.provider366 = DoubleCheckProvider.of(SwitchingProvider(this.self, 366))
    this.provider367 = SwitchingProviders.create(this.self, 367)
    this.provider369 = DoubleCheckProvider.of(SwitchingProvider(this.self, 369))
    this.provider370 = SwitchingProviders.create(this.self, 370)
    this.provider368 = DoubleCheckProvider.of(SwitchingProvider(this.self, 368))
    this.provider372 = SwitchingProviders.create(this.self, 372)
    this.provider371 = DoubleCheckProvider.of(SwitchingProvider(this.self, 371))
    this.provider373 = DoubleCheckProvider.of(SwitchingProvider(this.self, 373))
    this.provider374 = SwitchingProviders.create(this.self, 374)
    this.provider377 = SwitchingProviders.create(this.self, 377)
    this.provider376 = DoubleCheckProvider.of(SwitchingProvider(this.self, 376))
    this.provider379 = SwitchingProviders.create(this.self, 379)
  }

  /**
   * Assigns provider375 through provider394, plus the unwrapped switchingProvider381 and
   * switchingProvider382. Unlike the other two group functions, it reads no field that is set
   * elsewhere.
   */
  fun initSecondGroup() {
    this.provider378 = DoubleCheckProvider.of(SwitchingProvider(this.self, 378))
    this.provider375 = DoubleCheckProvider.of(SwitchingProvider(this.self, 375))
    this.switchingProvider381 = SwitchingProvider(this.self, 381)
    this.switchingProvider382 = SwitchingProvider(this.self, 382)
    this.provider380 = SwitchingProviders.create(this.self, 380)
    this.provider386 = SwitchingProviders.create(this.self, 386)
    this.provider385 = SwitchingProviders.create(this.self, 385)
    this.provider388 = SwitchingProviders.create(this.self, 388)
    this.provider387 = DoubleCheckProvider.of(SwitchingProvider(this.self, 387))
    this.provider384 = SwitchingProviders.create(this.self, 384)
    this.provider383 = DoubleCheckProvider.of(SwitchingProvider(this.self, 383))
    this.provider389 = DoubleCheckProvider.of(SwitchingProvider(this.self, 389))
    this.provider390 = SwitchingProviders.create(this.self, 390)
    this.provider391 = DoubleCheckProvider.of(SwitchingProvider(this.self, 391))
    this.provider392 = DoubleCheckProvider.of(SwitchingProvider(this.self, 392))
    this.provider394 = DoubleCheckProvider.of(SwitchingProvider(this.self, 394))
    this.provider393 = DoubleCheckProvider.of(SwitchingProvider(this.self, 393))
  }

  /**
   * Assigns provider395 through provider415 and ends by setting switchingProvider414, which init
   * wraps into provider414 right after this returns. provider413 and provider415 are set here but
   * provider414 is not, because provider414 is a val and must be assigned in init.
   */
  fun initThirdGroup() {
    this.provider395 = DoubleCheckProvider.of(SwitchingProvider(this.self, 395))
    this.provider400 = SwitchingProviders.create(this.self, 400)
    this.provider399 = SwitchingProviders.create(this.self, 399)
    this.provider398 = SwitchingProviders.create(this.self, 398)
    this.provider401 = SwitchingProviders.create(this.self, 401)
    this.provider397 = DoubleCheckProvider.of(SwitchingProvider(this.self, 397))
    this.provider396 = SwitchingProviders.create(this.self, 396)
    this.provider403 = SwitchingProviders.create(this.self, 403)
    this.provider402 = SwitchingProviders.create(this.self, 402)
    this.provider404 = SwitchingProviders.create(this.self, 404)
    this.provider405 = DoubleCheckProvider.of(SwitchingProvider(this.self, 405))
    this.provider407 = SwitchingProviders.create(this.self, 407)
    this.provider408 = SwitchingProviders.create(this.self, 408)
    this.provider406 = DoubleCheckProvider.of(SwitchingProvider(this.self, 406))
    this.provider409 = DoubleCheckProvider.of(SwitchingProvider(this.self, 409))
    this.provider410 = DoubleCheckProvider.of(SwitchingProvider(this.self, 410))
    this.provider413 = SwitchingProviders.create(this.self, 413)
    this.provider415 = SwitchingProviders.create(this.self, 415)
    this.switchingProvider414 = SwitchingProvider(this.self, 414)
  }

  /**
   * Builds an o90_2 from ConfigService and ConsentRepository, the same two dependencies
   * createConsentConfigPair packs into a DependencyPair. createConsentManager calls this for one
   * of its arguments.
   */
  fun createAdConsentConfig(): o90_2 {
    return o90_2(
      configServiceProvider.get() as ConfigService,
      consentRepositoryProvider.get() as ConsentRepository,
    )
  }

  /**
   * Builds the resolver from the literal 7 alone, without any provider or state of this component.
   */
  fun createAssetFileNameResolver(): AssetFileNameResolver {
    return AssetFileNameResolver(7)
  }

  /**
   * Same LoginModule pattern as getBugStore, reading loginHandler.
   */
  fun getLoginHandler(): LoginHandler {
    val loginModule = loginModuleProvider.get() as LoginModule
    val loginHandler: LoginHandler = loginModule.loginHandler
    ProvisionChecks.requireNonNullProvided(loginHandler)
    return loginHandler
  }

  /**
   * The three-argument Interpreter: the user data store, the article store from key 96, and the
   * article repository reached through the key-16 delegate.
   */
  fun createArticleInterpreter(): Interpreter {
    return Interpreter(
      userDataStoreProvider.get() as UserDataStore,
      articleStoreProvider.get() as ArticleStore,
      articleRepositoryProvider.get() as ArticleRepository,
    )
  }

  /**
   * Built from the user data store and the literal 1.
   */
  fun createVideoSourceFactory(): VideoSourceFactory {
    return VideoSourceFactory(userDataStoreProvider.get() as UserDataStore, 1)
  }

  /**
   * Combines two config providers wired early in init: configServiceProvider, key 2, and
   * remoteConfigServiceProvider, key 6.
   */
  fun createConfigRegistry(): ConfigRegistry {
    return ConfigRegistry(
      configServiceProvider.get() as ConfigService,
      remoteConfigServiceProvider.get() as RemoteConfigService,
    )
  }

  /**
   * The repository is fetched before the tracker is created and then set as a property inside
   * apply. A failing get or cast therefore returns before any tracker exists.
   */
  fun createPlaybackTracker(): PlaybackTracker {
    val videoRepository = videoRepositoryProvider.get() as VideoRepository
    return PlaybackTracker().apply {
      this.videoRepository = videoRepository
    }
  }

  /**
   * The arguments are positional: the IO dispatcher, the foreground service, a new TimeProvider,
   * the downloader from key 66 and the offline file locator. Keep this order matched to the
   * constructor.
   */
  fun createSubscriptionService(): SubscriptionService {
    return SubscriptionService(
      DispatcherProvider.io(),
      appForegroundServiceProvider.get() as AppForegroundService,
      TimeProvider(),
      offlineDownloaderProvider.get() as OfflineDownloader,
      offlineFileLocatorProvider.get() as OfflineFileLocator,
    )
  }

  /**
   * Resolves all four dependencies first, then stores them in slots first to fourth of a new
   * CompositeService. createVideoAnalyticsService fills the same slots with a Dispatcher, two
   * agents and a ConfigService, so the slots accept unrelated types and the compiler does not
   * catch a swapped assignment.
   */
  fun createAccountConsentService(): CompositeService {
    val accountManager: AccountManager = getAccountManager()
    val configService = configServiceProvider.get() as ConfigService
    val consentRepository = consentRepositoryProvider.get() as ConsentRepository
    val deviceManager = deviceManagerProvider.get() as DeviceManager
    val service = CompositeService()
    service.first = accountManager
    service.second = configService
    service.third = consentRepository
    service.fourth = deviceManager
    return service
  }

  /**
   * Here TrackingDelegate wraps the Welredor from key 321. createAnalyticsTracker builds another
   * TrackingDelegate around a ScreenManager, so its constructor accepts both.
   */
  fun createWelredorTrackingDelegate(): TrackingDelegate {
    return TrackingDelegate(welredorProvider.get() as Welredor)
  }

  /**
   * Slot layout: first holds the IO dispatcher, second the ConvivaAgent from key 227, third the
   * BrightcoveVideoAgent from key 253, and fourth the ConfigService from key 2.
   */
  fun createVideoAnalyticsService(): CompositeService {
    val ioDispatcher: Dispatcher = DispatcherProvider.io()
    val convivaAgent = convivaAgentProvider.get() as ConvivaAgent
    val brightcoveVideoAgent = brightcoveVideoAgentProvider.get() as BrightcoveVideoAgent
    val configService = configServiceProvider.get() as ConfigService
    val service = CompositeService()
    service.first = ioDispatcher
    service.second = convivaAgent
    service.third = brightcoveVideoAgent
    service.fourth = configService
    return service
  }

  /**
   * Pairs the podcast-article DAO from key 101 with the IO dispatcher: the DAO in first, the
   * dispatcher in second. createPodcastSyncService passes the result as its last argument.
   */
  fun createPodcastArticleSource(): DependencyPair {
    val podcastArticleDao = podcastArticleDaoProvider.get() as PodcastArticleDao
    val ioDispatcher: Dispatcher = DispatcherProvider.io()
    val pair = DependencyPair()
    pair.first = podcastArticleDao
    pair.second = ioDispatcher
    return pair
  }

  /**
   * Calls DispatcherProvider.io() twice: once for the service and once for the TrackDataSource
   * built around the key-30 TrackDao. The episode DAO (93), podcast DAO (91), download repository
   * (18), episode store (98) and article store (96) come straight from providers.
   * createPodcastArticleSource builds the final pair.
   */
  fun createPodcastSyncService(): PodcastSyncService {
    return PodcastSyncService(
      DispatcherProvider.io(),
      episodeDaoProvider.get() as EpisodeDao,
      podcastDaoProvider.get() as PodcastDao,
      TrackDataSource(trackDaoProvider.get() as TrackDao, DispatcherProvider.io()),
      downloadRepositoryProvider.get() as DownloadRepository,
      episodeStoreProvider.get() as EpisodeStore,
      articleStoreProvider.get() as ArticleStore,
      createPodcastArticleSource(),
    )
  }

  /**
   * A SharedUseCase around the BookmarkService from key 241. The same class is also built from the
   * number 11 in createConsentManager and from an AuthStateUseCase in
   * createSubscriptionStateUseCase.
   */
  fun createBookmarkUseCase(): SharedUseCase {
    return SharedUseCase(bookmarkServiceProvider.get() as BookmarkService)
  }

  /**
   * Returns the SessionDelegate that LoginModule already holds. createSessionDelegate constructs a
   * new one from three providers, so the two methods never return the same object.
   */
  fun getSessionDelegate(): SessionDelegate {
    val loginModule = loginModuleProvider.get() as LoginModule
    val sessionDelegate: SessionDelegate = loginModule.sessionDelegate
    ProvisionChecks.requireNonNullProvided(sessionDelegate)
    return sessionDelegate
  }

  /**
   * Gives the fetcher the remote value source from key 7, a plain factory, and the config cache
   * from key 8, which is wrapped in a DoubleCheckProvider.
   */
  fun createRemoteConfigFetcher(): RemoteConfigFetcher {
    return RemoteConfigFetcher(
      remoteValueSourceProvider.get() as RemoteValueSource,
      configCacheProvider.get() as ConfigCache,
    )
  }

  /**
   * Builds six collaborators and sets them on a new handler by property. userDataStoreProvider and
   * appForegroundServiceProvider are each asked twice, once for every object that needs them. The
   * two SaveUseCase objects differ only in their source: a UserDataStore for video, and an
   * AppForegroundService for the playback position. The pre-warm collaborator is a ContentDelegate
   * whose source is the PodcastRepository from key 90.
   */
  fun createPlaybackQueueHandler(): PlaybackQueueHandler {
    val saveAudioUseCase = SaveAudioBrirarixUseCase(
      userDataStoreProvider.get() as UserDataStore,
      articleRepositoryProvider.get() as ArticleRepository,
    )
    val userDataStore = userDataStoreProvider.get() as UserDataStore
    val saveVideoUseCase = SaveUseCase(userDataStore)
    val queueForegroundService = appForegroundServiceProvider.get() as AppForegroundService
    // Built from the foreground service and the literal 0.
    val getQueueTrackByIdUseCase = GetQueueTrackByIdUseCase(queueForegroundService, 0)
    val positionForegroundService = appForegroundServiceProvider.get() as AppForegroundService
    val savePlaybackPositionUseCase = SaveUseCase(positionForegroundService)
    val podcastRepository = podcastRepositoryProvider.get() as PodcastRepository
    val preWarmUseCase = ContentDelegate()
    preWarmUseCase.source = podcastRepository
    val offlineFileLocator = offlineFileLocatorProvider.get() as OfflineFileLocator
    // Every dependency exists before the handler is created, so a failing get or cast returns
    // before any handler is partly filled.
    val handler = PlaybackQueueHandler()
    handler.saveAudioBrirarixUseCase = saveAudioUseCase
    handler.saveVideoBrirarixUseCase = saveVideoUseCase
    handler.getQueueTrackByIdUseCase = getQueueTrackByIdUseCase
    handler.saveActiveTrackPlaybackPositionUseCase = savePlaybackPositionUseCase
    handler.preWarmContinueWatchingVideoEpisodeUseCase = preWarmUseCase
    handler.offlineFileLocator = offlineFileLocator
    return handler
  }

  /**
   * Same LoginModule pattern. createAccountConsentService and createEntitlementUseCase both call
   * it.
   */
  fun getAccountManager(): AccountManager {
    val loginModule = loginModuleProvider.get() as LoginModule
    val accountManager: AccountManager = loginModule.accountManager
    ProvisionChecks.requireNonNullProvided(accountManager)
    return accountManager
  }

  /**
   * A reader around the DataStoreRepository from key 89, the same provider createContentDelegate
   * reads.
   */
  fun createDataStoreReader(): DataStoreReader {
    return DataStoreReader(dataStoreRepositoryProvider.get() as DataStoreRepository)
  }

  /**
   * Uses the context held by appContext directly, without any provider.
   */
  fun createContextResources(): ContextResources {
    return ContextResources(appContext.context)
  }

  /**
   * Builds nested objects inline: a FeedUseCase over the key-260 recommendation source, a
   * DeviceInfoUseCase over key 165, a RepositoryQuery from createRepositoryQuery, and a
   * PrefetchService. The PrefetchService is given DispatcherProvider.defaultDispatcher() rather
   * than the IO dispatcher used elsewhere, plus the InjectedService from key 243.
   * appForegroundServiceProvider is read twice: once for the use case and once for the prefetch
   * service.
   */
  fun createRecommendationUseCase(): RecommendationUseCase {
    return RecommendationUseCase(
      FeedUseCase(recommendationSourceProvider.get() as RecommendationSource),
      appForegroundServiceProvider.get() as AppForegroundService,
      DeviceInfoUseCase(deviceInfoRepositoryProvider.get() as DeviceInfoRepository),
      createRepositoryQuery(),
      PrefetchService(
        DispatcherProvider.defaultDispatcher(),
        injectedServiceProvider.get() as InjectedService,
        appForegroundServiceProvider.get() as AppForegroundService,
      ),
    )
  }

  /**
   * Combines the offline file locator with the key-1 LocalRepository.
   */
  fun createOfflineStatusService(): OfflineStatusService {
    return OfflineStatusService(
      offlineFileLocatorProvider.get() as OfflineFileLocator,
      localRepositoryProvider.get() as LocalRepository,
    )
  }

  /**
   * Six positional arguments: a new TimeSource, a TrackingDelegate over the ScreenManager from key
   * 127, the analytics repository from key 107, the offline file locator, the foreground service,
   * and the audience repository from key 272.
   */
  fun createAnalyticsTracker(): AnalyticsTracker {
    return AnalyticsTracker(
      TimeSource(),
      TrackingDelegate(screenManagerProvider.get() as ScreenManager),
      analyticsRepositoryProvider.get() as AnalyticsRepository,
      offlineFileLocatorProvider.get() as OfflineFileLocator,
      appForegroundServiceProvider.get() as AppForegroundService,
      audienceRepositoryProvider.get() as AudienceRepository,
    )
  }

  /**
   * The auth-related factories depend on this: createBookmarkSyncRepository,
   * createSessionStatusUseCase, createAuthUseCase, createAuthStateUseCase and
   * createEntitlementUseCase. Each call reads loginModuleProvider again; nothing in this component
   * keeps the repository.
   */
  fun getAuthRepository(): AuthRepository {
    val loginModule = loginModuleProvider.get() as LoginModule
    val authRepository: AuthRepository = loginModule.authRepository
    ProvisionChecks.requireNonNullProvided(authRepository)
    return authRepository
  }

  /**
   * Combines the key-127 ScreenManager with the key-107 analytics repository.
   */
  fun createScreenAnalytics(): ScreenAnalytics {
    return ScreenAnalytics(
      screenManagerProvider.get() as ScreenManager,
      analyticsRepositoryProvider.get() as AnalyticsRepository,
    )
  }

  /**
   * Resolves eight dependencies, then assigns them to slots first to eighth. Four come from
   * LoginModule: the auth repository, the account manager, the refresh-token use case and
   * fetchDirectEntitlementsUseCase, which this method reads itself. So loginModuleProvider.get()
   * runs four times per call. The eighth slot receives the ConfigService from the key-33 delegate,
   * while createMobileAssetUseCase puts a HashMap in the same slot.
   */
  fun createEntitlementUseCase(): CompositeUseCase {
    val authRepository: AuthRepository = getAuthRepository()
    val accountManager: AccountManager = getAccountManager()
    val iapBillingRepository = iapBillingRepositoryProvider.get() as IapBillingRepository
    val productIdService = productIdServiceProvider.get() as ProductIdService
    val autoCrossEntitleRepository = autoCrossEntitleRepositoryProvider.get() as AutoCrossEntitleRepository
    val refreshTokenUseCase: RefreshTokenUseCase = getRefreshTokenUseCase()
    val loginModule = loginModuleProvider.get() as LoginModule
    val fetchDirectEntitlementsUseCase: FetchDirectEntitlementsUseCase = loginModule.fetchDirectEntitlementsUseCase
    ProvisionChecks.requireNonNullProvided(fetchDirectEntitlementsUseCase)
    val calveRaService = calveRaServiceProvider.get() as ConfigService
    val useCase = CompositeUseCase()
    useCase.first = authRepository
    useCase.second = accountManager
    useCase.third = iapBillingRepository
    useCase.fourth = productIdService
    useCase.fifth = autoCrossEntitleRepository
    useCase.sixth = refreshTokenUseCase
    useCase.seventh = fetchDirectEntitlementsUseCase
    useCase.eighth = calveRaService
    return useCase
  }

  /**
   * ScreenConfig is created from the literal 0, and the key-127 ScreenManager fetched beforehand
   * is then set on it inside apply.
   */
  fun createScreenConfig(): ScreenConfig {
    val screenManager = screenManagerProvider.get() as ScreenManager
    return ScreenConfig(0).apply {
      this.screenManager = screenManager
    }
  }

  /**
   * Same two dependencies as createAdConsentConfig, packed into a DependencyPair with
   * ConfigService first and ConsentRepository second.
   */
  fun createConsentConfigPair(): DependencyPair {
    val configService = configServiceProvider.get() as ConfigService
    val consentRepository = consentRepositoryProvider.get() as ConsentRepository
    val pair = DependencyPair()
    pair.first = configService
    pair.second = consentRepository
    return pair
  }

  /**
   * Fetches all nine dependencies before constructing the repository, so a failing get, cast or
   * LoginModule check returns before anything is built. The repository is created from the literal
   * 0 and filled inside apply. There, this is the new repository, while each bare name on the
   * right is the local above, because local variables take precedence over members of an implicit
   * receiver.
   */
  fun createBookmarkSyncRepository(): BookmarkSyncRepository {
    val ioDispatcher: Dispatcher = DispatcherProvider.io()
    val database = appDatabaseProvider.get() as AppDatabase
    val bookmarkDao = bookmarkDaoProvider.get() as BookmarkDao
    val remoteKeysDao = remoteKeysDaoProvider.get() as RemoteKeysDao
    val deviceStateRepository = deviceStateRepositoryProvider.get() as DeviceStateRepository
    val dataStore = dataStoreRepositoryProvider.get() as DataStoreRepository
    val twibContentRepository = twibContentRepositoryProvider.get() as TwibContentRepository
    val authRepository: AuthRepository = getAuthRepository()
    val articleRepository = articleRepositoryProvider.get() as ArticleRepository
    return BookmarkSyncRepository(0).apply {
      this.ioDispatcher = ioDispatcher
      this.database = database
      this.bookmarkDao = bookmarkDao
      this.remoteKeysDao = remoteKeysDao
      this.deviceStateRepository = deviceStateRepository
      this.dataStore = dataStore
      this.twibContentRepository = twibContentRepository
      this.authRepository = authRepository
      this.articleRepository = articleRepository
    }
  }

  /**
   * Constructs a new SessionDelegate from the foreground service, the key-16 article repository
   * and the user data store. It is a separate object from the one getSessionDelegate returns.
   */
  fun createSessionDelegate(): SessionDelegate {
    return SessionDelegate(
      appForegroundServiceProvider.get() as AppForegroundService,
      articleRepositoryProvider.get() as ArticleRepository,
      userDataStoreProvider.get() as UserDataStore,
    )
  }

  /**
   * Combines the history store from key 102 with the key-1 LocalRepository.
   */
  fun createWatchHistoryUseCase(): WatchHistoryUseCase {
    return WatchHistoryUseCase(
      historyStoreProvider.get() as HistoryStore,
      localRepositoryProvider.get() as LocalRepository,
    )
  }

  /**
   * Reaches LoginModule twice per call: once through getAuthRepository here and once inside
   * createAuthStateUseCase.
   */
  fun createSessionStatusUseCase(): SessionStatusUseCase {
    return SessionStatusUseCase(getAuthRepository(), createAuthStateUseCase())
  }

  /**
   * Asks the application context for the clipboard system service by its string name. The cast to
   * the non-null ClipboardManager type throws when getSystemService returns null, so a null result
   * fails at the cast before it reaches ProvisionChecks.
   */
  fun getClipboardManager(): ClipboardManager {
    val context: Context = this.appContext.context
    val manager = context.getSystemService("clipboard") as ClipboardManager
    ProvisionChecks.requireNonNullProvided(manager)
    return manager
  }

  /**
   * Asks the key-20 EnvironmentProvider for its name; getEnvironmentHost reads the same provider.
   */
  fun getEnvironmentName(): String {
    return (environmentProvider.get() as EnvironmentProvider).environmentName()
  }

  /**
   * Seven positional arguments, several built on the spot: a RepositoryQuery, a ConfigFlow over
   * the IO dispatcher and ConfigService, a DeviceStatusUseCase over the key-31 device state
   * repository, a session status use case, an o90_2 from createAdConsentConfig, a SharedUseCase
   * from the literal 11, and the analytics repository. One call reads LoginModule twice and
   * configServiceProvider twice.
   */
  fun createConsentManager(): ConsentManager {
    return ConsentManager(
      createRepositoryQuery(),
      ConfigFlow(DispatcherProvider.io(), configServiceProvider.get() as ConfigService),
      DeviceStatusUseCase(deviceStateRepositoryProvider.get() as DeviceStateRepository),
      createSessionStatusUseCase(),
      createAdConsentConfig(),
      SharedUseCase(11),
      analyticsRepositoryProvider.get() as AnalyticsRepository,
    )
  }

  /**
   * Same FeedUseCase class as in createRecommendationUseCase, but built over the HomeRepository
   * from key 70.
   */
  fun createHomeFeedUseCase(): FeedUseCase {
    return FeedUseCase(homeRepositoryProvider.get() as HomeRepository)
  }

  /**
   * Same LoginModule pattern; createEntitlementUseCase uses it for its sixth slot.
   */
  fun getRefreshTokenUseCase(): RefreshTokenUseCase {
    val loginModule = loginModuleProvider.get() as LoginModule
    val refreshTokenUseCase: RefreshTokenUseCase = loginModule.refreshTokenUseCase
    ProvisionChecks.requireNonNullProvided(refreshTokenUseCase)
    return refreshTokenUseCase
  }

  /**
   * Slots first to seventh receive seven repositories and services, and slot eighth receives a
   * new, empty HashMap. Every call therefore gives its CompositeUseCase a map of its own.
   */
  fun createMobileAssetUseCase(): CompositeUseCase {
    val remoteMobileAssetRepository = remoteMobileAssetRepositoryProvider.get() as RemoteMobileAssetRepository
    val analyticsRepository = analyticsRepositoryProvider.get() as AnalyticsRepository
    val weeklyRepository = weeklyRepositoryProvider.get() as WeeklyRepository
    val episodesRepository = episodesRepositoryProvider.get() as EpisodesRepository
    val podcastRepository = podcastRepositoryProvider.get() as PodcastRepository
    val networkStateRepository = networkStateRepositoryProvider.get() as NetworkStateRepository
    val configService = configServiceProvider.get() as ConfigService
    val useCase = CompositeUseCase()
    useCase.first = remoteMobileAssetRepository
    useCase.second = analyticsRepository
    useCase.third = weeklyRepository
    useCase.fourth = episodesRepository
    useCase.fifth = podcastRepository
    useCase.sixth = networkStateRepository
    useCase.seventh = configService
    useCase.eighth = HashMap<Any, Any>()
    return useCase
  }

  /**
   * Reads the host from the same key-20 provider that getEnvironmentName uses.
   */
  fun getEnvironmentHost(): String {
    return (environmentProvider.get() as EnvironmentProvider).environmentHost()
  }

  /**
   * Runs SdkInitializer.initialize on the application context on every call, and only after that
   * returns the result of i5_2.l(). Keep the initializer first.
   */
  fun createSdkClient(): SdkClient {
    val context: Context = this.appContext.context
    SdkInitializer.initialize(context)
    return i5_2.l()
  }

  /**
   * A new AuthUseCase around whatever getAuthRepository returns at the time of the call.
   */
  fun createAuthUseCase(): AuthUseCase {
    return AuthUseCase(getAuthRepository())
  }

  /**
   * A new wrapper on every call. createSyncUseCase, createSessionStatusUseCase and
   * createSubscriptionStateUseCase all call it.
   */
  fun createAuthStateUseCase(): AuthStateUseCase {
    return AuthStateUseCase(getAuthRepository())
  }

  /**
   * Reads provider55, a plain factory for key 55, and casts its result to LocalRepository.
   * createRepositoryCommand and the other LocalRepository consumers use localRepositoryProvider,
   * key 1 in a DoubleCheckProvider. The cast means key 55 must also yield a LocalRepository.
   * createRecommendationUseCase, createConsentManager and createSubscriptionStateUseCase call
   * this.
   */
  fun createRepositoryQuery(): RepositoryQuery {
    return RepositoryQuery(provider55.get() as LocalRepository)
  }

  /**
   * Unlike createRepositoryQuery, this uses the key-1 LocalRepository.
   */
  fun createRepositoryCommand(): RepositoryCommand {
    return RepositoryCommand(localRepositoryProvider.get() as LocalRepository)
  }

  /**
   * One call creates three AuthStateUseCase objects: one inside AuthCheck, one inside
   * createSyncUseCase and one inside SharedUseCase. Each comes from its own getAuthRepository
   * call, so LoginModule is read three times, alongside one RepositoryQuery from key 55.
   */
  fun createSubscriptionStateUseCase(): SubscriptionStateUseCase {
    return SubscriptionStateUseCase(
      AuthCheck(createAuthStateUseCase()),
      createSyncUseCase(),
      createRepositoryQuery(),
      SharedUseCase(createAuthStateUseCase()),
    )
  }

  /**
   * A new use case around the key-1 LocalRepository.
   */
  fun createLocalStatusUseCase(): LocalStatusUseCase {
    return LocalStatusUseCase(localRepositoryProvider.get() as LocalRepository)
  }
}
