/*
 * Builds use cases and repositories for one scope that owns a SavedStateHandle, by taking shared
 * dependencies from the AppComponent and wiring them into new instances. Dependencies come from
 * the component in two ways: a provider's get() followed by a cast, or an accessor method such as
 * userUseCase() or featureFlagUseCase(). The create methods call one another, so a top-level call
 * such as createHomeUseCase or createDownloadUseCases expands into a deep tree of fresh objects.
 * No result is ever stored on the factory, so every call rebuilds its whole tree. The only
 * per-scope state is the component, the handle and 69 provider fields made at construction.
 */
package app.di2

import access.ContentAccessUseCase
import accessresolution.AccessResolutionUseCase
import accessresolver.ContentAccessChecker
import app.paywall.ContentAccessResolver
import accesstoken.AccessTokenRepository
import account.AccountFlowUseCase
import accountstatus.AccountStatusRepository
import accountui.AccountUseCases
import adapters.AdapterUseCase
import adconfig.InterscrollerConfigProvider
import adloader.AdLoader
import adloader.AdLoaderFactory
import ads.AdPlacementsUseCase
import ads.AdsDataUseCase
import adsrepo.AdsFactory
import adsrepo.AdsRepository
import adsusecases.AdsUseCases
import welsanix.WelsaNix
import analytics4.AnalyticsRepository
import analyticsconsent.DataCollectionUseCase
import analyticsevents.AnalyticsEventUseCase
import analyticsusecase.AnalyticsUseCase
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import apicache.ApiCache
import articleaccess.ArticleAccessUseCase
import articles.ArticleContentRepository
import articlesrepo.ArticleCache
import articlesrepo.ArticleRepository
import audiocontent.AudioContentRepository
import audiofiles.AudioFileRepository
import audiofiles.AudioFileStore
import audioplayback.PlaybackRepository
import audiostream.AudioRepository
import auth.AuthRepository
import beacon.BeaconRepository
import billing.BillingStateRepository
import bookmarks.BookmarkErrors
import bookmarks.BookmarksRepository
import cache.CacheRepository
import campaigns.CampaignRepository
import checks.CheckUseCase
import com.priraro.liskov.core.data.audio.TtsAudioReconciler
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.pl_2
import com.google.android.gms.internal.ads.r90_2
import com.google.android.gms.internal.ads.zq_2
import composite.CompositeUseCase
import config.ConfigService
import configrepo.ConfigRepository
import connectivity.ConnectivityRepository
import connectivitystate.AppState
import app.device.NetworkMonitor
import consentcheck.ConsentOverrideChecker
import consentprovider.ConsentProvider
import content.ContentStore
import flow2.ListenedContentRepository
import content.ReadContentRepository
import contextual.ContextualUseCase
import coroutinemodule.CoroutineModule
import coroutinesupport.DispatcherRegistry
import app.flow.collect.DataStoreHelper
import datastore.PreferencesStore
import app.dialog.AlertDialogManager
import dialogstate.DialogStateRepository
import download.DownloadManager
import downloads.DownloadUseCases
import downloadstatus.DownloadStatusUseCase
import downloadsui.DownloadsUseCases
import downloadsync.DownloadSyncUseCase
import dual.DualUseCase
import editiondownload.EditionDownloadUseCases
import editionrepo.EditionRepository
import editions.EditionsUseCase
import editions.LatestEditionUseCase
import entitlementcache.EntitlementCache
import entitlements.EntitlementsRepository
import entitlements.EntitlementsUseCase
import entitlementservice.EntitlementsCheckService
import entitlementservice.EntitlementsService
import entitlementservice.PaywallService
import episodes.EpisodeDownloadRepository
import episodes.EpisodesRepository
import events.SendAnalyticsEventUseCase
import factories.InstanceFactory
import featuredata.FeatureDataCache
import featuredata.FeatureDataRepository
import featuredata.FeatureDataStore
import featuredata.FeatureDataUseCases
import featureflag.ConfigValueUseCase
import feed.FeedUseCase
import fetch.FetchUseCase
import app.flow5.FollowRepository
import foryoudownloads.ForYouDownloadsRepository
import foryoutabs.ForYouTabsRepository
import foryoutopics.ForYouTopicsRepository
import generated.GeneratedComponent
import home.AccountStatusUseCase
import home.ConsentFlowUseCase
import home.HomeArticleUseCases
import home.QuadUseCase
import home.TopicsUseCase
import home.UpgradeButtonUseCase
import home.UpgradeVisibilityUseCase
import app.home4.HomeCollectionRepository
import homedata.HomeDataRepository
import homedata.HomeFormatRepository
import homedata.HomeLayoutRepository
import homesections.HomeSectionMapper
import hometabs.HomeTabsUseCase
import home.tabs.HomeTabsRepository
import app.home5.HomeUseCases
import iap.IapBillingRepository
import iap.IapValidationRepository
import inject.CachedProvider
import inject.CachedProviders
import io.reactivex.internal.operators.observable.r4_2
import java.util.HashMap
import keyed.KeyedUseCase
import limitedads.LimitedAdsConfigProvider
import loaders.LoaderUseCase
import lock.LockRepository
import login.LoginModule
import lookup.LookupRepository
import mapping.MappingUseCase
import media.MediaHandler
import messages.MessageUseCase
import metrics.MetricsRepository
import monitoring.NewRelicAgent
import multi.MultiUseCase
import nethelper.NetworkHelper
import network.NetworkAvailableUseCase
import notifications.NotificationRepository
import observers.ObserverUseCase
import pairing.PairUseCase
import pairs.DispatchedUseCase
import pairs.PairedUseCase
import persistence.PersistenceStore
import placement.AdPlacementFlowUseCase
import placement.ClientConfigFlagUseCase
import placement.ClientConfigUseCase
import placement.EmptyStateUseCase
import podcastdownload.PodcastDownloadUseCases
import preconditions.ProvisionChecks
import preferencestore.PreferenceStore
import prefetch.PrefetchUseCase
import providers.ProviderUseCase
import purchases.PurchaseRepository
import readinglist.ReadingListRepository
import readstate.ReadStateUseCase
import remoteassets.RemoteAssetsRepository
import remoteconfig.RemoteConfigService
import remoteconfigusecase.RemoteConfigUseCase
import remotepagedata.RemotePageRepository
import remotepages.RemotePageUseCase
import results.ResultUseCase
import scoping.ScopedComponent
import app.navigation.state.ScreenManager
import screens.ScreenNavigator
import screenusecases.MigrationUseCase
import screenusecases.ScreenUseCases
import sectionmapping.SectionMapper
import settings.SettingsRepository
import settingsflags.SettingFlagUseCase
import settingsui.SettingsUseCases
import settingusecase.SettingUseCase
import app.allshows.AllShowsRepository
import showsusecases.ShowsUseCases
import simple.RepositoryAction
import simple.RepositoryUseCase
import single.DialogUseCase
import single.SingleDependencyUseCase
import state.StateUseCase
import storage.DeviceStorageUsageRepository
import subscription.SubscriptionTypeUseCase
import subscriptionusecase.SubscriptionUseCase
import sync.SyncRepository
import tabtype.TabTypeUseCase
import threading.DispatcherModule
import timing.TimedUseCase
import tokens.TokenUseCase
import tokenusecase.TokenStateUseCase
import tools.ToolUseCase
import toolsdata.ToolsRepository
import topics.TopicsDependencies
import tracked.TrackedUseCase
import tracking.TrackingService
import triples.TripleUseCase
import uistate.ArticleUseCases
import uistate.UiStateProvider
import usecase.DownloadStateUseCase
import usecase.FlagUseCase
import usecase.PaywallTypeUseCase
import usecase.PreferencesUseCase
import usecase.SetConsentOverrideUseCase
import userdata.UserDataRepository
import userinfo.UserInfoUseCase
import userprefs.UserPrefsRepository
import userstate.UserStateRepository
import validation.ValidationUseCase
import wrappers.UseCaseWrapper
import wrapping.WrappedUseCase

/**
 * savedStateHandle is kept as a public field and is handed on only by createAdLoaderFactory and
 * createSavedStateUseCase; every other create method depends on the component alone.
 */
class HomeUseCaseFactory(
    @JvmField val component: AppComponent,
    parent: ParentComponent,
    @JvmField val savedStateHandle: SavedStateHandle
) : ScopedComponent, GeneratedComponent {

    // Providers keyed by their switch id (third argument).
    @JvmField val purchaseProviderHolder: SwitchingProvider = SwitchingProvider(component, this, 0, 2)
    /**
     * Ids 2, 11 and 21 are the only ones wrapped by CachedProviders.cached and typed as
     * CachedProvider; the rest are held as bare SwitchingProvider instances. Each wrapped holder
     * is declared just before the plain holder with the next lower id, and properties initialize
     * in declaration order, so id 2 is built before id 1.
     */
    @JvmField val cachedProvider2: CachedProvider = CachedProviders.cached(SwitchingProvider(component, this, 2, 2))
    /**
     * Every holder receives this factory while its constructor is still running; fields declared
     * further down are still unassigned at that moment, so a SwitchingProvider must not read them
     * from its own constructor.
     */
    @JvmField val switchingProvider1: SwitchingProvider = SwitchingProvider(component, this, 1, 2)
    @JvmField val switchingProvider3: SwitchingProvider = SwitchingProvider(component, this, 3, 2)
    @JvmField val switchingProvider4: SwitchingProvider = SwitchingProvider(component, this, 4, 2)
    @JvmField val switchingProvider5: SwitchingProvider = SwitchingProvider(component, this, 5, 2)
    @JvmField val switchingProvider6: SwitchingProvider = SwitchingProvider(component, this, 6, 2)
    @JvmField val switchingProvider7: SwitchingProvider = SwitchingProvider(component, this, 7, 2)
    @JvmField val switchingProvider8: SwitchingProvider = SwitchingProvider(component, this, 8, 2)
    @JvmField val switchingProvider9: SwitchingProvider = SwitchingProvider(component, this, 9, 2)
    @JvmField val cachedProvider11: CachedProvider = CachedProviders.cached(SwitchingProvider(component, this, 11, 2))
    @JvmField val switchingProvider10: SwitchingProvider = SwitchingProvider(component, this, 10, 2)
    @JvmField val switchingProvider12: SwitchingProvider = SwitchingProvider(component, this, 12, 2)
    @JvmField val switchingProvider13: SwitchingProvider = SwitchingProvider(component, this, 13, 2)
    @JvmField val switchingProvider14: SwitchingProvider = SwitchingProvider(component, this, 14, 2)
    @JvmField val switchingProvider15: SwitchingProvider = SwitchingProvider(component, this, 15, 2)
    @JvmField val switchingProvider16: SwitchingProvider = SwitchingProvider(component, this, 16, 2)
    @JvmField val switchingProvider17: SwitchingProvider = SwitchingProvider(component, this, 17, 2)
    @JvmField val switchingProvider18: SwitchingProvider = SwitchingProvider(component, this, 18, 2)
    @JvmField val switchingProvider19: SwitchingProvider = SwitchingProvider(component, this, 19, 2)
    @JvmField val cachedProvider21: CachedProvider = CachedProviders.cached(SwitchingProvider(component, this, 21, 2))
    @JvmField val switchingProvider20: SwitchingProvider = SwitchingProvider(component, this, 20, 2)
    @JvmField val switchingProvider22: SwitchingProvider = SwitchingProvider(component, this, 22, 2)
    @JvmField val switchingProvider23: SwitchingProvider = SwitchingProvider(component, this, 23, 2)
    @JvmField val switchingProvider24: SwitchingProvider = SwitchingProvider(component, this, 24, 2)
    @JvmField val switchingProvider25: SwitchingProvider = SwitchingProvider(component, this, 25, 2)
    @JvmField val switchingProvider26: SwitchingProvider = SwitchingProvider(component, this, 26, 2)
    @JvmField val switchingProvider27: SwitchingProvider = SwitchingProvider(component, this, 27, 2)
    @JvmField val switchingProvider28: SwitchingProvider = SwitchingProvider(component, this, 28, 2)
    @JvmField val switchingProvider29: SwitchingProvider = SwitchingProvider(component, this, 29, 2)
    @JvmField val switchingProvider30: SwitchingProvider = SwitchingProvider(component, this, 30, 2)
    @JvmField val switchingProvider31: SwitchingProvider = SwitchingProvider(component, this, 31, 2)
    @JvmField val switchingProvider32: SwitchingProvider = SwitchingProvider(component, this, 32, 2)
    @JvmField val switchingProvider33: SwitchingProvider = SwitchingProvider(component, this, 33, 2)
    @JvmField val switchingProvider34: SwitchingProvider = SwitchingProvider(component, this, 34, 2)
    @JvmField val switchingProvider35: SwitchingProvider = SwitchingProvider(component, this, 35, 2)
    @JvmField val switchingProvider36: SwitchingProvider = SwitchingProvider(component, this, 36, 2)
    @JvmField val switchingProvider37: SwitchingProvider = SwitchingProvider(component, this, 37, 2)
    @JvmField val switchingProvider38: SwitchingProvider = SwitchingProvider(component, this, 38, 2)
    @JvmField val switchingProvider39: SwitchingProvider = SwitchingProvider(component, this, 39, 2)
    @JvmField val switchingProvider40: SwitchingProvider = SwitchingProvider(component, this, 40, 2)
    @JvmField val switchingProvider41: SwitchingProvider = SwitchingProvider(component, this, 41, 2)
    @JvmField val switchingProvider42: SwitchingProvider = SwitchingProvider(component, this, 42, 2)
    @JvmField val switchingProvider43: SwitchingProvider = SwitchingProvider(component, this, 43, 2)
    @JvmField val switchingProvider44: SwitchingProvider = SwitchingProvider(component, this, 44, 2)
    @JvmField val switchingProvider45: SwitchingProvider = SwitchingProvider(component, this, 45, 2)
    @JvmField val switchingProvider46: SwitchingProvider = SwitchingProvider(component, this, 46, 2)
    @JvmField val switchingProvider47: SwitchingProvider = SwitchingProvider(component, this, 47, 2)
    @JvmField val switchingProvider48: SwitchingProvider = SwitchingProvider(component, this, 48, 2)
    @JvmField val switchingProvider49: SwitchingProvider = SwitchingProvider(component, this, 49, 2)
    @JvmField val switchingProvider50: SwitchingProvider = SwitchingProvider(component, this, 50, 2)
    @JvmField val switchingProvider51: SwitchingProvider = SwitchingProvider(component, this, 51, 2)
    @JvmField val switchingProvider52: SwitchingProvider = SwitchingProvider(component, this, 52, 2)
    @JvmField val switchingProvider53: SwitchingProvider = SwitchingProvider(component, this, 53, 2)
    @JvmField val switchingProvider54: SwitchingProvider = SwitchingProvider(component, this, 54, 2)
    @JvmField val switchingProvider55: SwitchingProvider = SwitchingProvider(component, this, 55, 2)
    @JvmField val switchingProvider56: SwitchingProvider = SwitchingProvider(component, this, 56, 2)
    @JvmField val switchingProvider57: SwitchingProvider = SwitchingProvider(component, this, 57, 2)
    @JvmField val switchingProvider58: SwitchingProvider = SwitchingProvider(component, this, 58, 2)
    @JvmField val switchingProvider59: SwitchingProvider = SwitchingProvider(component, this, 59, 2)
    @JvmField val switchingProvider60: SwitchingProvider = SwitchingProvider(component, this, 60, 2)
    @JvmField val switchingProvider61: SwitchingProvider = SwitchingProvider(component, this, 61, 2)
    @JvmField val switchingProvider62: SwitchingProvider = SwitchingProvider(component, this, 62, 2)
    @JvmField val switchingProvider63: SwitchingProvider = SwitchingProvider(component, this, 63, 2)
    @JvmField val switchingProvider64: SwitchingProvider = SwitchingProvider(component, this, 64, 2)
    @JvmField val switchingProvider65: SwitchingProvider = SwitchingProvider(component, this, 65, 2)
    @JvmField val switchingProvider66: SwitchingProvider = SwitchingProvider(component, this, 66, 2)
    @JvmField val switchingProvider67: SwitchingProvider = SwitchingProvider(component, this, 67, 2)
    /**
     * Ids run contiguously from 0 to 68 with none repeated, and every holder passes the same final
     * argument 2.
     */
    @JvmField val switchingProvider68: SwitchingProvider = SwitchingProvider(component, this, 68, 2)

    companion object {
        // @JvmStatic lets Java call this as a static method on HomeUseCaseFactory; it returns the
        // same handle object the factory was constructed with, not a copy.
        @JvmStatic
        fun savedStateHandleOf(factory: HomeUseCaseFactory): SavedStateHandle {
            return factory.savedStateHandle
        }
    }

    /**
     * Wraps the user-preferences repository from the component in a new PreferencesUseCase.
     */
    fun createUserPreferencesUseCase(): PreferencesUseCase {
        // Provider results are cast with as; a value of another type, or null, makes the cast
        // throw while the object is being created, not later when the use case runs.
        return PreferencesUseCase(component.userPrefsRepositoryProvider.get() as UserPrefsRepository)
    }

    /**
     * Pairs a dispatcher from DispatcherModule.io() with the beacon repository in a
     * MappingUseCase; createPrefetchScheduler feeds the same two kinds of input to PrefetchUseCase
     * instead.
     */
    fun createPlaybackUseCase(): MappingUseCase {
        return MappingUseCase(DispatcherModule.io(), component.beaconRepositoryProvider.get() as BeaconRepository)
    }

    /**
     * Builds SubscriptionUseCase from network-state helpers, settings and feature flags. The
     * settings provider is asked twice, once inside SettingFlagUseCase and once as a direct
     * argument. A NetworkAvailableUseCase is created twice as well, once inside
     * createNetworkStateUseCases and once as the last argument, so the result holds two separate
     * instances around the network monitor.
     */
    fun createSubscriptionUseCase(): SubscriptionUseCase {
        return SubscriptionUseCase(
            createNetworkStateUseCases(),
            SettingFlagUseCase(component.settingsRepositoryProvider.get() as SettingsRepository, 1),
            component.settingsRepositoryProvider.get() as SettingsRepository,
            component.featureFlagUseCase(),
            createNetworkAvailableUseCase()
        )
    }

    /**
     * Returns TabTypeUseCase over the For You tabs repository; the same class is also built from
     * in-app billing, the dual use case, articles and bookmarks, and the static type after each
     * cast picks the constructor.
     */
    fun createConsentUseCase(): TabTypeUseCase {
        return TabTypeUseCase(component.forYouTabsRepositoryProvider.get() as ForYouTabsRepository)
    }

    /**
     * Combines paywall type, upgrade visibility, network helper, user, dual use case and client
     * configuration. createPaywallTypeUseCase runs twice, so the direct argument and the one
     * inside UpgradeVisibilityUseCase are different objects, and component.userUseCase() is also
     * called twice. Many create methods reach this one directly or through
     * createEntitlementsUseCase and createCrashReportHub, so a change here spreads to all of them.
     */
    fun createFeedUseCase(): FeedUseCase {
        return FeedUseCase(
            createPaywallTypeUseCase(),
            UpgradeVisibilityUseCase(createPaywallTypeUseCase(), component.userUseCase()),
            component.networkHelperProvider.get() as NetworkHelper,
            component.userUseCase(),
            component.dualUseCase(),
            component.clientConfigRepositoryProvider.get() as ConfigRepository
        )
    }

    /**
     * Builds AnalyticsUseCase with the constant 1. Every caller of this method also calls
     * createBookmarkListUseCase and createBookmarkStateUseCase. AnalyticsUseCase is built directly
     * with 0 and 2 elsewhere, and those instances are separate objects from this one.
     */
    fun createBookmarkUseCase(): AnalyticsUseCase {
        return AnalyticsUseCase(component.analyticsRepositoryProvider.get() as AnalyticsRepository, 1)
    }

    /**
     * Returns ClientConfigUseCase reading only the client-configuration repository.
     */
    fun createNotificationUseCase(): ClientConfigUseCase {
        return ClientConfigUseCase(component.clientConfigRepositoryProvider.get() as ConfigRepository)
    }

    /**
     * Joins the screen manager and the screen navigator in a DualUseCase; DualUseCase is also
     * built from bookmarks with a dispatcher, a dispatcher with config, and the access token with
     * download status, so only the argument types tell these instances apart.
     */
    fun createSearchUseCase(): DualUseCase {
        return DualUseCase(
            component.screenManagerProvider.get() as ScreenManager,
            component.screenNavigatorProvider.get() as ScreenNavigator
        )
    }

    /**
     * Wraps the entitlement cache in ProviderUseCase. ProviderUseCase is also constructed from
     * settings, home collection, home data, home format and user data in this class, each through
     * its own constructor chosen by the cast type.
     */
    fun createSubscriptionStatusProvider(): ProviderUseCase {
        return ProviderUseCase(component.entitlementCacheProvider.get() as EntitlementCache)
    }

    /**
     * Pairs the network helper with a fresh feed use case, so each call also runs
     * createFeedUseCase and both of its paywall-type constructions.
     */
    fun createContentRequestUseCase(): FlowUseCase {
        return FlowUseCase(component.networkHelperProvider.get() as NetworkHelper, createFeedUseCase())
    }

    /**
     * Reads featureConfigServiceProvider and casts it to RemoteConfigService, the same type other
     * methods take from remoteConfigServiceProvider; the two providers are used separately and
     * nothing here assumes they return the same object.
     */
    fun createLoginUseCase(): RemoteConfigUseCase {
        return RemoteConfigUseCase(
            component.featureConfigServiceProvider.get() as RemoteConfigService,
            component.experimentBooleanUseCase()
        )
    }

    /**
     * Assembles AccountUseCases from 19 positional arguments. The settings provider is asked eight
     * separate times, each result going into a different wrapper class. Besides the component it
     * pulls in createUpgradeButtonUseCase, createPaywallTypeUseCase and
     * createEditionDownloadUseCases, so one call builds a sizeable tree, and createHomeUseCase
     * runs it once per home graph. Neighbouring arguments mostly have distinct types, so most
     * accidental swaps in the final call fail to compile.
     */
    fun createCurrentUserUseCase(): AccountUseCases {
        val userUseCase = component.userUseCase()
        val userInfoRepository = component.userInfoRepository()
        val accountFlowUseCase = component.accountFlowUseCase()
        val loginModule = component.loginModuleProvider.get() as LoginModule
        val stateWrapper = loginModule.stateWrapper
        // The state wrapper is read from a LoginModule field rather than a provider, and it goes
        // through ProvisionChecks.requireProvided before any of the remaining collaborators are
        // requested.
        ProvisionChecks.requireProvided(stateWrapper)
        val userSessionUseCase = component.userSessionUseCase()
        val upgradeButtonUseCase = createUpgradeButtonUseCase()
        val uiStateProvider = component.uiStateProvider()
        val flagSettings = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingFlagUseCase = SettingFlagUseCase(flagSettings, 1)
        val settingSettings = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingUseCase = SettingUseCase(settingSettings)
        val observerSettings = component.settingsRepositoryProvider.get() as SettingsRepository
        val observerUseCase = ObserverUseCase(observerSettings)
        val actionSettings = component.settingsRepositoryProvider.get() as SettingsRepository
        val repositoryAction = RepositoryAction(actionSettings)
        val repositorySettings = component.settingsRepositoryProvider.get() as SettingsRepository
        // RepositoryUseCase here, and SingleDependencyUseCase a few lines below, are built empty
        // and then filled by property assignment; each assignment happens before the object
        // reaches AccountUseCases, which is why each pair of lines stays together.
        val repositoryUseCase = RepositoryUseCase()
        repositoryUseCase.repository = repositorySettings
        val stateSettings = component.settingsRepositoryProvider.get() as SettingsRepository
        val stateUseCase = StateUseCase(stateSettings)
        val providerUseCase = ProviderUseCase(component.settingsRepositoryProvider.get() as SettingsRepository)
        val dependencySettings = component.settingsRepositoryProvider.get() as SettingsRepository
        val singleDependencyUseCase = SingleDependencyUseCase()
        singleDependencyUseCase.dependency = dependencySettings
        val paywallTypeUseCase = createPaywallTypeUseCase()
        val editionDownloadUseCases = createEditionDownloadUseCases()
        val iapBillingRepository = component.iapBillingRepositoryProvider.get() as IapBillingRepository
        // Here TabTypeUseCase wraps the in-app billing repository, a different source from the For
        // You tabs repository used by createConsentUseCase.
        val tabTypeUseCase = TabTypeUseCase(iapBillingRepository)
        val featureFlagUseCase = component.featureFlagUseCase()
        return AccountUseCases(
            userUseCase, userInfoRepository, accountFlowUseCase, stateWrapper, userSessionUseCase,
            upgradeButtonUseCase, uiStateProvider, settingFlagUseCase, settingUseCase, observerUseCase,
            repositoryAction, repositoryUseCase, stateUseCase, providerUseCase, singleDependencyUseCase,
            paywallTypeUseCase, editionDownloadUseCases, tabTypeUseCase, featureFlagUseCase
        )
    }

    /**
     * Builds ContentAccessUseCase from paywall type, upgrade visibility and a feed use case.
     * Worked count for one call: two PaywallTypeUseCase objects are made here and two more inside
     * createFeedUseCase, four in all, and component.userUseCase() runs three times.
     * createAccessResolutionUseCase and most screen-level builders call this, so the cost
     * multiplies there.
     */
    fun createEntitlementsUseCase(): ContentAccessUseCase {
        return ContentAccessUseCase(
            createPaywallTypeUseCase(),
            UpgradeVisibilityUseCase(createPaywallTypeUseCase(), component.userUseCase()),
            createFeedUseCase()
        )
    }

    /**
     * Uses the account-status repository and feature flags; createConnectivityStatusUseCase builds
     * the same class through another constructor, from connectivity and auth.
     */
    fun createAccountUseCase(): AccountStatusUseCase {
        return AccountStatusUseCase(
            component.accountStatusRepositoryProvider.get() as AccountStatusRepository,
            component.featureFlagUseCase()
        )
    }

    /**
     * Builds DownloadUseCases for episodes from a dispatcher, the episode download repository, the
     * download manager, a new playback-token use case and client configuration. DownloadUseCases
     * is constructed five ways in this class (here, createDownloadUseCases,
     * createSavedArticlesUseCases, createDownloadViewModelUseCases, createContentStoreDownloads),
     * each chosen by its argument types.
     */
    fun createEpisodeDownloadUseCases(): DownloadUseCases {
        return DownloadUseCases(
            DispatcherModule.io(),
            component.episodeDownloadRepositoryProvider.get() as EpisodeDownloadRepository,
            component.downloadManagerProvider.get() as DownloadManager,
            createPlaybackTokenUseCase(),
            component.clientConfigRepositoryProvider.get() as ConfigRepository
        )
    }

    /**
     * Wraps the bookmarks repository in StateUseCase; the same class is elsewhere given settings,
     * articles, audio content or a TokenStateUseCase, or is built empty and given a source
     * property afterward.
     */
    fun createBookmarkStateUseCase(): StateUseCase {
        return StateUseCase(component.bookmarksRepositoryProvider.get() as BookmarksRepository)
    }

    /**
     * Returns ArticleAccessUseCase built from tracking, network availability, feature flags, the
     * service from calveRaServiceProvider, a new feed use case, a new content-access checker and
     * the dual use case. The feed contributes two PaywallTypeUseCase objects and
     * createContentAccess a third. createHomeUseCase, createArticleUseCases and
     * createDownloadUseCases each call this once.
     */
    fun createCrashReportHub(): ArticleAccessUseCase {
        return ArticleAccessUseCase(
            component.trackingServiceProvider.get() as TrackingService,
            createNetworkAvailableUseCase(),
            component.featureFlagUseCase(),
            component.calveRaServiceProvider.get() as ConfigService,
            createFeedUseCase(),
            createContentAccess(),
            component.dualUseCase()
        )
    }

    /**
     * Returns HomeTabsUseCase over the settings repository; createDownloadViewModelUseCases passes
     * it as the last DownloadUseCases argument.
     */
    fun createSettingsTabsUseCase(): HomeTabsUseCase {
        return HomeTabsUseCase(component.settingsRepositoryProvider.get() as SettingsRepository)
    }

    /**
     * Wraps the entitlements service in a new EntitlementsUseCase on every call; many builders
     * here call it, and none of them share the wrapper.
     */
    fun createGetEntitlementsUseCase(): EntitlementsUseCase {
        return EntitlementsUseCase(component.entitlementsServiceProvider.get() as EntitlementsService)
    }

    /**
     * Returns ToolUseCase over the tools repository; ToolUseCase is also built over feature flags,
     * user info and follow.
     */
    fun createWelredorTracker(): ToolUseCase {
        return ToolUseCase(component.toolsRepositoryProvider.get() as ToolsRepository)
    }

    /**
     * Fills TopicsDependencies by property assignment, putting the For You tabs repository, the
     * remote config service and the calveRa config service in slots first, second and third.
     * createFollowTopicsDependencies fills the same three slots with different objects, so slot
     * contents depend on which method built the instance.
     */
    fun createTopicsDependencies(): TopicsDependencies {
        val forYouTabsRepository = component.forYouTabsRepositoryProvider.get() as ForYouTabsRepository
        val remoteConfigService = component.remoteConfigServiceProvider.get() as RemoteConfigService
        val calveRaService = component.calveRaServiceProvider.get() as ConfigService
        val dependencies = TopicsDependencies()
        dependencies.first = forYouTabsRepository
        dependencies.second = remoteConfigService
        dependencies.third = calveRaService
        return dependencies
    }

    /**
     * Combines settings and notifications in InterscrollerConfigProvider; that class is also built
     * from login and entitlement pieces, from bookmarks with a dispatcher, and from settings with
     * a composite.
     */
    fun createNotificationSettingsUseCase(): InterscrollerConfigProvider {
        return InterscrollerConfigProvider(
            component.settingsRepositoryProvider.get() as SettingsRepository,
            component.notificationRepositoryProvider.get() as NotificationRepository
        )
    }

    /**
     * Builds TrackedUseCase over user info; createHomeArticleUseCases builds the same class over
     * the analytics repository.
     */
    fun createTrackedUseCase(): TrackedUseCase {
        return TrackedUseCase(component.userInfoRepository())
    }

    /**
     * r90_2 is built from five different argument lists in this class; this one takes the ads
     * repository alone.
     */
    fun createAdsNetworkUseCases(): r90_2 {
        return r90_2(component.adsRepositoryProvider.get() as AdsRepository)
    }

    /**
     * Observes the home collection repository through ObserverUseCase; settings, reading list and
     * analytics are the other sources of this class here.
     */
    fun createHomeCollectionObserver(): ObserverUseCase {
        return ObserverUseCase(component.homeCollectionRepositoryProvider.get() as HomeCollectionRepository)
    }

    /**
     * FlagUseCase over the tools repository; other instances wrap feature flags, follow or article
     * content.
     */
    fun createToolsFlagUseCase(): FlagUseCase {
        return FlagUseCase(component.toolsRepositoryProvider.get() as ToolsRepository)
    }

    /**
     * UseCaseWrapper around the For You tabs repository; elsewhere it wraps a feed use case or
     * settings.
     */
    fun createForYouTabsWrapper(): UseCaseWrapper {
        return UseCaseWrapper(component.forYouTabsRepositoryProvider.get() as ForYouTabsRepository)
    }

    /**
     * Joins a new EntitlementsUseCase and a new UpgradeButtonUseCase, built by their own create
     * methods, in r90_2.
     */
    fun createEntitlementNetworkUseCases(): r90_2 {
        return r90_2(createGetEntitlementsUseCase(), createUpgradeButtonUseCase())
    }

    /**
     * CompositeUseCase of purchases, in-app billing and an r90_2 over configuration and analytics.
     * configRepositoryProvider is used here, not clientConfigRepositoryProvider, although both are
     * cast to ConfigRepository.
     */
    fun createPurchaseCompositeUseCase(): CompositeUseCase {
        return CompositeUseCase(
            component.purchaseRepositoryProvider.get() as PurchaseRepository,
            component.iapBillingRepositoryProvider.get() as IapBillingRepository,
            r90_2(
                component.configRepositoryProvider.get() as ConfigRepository,
                component.analyticsRepositoryProvider.get() as AnalyticsRepository
            )
        )
    }

    /**
     * Every call wraps the paywall service in a new PaywallTypeUseCase. PaywallTypeUseCase is also
     * built directly from all-shows, network monitor, data store and download manager sources, and
     * those instances do not pass through here.
     */
    fun createPaywallTypeUseCase(): PaywallTypeUseCase {
        return PaywallTypeUseCase(component.paywallServiceProvider.get() as PaywallService)
    }

    /**
     * Same class as createAccountUseCase, but from connectivity and the auth repository returned
     * by component.authRepository().
     */
    fun createConnectivityStatusUseCase(): AccountStatusUseCase {
        return AccountStatusUseCase(
            component.connectivityRepositoryProvider.get() as ConnectivityRepository,
            component.authRepository()
        )
    }

    /**
     * Creates n_2 with no arguments and assigns the download manager to a_3 before returning it.
     * createEditionDownloadUseCases and createDownloadViewModelUseCases use this method.
     */
    fun createSingleDownloadStatusUseCase(): ai.belmetor.bug.n_2 {
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val statusUseCase = ai.belmetor.bug.n_2()
        statusUseCase.a_3 = downloadManager
        return statusUseCase
    }

    /**
     * Joins the edition repository with a FlowUseCase built from the audio file store and a
     * settings ProviderUseCase.
     */
    fun createEditionsUseCase(): EditionsUseCase {
        return EditionsUseCase(
            component.editionRepositoryProvider.get() as EditionRepository,
            FlowUseCase(
                component.audioFileStoreProvider.get() as AudioFileStore,
                ProviderUseCase(component.settingsRepositoryProvider.get() as SettingsRepository)
            )
        )
    }

    /**
     * Builds a six-argument FeedUseCase, a different constructor from the one in
     * createFeedUseCase, and wraps it in AdapterUseCase. The shared dispatcher from
     * DispatcherRegistry goes through ProvisionChecks.requireProvided before
     * CoroutineModule.dispatcher() is read and before any ads collaborator is requested; both
     * dispatchers are passed, the shared one first.
     */
    fun createAdsAdapterUseCase(): AdapterUseCase {
        val sharedDispatcher = DispatcherRegistry.shared
        ProvisionChecks.requireProvided(sharedDispatcher)
        val dispatcher = CoroutineModule.dispatcher()
        val adsRepository = component.adsRepositoryProvider.get() as AdsRepository
        val configService = component.configServiceProvider.get() as ConfigService
        // TripleUseCase here takes only the config service; three-argument forms appear in
        // createPlaybackTokenUseCase, createDownloadUseCases and the entitlement wiring of
        // createHomeUseCase.
        val configUseCase = TripleUseCase(configService)
        val limitedAdsConfigProvider = component.limitedAdsConfigProvider()
        val userPrefsRepository = component.userPrefsRepositoryProvider.get() as UserPrefsRepository
        val feedUseCase = FeedUseCase(
            sharedDispatcher, dispatcher, adsRepository, configUseCase, limitedAdsConfigProvider, userPrefsRepository
        )
        return AdapterUseCase(feedUseCase)
    }

    /**
     * Asks the all-shows provider twice: one result becomes a PaywallTypeUseCase, the other is
     * assigned to a_3 of a new n_2. The third argument is a c_2 built with 5.
     */
    fun createShowsUseCases(): ShowsUseCases {
        val allShowsRepository = component.allShowsRepositoryProvider.get() as AllShowsRepository
        val paywallTypeUseCase = PaywallTypeUseCase(allShowsRepository)
        val statusShowsRepository = component.allShowsRepositoryProvider.get() as AllShowsRepository
        val statusUseCase = ai.belmetor.bug.n_2()
        statusUseCase.a_3 = statusShowsRepository
        val functions = io.talbelia.internal.functions.c_2(5)
        return ShowsUseCases(paywallTypeUseCase, statusUseCase, functions)
    }

    /**
     * Wraps feature flags in ToolUseCase and pairs it with the dialog state repository.
     */
    fun createDialogUseCase(): DialogUseCase {
        return DialogUseCase(
            ToolUseCase(component.featureFlagUseCase()),
            component.dialogStateRepositoryProvider.get() as DialogStateRepository
        )
    }

    /**
     * Fills a pl_2 with home-tab, consent, tab-type, account, subscription, access, upgrade and
     * analytics use cases. Two SubscriptionTypeUseCase objects are made: one goes to slot f, the
     * other inside UpgradeButtonUseCase in slot h. The consent override checker is requested
     * twice, once for SetConsentOverrideUseCase and once for the CheckUseCase that also wraps a
     * ResultUseCase over audio content. createDownloadViewModelUseCases uses the same pl_2(0)
     * construction with other objects.
     */
    fun createHomeTabsViewModelUseCases(): pl_2 {
        val homeTabsRepository = component.homeTabsRepositoryProvider.get() as HomeTabsRepository
        val homeTabsUseCase = HomeTabsUseCase(homeTabsRepository)
        val entitlementsUseCase = createGetEntitlementsUseCase()
        val consentOverrideChecker = component.consentOverrideCheckerProvider.get() as ConsentOverrideChecker
        val setConsentOverrideUseCase = SetConsentOverrideUseCase(consentOverrideChecker)
        val featureFlagUseCase = component.featureFlagUseCase()
        val checkConsentOverrideChecker = component.consentOverrideCheckerProvider.get() as ConsentOverrideChecker
        val audioContentRepository = component.audioContentRepositoryProvider.get() as AudioContentRepository
        val resultFeatureFlagUseCase = component.featureFlagUseCase()
        val resultUseCase = ResultUseCase(audioContentRepository, resultFeatureFlagUseCase)
        val consentCheckUseCase = CheckUseCase(checkConsentOverrideChecker, resultUseCase)
        val dualUseCase = component.dualUseCase()
        val tabTypeUseCase = TabTypeUseCase(dualUseCase)
        val accountFlowUseCase = component.accountFlowUseCase()
        val subscriptionTypeUseCase = createSubscriptionTypeUseCase()
        val contentAccessUseCase = createEntitlementsUseCase()
        val experimentBooleanUseCase = component.experimentBooleanUseCase()
        val upgradeSubscriptionTypeUseCase = createSubscriptionTypeUseCase()
        // UpgradeButtonUseCase has several constructors: experiment flag then subscription type
        // here, dual use case then experiment flag in createUpgradeButtonUseCase, configuration
        // then data store in createDataStoreUpgradeUseCase.
        val upgradeButtonUseCase = UpgradeButtonUseCase(experimentBooleanUseCase, upgradeSubscriptionTypeUseCase)
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val sendAnalyticsEventUseCase = SendAnalyticsEventUseCase(analyticsRepository)
        // pl_2 is constructed with 0 and each of its nine slots, a_3 through i, is assigned before
        // the object is returned.
        val useCases = pl_2(0)
        useCases.a_3 = homeTabsUseCase
        useCases.b = setConsentOverrideUseCase
        useCases.c = consentCheckUseCase
        useCases.d = tabTypeUseCase
        useCases.e = accountFlowUseCase
        useCases.f = subscriptionTypeUseCase
        useCases.g = contentAccessUseCase
        useCases.h = upgradeButtonUseCase
        useCases.i = sendAnalyticsEventUseCase
        return useCases
    }

    /**
     * Assembles HomeUseCases, the longest argument list in this class. It calls
     * createCurrentUserUseCase, createCrashReportHub, createEntitlementsUseCase,
     * createReadStateUseCases, createEpisodeDownloadUseCases, createAccessResolutionUseCase and
     * more, so one call rebuilds all of their nested objects. Several arguments share a type, such
     * as two ProviderUseCase, two AnalyticsUseCase, two SettingUseCase, two MessageUseCase and two
     * ClientConfigFlagUseCase values, so a swap among them still compiles; keep the order aligned
     * with the HomeUseCases constructor.
     */
    fun createHomeUseCase(): HomeUseCases {
        val userUseCase = component.userUseCase()
        val networkAvailableUseCase = createNetworkAvailableUseCase()
        val homeCollectionRepository = component.homeCollectionRepositoryProvider.get() as HomeCollectionRepository
        // StateUseCase is created empty and gets the home collection repository through its source
        // property before it is passed on.
        val homeCollectionState = StateUseCase()
        homeCollectionState.source = homeCollectionRepository
        // Static read kept for its class initialization.
        val providerInstance = ProviderUseCase.instance
        val providerCollectionRepository = component.homeCollectionRepositoryProvider.get() as HomeCollectionRepository
        val homeCollectionProvider = ProviderUseCase(providerCollectionRepository)
        val readStateUseCases = createReadStateUseCases()
        val bookmarkListUseCase = createBookmarkListUseCase()
        val bookmarkStateUseCase = createBookmarkStateUseCase()
        val analyticsUseCase = createBookmarkUseCase()
        val uiStateCollectionRepository = component.homeCollectionRepositoryProvider.get() as HomeCollectionRepository
        val homeCollectionUiState = UiStateProvider(uiStateCollectionRepository)
        // SettingUseCase here wraps a UiStateProvider over the home collection, whereas its other
        // constructions in this class pass a settings or config repository.
        val settingUseCase = SettingUseCase(homeCollectionUiState)
        val readingListRepository = component.readingListRepositoryProvider.get() as ReadingListRepository
        val observerUseCase = ObserverUseCase(readingListRepository)
        // A full AccountUseCases tree is built here, with its own edition download use cases and
        // upgrade button.
        val accountUseCases = createCurrentUserUseCase()
        val entitlementsUseCase = createGetEntitlementsUseCase()
        val articleAccessUseCase = createCrashReportHub()
        val articleCache = component.articleCacheProvider.get() as ArticleCache
        val articleCacheUiState = UiStateProvider(articleCache)
        val contentAccessUseCase = createEntitlementsUseCase()
        val featureFlagUseCase = component.featureFlagUseCase()
        val consentOverrideChecker = component.consentOverrideCheckerProvider.get() as ConsentOverrideChecker
        val accountFlowUseCase = component.accountFlowUseCase()
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val consentProvider = component.consentProviderProvider.get() as ConsentProvider
        // ConsentFlowUseCase receives all four collaborators by assignment, and all four are set
        // here before the object is handed on.
        val consentFlowUseCase = ConsentFlowUseCase()
        consentFlowUseCase.consentOverrideChecker = consentOverrideChecker
        consentFlowUseCase.accountFlowUseCase = accountFlowUseCase
        consentFlowUseCase.analyticsRepository = analyticsRepository
        consentFlowUseCase.consentProvider = consentProvider
        val trackingService = component.trackingServiceProvider.get() as TrackingService
        val trackingAction = RepositoryAction(trackingService)
        val screenManager = component.screenManagerProvider.get() as ScreenManager
        val screenAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val readStateUseCase = ReadStateUseCase(screenManager, screenAnalyticsRepository)
        val flagFeatureFlagUseCase = component.featureFlagUseCase()
        val flagUseCase = FlagUseCase(flagFeatureFlagUseCase)
        val accountFeatureFlagUseCase = component.featureFlagUseCase()
        val flagAccountFlow = AccountFlowUseCase(accountFeatureFlagUseCase)
        val homeDataRepository = component.homeDataRepositoryProvider.get() as HomeDataRepository
        val authRepository = component.authRepository()
        val homeDataEntitlements = createGetEntitlementsUseCase()
        val homeDataProvider = createHomeDataProvider()
        // MultiUseCase joins home data, auth, entitlements and a home-data ProviderUseCase;
        // secondHomeDataProvider below is another ProviderUseCase from a separate call to
        // createHomeDataProvider, passed in its own position.
        val homeDataUseCases = MultiUseCase(homeDataRepository, authRepository, homeDataEntitlements, homeDataProvider)
        val secondHomeDataProvider = createHomeDataProvider()
        val secondAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsUseCaseForHome = AnalyticsUseCase(secondAnalyticsRepository, 2)
        val messageAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsMessageUseCase = MessageUseCase(messageAnalyticsRepository)
        val tabsHomeDataRepository = component.homeDataRepositoryProvider.get() as HomeDataRepository
        val homeDataTabs = HomeTabsUseCase(tabsHomeDataRepository)
        val bookmarksRepository = component.bookmarksRepositoryProvider.get() as BookmarksRepository
        val bookmarksRepositoryUseCase = RepositoryUseCase(bookmarksRepository)
        val articleDisplayUseCase = createArticleDisplayUseCase()
        val clientConfigRepository = component.clientConfigRepositoryProvider.get() as ConfigRepository
        // Two ClientConfigFlagUseCase objects over the client config repository differ only by the
        // constant 0 or 1; they sit next to each other in the final argument list, so swapping
        // them compiles.
        val clientConfigFlag = ClientConfigFlagUseCase(clientConfigRepository, 0)
        val secondClientConfigRepository = component.clientConfigRepositoryProvider.get() as ConfigRepository
        val secondClientConfigFlag = ClientConfigFlagUseCase(secondClientConfigRepository, 1)
        val userInfoRepository = component.userInfoRepository()
        val userInfoUseCase = UserInfoUseCase(userInfoRepository, 0)
        val tokenUseCase = component.tokenUseCase()
        val tokenMessageUseCase = MessageUseCase(tokenUseCase)
        val appState = component.appStateProvider.get() as AppState
        // n_2 is built here through its one-argument constructor with the app state.
        val appStateStatus = ai.belmetor.bug.n_2(appState)
        val configRepository = component.configRepositoryProvider.get() as ConfigRepository
        val configSettingUseCase = SettingUseCase(configRepository)
        // homeTypeResolver, and wrappedUseCase further down, come straight from component methods
        // and are passed on unchanged.
        val homeTypeResolver = component.homeTypeResolver()
        // Static read kept for its class initialization.
        val downloadActionsInstance = du_2.d
        val actionsUserInfoRepository = component.userInfoRepository()
        val userInfoTool = ToolUseCase(actionsUserInfoRepository)
        val experimentBooleanUseCase = component.experimentBooleanUseCase()
        // du_2 is constructed from a ToolUseCase over user info and the experiment flag, a
        // different argument list from createDownloadScreenActions.
        val downloadActions = du_2(userInfoTool, experimentBooleanUseCase)
        val feedUseCase = createFeedUseCase()
        val feedWrapper = UseCaseWrapper(feedUseCase)
        val secondExperimentBooleanUseCase = component.experimentBooleanUseCase()
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadStatusUseCase = DownloadStatusUseCase(downloadManager)
        val episodeDownloadRepository = component.episodeDownloadRepositoryProvider.get() as EpisodeDownloadRepository
        val putDownloadRequestUseCase = createPutDownloadRequestUseCase()
        // The episode check pairs the episode download repository with a new put-download-request
        // use case, then goes into PodcastDownloadUseCases with download status;
        // createDownloadViewModelUseCases repeats the same steps.
        val episodeCheck = CheckUseCase(episodeDownloadRepository, putDownloadRequestUseCase)
        val podcastDownloadUseCases = PodcastDownloadUseCases(downloadStatusUseCase, episodeCheck)
        val episodeDownloadUseCases = createEpisodeDownloadUseCases()
        val audioRepository = component.audioRepositoryProvider.get() as AudioRepository
        val accessTokenRepository = component.accessTokenRepositoryProvider.get() as AccessTokenRepository
        val accessTokenUseCase = TokenUseCase(accessTokenRepository, 0)
        // TokenUseCase over the access token repository with the constant 0 is combined with the
        // audio repository in r90_2.
        val audioNetworkUseCases = r90_2(audioRepository, accessTokenUseCase)
        AdPlacementsUseCase(13)
        val rxFunctions = io.reactivex.internal.functions.h_2()
        val emptyStateUseCase = EmptyStateUseCase(0)
        val wrappedUseCase = component.wrappedUseCase()
        // Login configuration: the subscription use case is read from a LoginModule field and goes
        // through ProvisionChecks.requireProvided, then is paired with a TripleUseCase of
        // entitlements service, wrapped subscription use case and feature flags.
        // createDownloadUseCases builds the same combination independently with the same steps.
        val loginModule = component.loginModuleProvider.get() as LoginModule
        val loginSubscriptionUseCase = loginModule.subscriptionUseCase
        ProvisionChecks.requireProvided(loginSubscriptionUseCase)
        val entitlementsService = component.entitlementsServiceProvider.get() as EntitlementsService
        val subscriptionUseCase = component.subscriptionUseCase()
        val subscriptionWrapper = WrappedUseCase(subscriptionUseCase)
        val entitlementsFeatureFlagUseCase = component.featureFlagUseCase()
        val entitlementsTriple = TripleUseCase(entitlementsService, subscriptionWrapper, entitlementsFeatureFlagUseCase)
        val loginConfig = InterscrollerConfigProvider(loginSubscriptionUseCase, entitlementsTriple)
        // Along these last lines the resolver provider is asked three times, directly and inside
        // createContentAccess and createAccessResolutionUseCase, and
        // createIsUnifiedAccessResolverEnabled also runs three times, so the flag objects are
        // distinct.
        val contentAccess = createContentAccess()
        val contentAccessResolver = component.contentAccessResolverProvider.get() as ContentAccessResolver
        val unifiedAccessFlag = createIsUnifiedAccessResolverEnabled()
        val accessResolutionUseCase = createAccessResolutionUseCase()
        return HomeUseCases(
            userUseCase, networkAvailableUseCase, homeCollectionState, homeCollectionProvider, readStateUseCases,
            bookmarkListUseCase, bookmarkStateUseCase, analyticsUseCase, settingUseCase, observerUseCase,
            accountUseCases, entitlementsUseCase, articleAccessUseCase, articleCacheUiState, contentAccessUseCase,
            featureFlagUseCase, consentFlowUseCase, trackingAction, readStateUseCase, flagUseCase, flagAccountFlow,
            homeDataUseCases, secondHomeDataProvider, analyticsUseCaseForHome, analyticsMessageUseCase, homeDataTabs,
            bookmarksRepositoryUseCase, articleDisplayUseCase, clientConfigFlag, secondClientConfigFlag,
            userInfoUseCase, tokenMessageUseCase, appStateStatus, configSettingUseCase, homeTypeResolver,
            downloadActions, feedWrapper, secondExperimentBooleanUseCase, podcastDownloadUseCases,
            episodeDownloadUseCases, audioNetworkUseCases, rxFunctions, emptyStateUseCase, wrappedUseCase,
            loginConfig, contentAccess, contentAccessResolver, unifiedAccessFlag, accessResolutionUseCase
        )
    }

    /**
     * Builds HomeSectionMapper around a seven-argument ArticleAccessUseCase from home layout,
     * auth, entitlements, home data, a SectionMapper and a MappingUseCase over user and follow,
     * and a StateUseCase over a TokenStateUseCase. Its trailing arguments repeat expressions from
     * createHomeUseCase (AnalyticsUseCase with 2, both MessageUseCase objects, n_2 over app state,
     * SettingUseCase over configuration, createContentAccess) but are built separately, so editing
     * one method leaves the other unchanged. createHomeDataProvider runs twice, inside the access
     * use case and as a direct argument.
     */
    fun createHomeSectionMapper(): HomeSectionMapper {
        return HomeSectionMapper(
            ArticleAccessUseCase(
                component.homeLayoutRepositoryProvider.get() as HomeLayoutRepository,
                component.authRepository(),
                createGetEntitlementsUseCase(),
                createHomeDataProvider(),
                SectionMapper(component.userUseCase(), component.followRepositoryProvider.get() as FollowRepository),
                MappingUseCase(component.userUseCase(), component.followRepositoryProvider.get() as FollowRepository),
                StateUseCase(TokenStateUseCase(component.accessTokenRepositoryProvider.get() as AccessTokenRepository, 1))
            ),
            component.featureFlagUseCase(),
            component.experimentBooleanUseCase(),
            createPaywallTypeUseCase(),
            createNetworkAvailableUseCase(),
            ProviderUseCase(component.homeFormatRepositoryProvider.get() as HomeFormatRepository),
            createHomeDataProvider(),
            AnalyticsUseCase(component.analyticsRepositoryProvider.get() as AnalyticsRepository, 2),
            MessageUseCase(component.analyticsRepositoryProvider.get() as AnalyticsRepository),
            MessageUseCase(component.tokenUseCase()),
            ai.belmetor.bug.n_2(component.appStateProvider.get() as AppState),
            SettingUseCase(component.configRepositoryProvider.get() as ConfigRepository),
            createContentAccess()
        )
    }

    /**
     * Returns a new AdLoader from the shared and coroutine dispatchers, the application context, a
     * fresh AdsUseCases and the ads, config, remote config, limited-ads and client-config
     * collaborators, all positional. The shared dispatcher goes through
     * ProvisionChecks.requireProvided before CoroutineModule.dispatcher() and the other requests.
     * createAdLoaderFactory calls this, so every factory holds its own AdLoader.
     */
    fun createBillingConfigRepository(): AdLoader {
        // Static read kept for its class initialization.
        val defaults = AdLoader.defaults
        val sharedDispatcher = DispatcherRegistry.shared
        ProvisionChecks.requireProvided(sharedDispatcher)
        val dispatcher = CoroutineModule.dispatcher()
        // The context comes from the component's appModule field rather than from a provider.
        val context: Context = component.appModule.context
        val adsUseCases = createAdsUseCases()
        val adsRepository = component.adsRepositoryProvider.get() as AdsRepository
        val adsFactory = component.adsFactoryProvider.get() as AdsFactory
        val configService = component.configServiceProvider.get() as ConfigService
        val remoteConfigService = component.remoteConfigServiceProvider.get() as RemoteConfigService
        val limitedAdsConfigProvider = component.limitedAdsConfigProvider()
        val clientConfigRepository = component.clientConfigRepositoryProvider.get() as ConfigRepository
        return AdLoader(
            sharedDispatcher, dispatcher, context, adsUseCases, adsRepository, adsFactory, configService,
            remoteConfigService, limitedAdsConfigProvider, clientConfigRepository
        )
    }

    /**
     * Creates r_2, then assigns the ads factory, config service and interscroller provider to a_3,
     * b and c_3 and a new empty HashMap to d. The map is allocated per call, so helpers from
     * separate calls never share it.
     */
    fun createDeviceStatusHelper(): com.google.firebase.messaging.r_2 {
        val adsFactory = component.adsFactoryProvider.get() as AdsFactory
        val configService = component.configServiceProvider.get() as ConfigService
        val interscrollerConfigProvider = component.interscrollerConfigProvider()
        val helper = com.google.firebase.messaging.r_2()
        helper.a_3 = adsFactory
        helper.b = configService
        helper.c_3 = interscrollerConfigProvider
        helper.d = HashMap()
        return helper
    }

    /**
     * Combines a new AdLoader from createBillingConfigRepository with config, remote config, the
     * component's interscroller provider and this factory's savedStateHandle, so the result is
     * bound to the handle given at construction.
     */
    fun createAdLoaderFactory(): AdLoaderFactory {
        return AdLoaderFactory(
            createBillingConfigRepository(),
            component.configServiceProvider.get() as ConfigService,
            component.remoteConfigServiceProvider.get() as RemoteConfigService,
            component.interscrollerConfigProvider(),
            savedStateHandle
        )
    }

    /**
     * Every call wraps the experiment boolean use case in a new AccountFlowUseCase;
     * createContentAccess, createAccessResolutionUseCase, createHomeUseCase and
     * createDownloadViewModelUseCases call it for their unified-access flag.
     */
    fun createIsUnifiedAccessResolverEnabled(): AccountFlowUseCase {
        return AccountFlowUseCase(component.experimentBooleanUseCase())
    }

    /**
     * Passes ten positional arguments: several short-named objects, most built with the constants
     * 11 or 12, a WelsaNix, the user use case, a PairUseCase of network availability and config,
     * and an AccountFlowUseCase over config. The config provider is asked twice, once for each
     * wrapper. createBillingConfigRepository, createReadStatusUseCase and createDispatcherProvider
     * each get a fresh AdsUseCases from here.
     */
    fun createAdsUseCases(): AdsUseCases {
        return AdsUseCases(
            io.reactivex.internal.functions.j_2(),
            io.talbelia.internal.functions.c_2(11),
            io.talbelia.internal.functions.d_2(11),
            r4_2(12),
            io.talbelia.internal.functions.b_2(11),
            WelsaNix(),
            component.userUseCase(),
            PairUseCase(createNetworkAvailableUseCase(), component.configServiceProvider.get() as ConfigService),
            io.talbelia.internal.functions.a_2(12),
            AccountFlowUseCase(component.configServiceProvider.get() as ConfigService)
        )
    }

    /**
     * RemotePageUseCase from the remote page repository and the config service.
     */
    fun createNetworkUseCases(): RemotePageUseCase {
        return RemotePageUseCase(
            component.remotePageRepositoryProvider.get() as RemotePageRepository,
            component.configServiceProvider.get() as ConfigService
        )
    }

    /**
     * Passes the feature data repository, cache and store, in that order.
     */
    fun createFeatureDataUseCases(): FeatureDataUseCases {
        return FeatureDataUseCases(
            component.featureDataRepositoryProvider.get() as FeatureDataRepository,
            component.featureDataCacheProvider.get() as FeatureDataCache,
            component.featureDataStoreProvider.get() as FeatureDataStore
        )
    }

    /**
     * TopicsUseCase is built empty and receives the dispatcher and the topics repository by
     * property assignment before it is returned.
     */
    fun createTopicsUseCase(): TopicsUseCase {
        val ioDispatcher = DispatcherModule.io()
        val forYouTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        val useCase = TopicsUseCase()
        useCase.ioDispatcher = ioDispatcher
        useCase.forYouTopicsRepository = forYouTopicsRepository
        return useCase
    }

    /**
     * Creates a new AdPlacementsUseCase(13) on each call and pairs it with remote config.
     */
    fun createAdPlacementUseCase(): AdPlacementFlowUseCase {
        return AdPlacementFlowUseCase(
            AdPlacementsUseCase(13),
            component.remoteConfigServiceProvider.get() as RemoteConfigService
        )
    }

    /**
     * Returns SettingsUseCases, assembled from configuration timing, downloads, editions, storage
     * usage, entitlements, validation, bookmark errors, metrics, sync, follow, subscription type
     * and migration pieces passed positionally. Most collaborators are requested from their
     * providers separately for each wrapper, and the login configuration mirrors the steps in
     * createHomeUseCase. Both a locally built createEditionDownloadUseCases result and
     * component.editionDownloadUseCases() are passed, in different positions, and nothing assumes
     * they are equal.
     */
    fun createDownloadUseCases(): SettingsUseCases {
        val clientConfigRepository = component.clientConfigRepositoryProvider.get() as ConfigRepository
        val configRepository = component.configRepositoryProvider.get() as ConfigRepository
        val preferencesStore = component.preferencesStoreProvider.get() as PreferencesStore
        // integerValueProvider yields a value cast to Int and passed with the preferences store to
        // TimedUseCase; a null or non-integer value makes the cast throw.
        val intValue = component.integerValueProvider.get() as Int
        val timedUseCase = TimedUseCase(preferencesStore, intValue)
        val configTriple = TripleUseCase(clientConfigRepository, configRepository, timedUseCase)
        val valueConfigRepository = component.configRepositoryProvider.get() as ConfigRepository
        val configValueUseCase = ConfigValueUseCase(valueConfigRepository, 0)
        // component.topicsDependencies() is used here rather than createTopicsDependencies or
        // createFollowTopicsDependencies, so its slot contents are whatever the component
        // supplies.
        val topicsDependencies = component.topicsDependencies()
        val iapBillingRepository = component.iapBillingRepositoryProvider.get() as IapBillingRepository
        val iapAction = RepositoryAction()
        iapAction.repository = iapBillingRepository
        val uiStateProvider = component.uiStateProvider()
        val featureFlagUseCase = component.featureFlagUseCase()
        val accessTokenRepository = component.accessTokenRepositoryProvider.get() as AccessTokenRepository
        val playbackRepository = component.playbackRepositoryProvider.get() as PlaybackRepository
        val adapterUseCase = component.adapterUseCase()
        // The token composite joins access token, playback and the component's adapter use case;
        // it is the second of five inputs to DownloadUseCases below, after feature flags.
        val tokenComposite = CompositeUseCase(accessTokenRepository, playbackRepository, adapterUseCase)
        val statusAccessTokenRepository = component.accessTokenRepositoryProvider.get() as AccessTokenRepository
        val downloadStatus = component.downloadStatusUseCase()
        val tokenStatusUseCase = DualUseCase(statusAccessTokenRepository, downloadStatus)
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadStateUseCase = DownloadStateUseCase(downloadManager)
        val articleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val reconciler = component.ttsAudioReconcilerProvider.get() as TtsAudioReconciler
        val fetchPlaybackRepository = component.playbackRepositoryProvider.get() as PlaybackRepository
        // FetchUseCase here combines articles, the TTS audio reconciler and playback; other
        // constructors of the same class take topics, user and flags, or an adapter, du_2 and
        // download status.
        val fetchUseCase = FetchUseCase(articleRepository, reconciler, fetchPlaybackRepository)
        val downloadUseCases = DownloadUseCases(
            featureFlagUseCase, tokenComposite, tokenStatusUseCase, downloadStateUseCase, fetchUseCase
        )
        val settingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val networkStateUseCases = createNetworkStateUseCases()
        val networkFeatureFlagUseCase = component.featureFlagUseCase()
        val networkDownloadManager = component.downloadManagerProvider.get() as DownloadManager
        // The network composite holds network-state helpers, feature flags and the download
        // manager and is then joined with settings in InterscrollerConfigProvider.
        val networkComposite = CompositeUseCase(networkStateUseCases, networkFeatureFlagUseCase, networkDownloadManager)
        val settingsConfig = InterscrollerConfigProvider(settingsRepository, networkComposite)
        val editionDownloadUseCases = createEditionDownloadUseCases()
        val lockRepository = component.lockRepositoryProvider.get() as LockRepository
        val articleAccessUseCase = createCrashReportHub()
        val remoteAssetsRepository = component.remoteAssetsRepositoryProvider.get() as RemoteAssetsRepository
        val instanceFactory = InstanceFactory()
        // InstanceFactory is created fresh here, so this assets adapter has its own instance.
        val assetsAdapter = AdapterUseCase(remoteAssetsRepository, instanceFactory)
        // componentEditionDownloads comes from the component, separate from
        // editionDownloadUseCases built above with createEditionDownloadUseCases.
        val componentEditionDownloads = component.editionDownloadUseCases()
        val userDataRepository = component.userDataRepositoryProvider.get() as UserDataRepository
        val tokenSource = component.tokenSource()
        val userDataPair = PairedUseCase(userDataRepository, tokenSource)
        val sharedDispatcher = DispatcherRegistry.shared
        ProvisionChecks.requireProvided(sharedDispatcher)
        val deviceStorageUsageRepository =
            component.deviceStorageUsageRepositoryProvider.get() as DeviceStorageUsageRepository
        val newRelicAgent = NewRelicAgent()
        // ContentAccessUseCase is built empty and its first, second and third slots get the shared
        // dispatcher, device storage usage and a new NewRelicAgent, whereas
        // createPutDownloadRequestUseCase fills the same slots with download manager, network
        // availability and screen manager. The shared dispatcher went through
        // ProvisionChecks.requireProvided just above.
        val storageUseCase = ContentAccessUseCase()
        storageUseCase.first = sharedDispatcher
        storageUseCase.second = deviceStorageUsageRepository
        storageUseCase.third = newRelicAgent
        val flagSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingFlagUseCase = SettingFlagUseCase(flagSettingsRepository, 0)
        val sessionUseCase = component.sessionUseCase()
        val entitlementsCheckService = component.entitlementsCheckServiceProvider.get() as EntitlementsCheckService
        // The entitlements check and the IAP validation action are built empty and filled by
        // assignment; ValidationUseCase just below gets a separate request to the same IAP
        // validation provider.
        val entitlementsCheck = SingleDependencyUseCase()
        entitlementsCheck.dependency = entitlementsCheckService
        val iapValidationRepository = component.iapValidationRepositoryProvider.get() as IapValidationRepository
        val iapValidationAction = RepositoryAction()
        iapValidationAction.repository = iapValidationRepository
        val validationRepository = component.iapValidationRepositoryProvider.get() as IapValidationRepository
        val validationUseCase = ValidationUseCase(validationRepository)
        val loginModule = component.loginModuleProvider.get() as LoginModule
        val loginSubscriptionUseCase = loginModule.subscriptionUseCase
        ProvisionChecks.requireProvided(loginSubscriptionUseCase)
        val entitlementsService = component.entitlementsServiceProvider.get() as EntitlementsService
        val subscriptionUseCase = component.subscriptionUseCase()
        val subscriptionWrapper = WrappedUseCase(subscriptionUseCase)
        val entitlementsFeatureFlagUseCase = component.featureFlagUseCase()
        val entitlementsTriple = TripleUseCase(entitlementsService, subscriptionWrapper, entitlementsFeatureFlagUseCase)
        val loginConfig = InterscrollerConfigProvider(loginSubscriptionUseCase, entitlementsTriple)
        // A second, independent entitlements TripleUseCase; the first is consumed by loginConfig,
        // while this one goes straight into SettingsUseCases.
        val secondEntitlementsService = component.entitlementsServiceProvider.get() as EntitlementsService
        val secondSubscriptionUseCase = component.subscriptionUseCase()
        val secondSubscriptionWrapper = WrappedUseCase(secondSubscriptionUseCase)
        val secondFeatureFlagUseCase = component.featureFlagUseCase()
        val secondEntitlementsTriple =
            TripleUseCase(secondEntitlementsService, secondSubscriptionWrapper, secondFeatureFlagUseCase)
        val entitlementsRepository = component.entitlementsRepositoryProvider.get() as EntitlementsRepository
        val bookmarkErrors = component.bookmarkErrorsProvider.get() as BookmarkErrors
        val errorsFeatureFlagUseCase = component.featureFlagUseCase()
        // Two separate DispatcherModule.io() calls feed the errors flow and the loader; the loader
        // takes bookmark errors, that flow and its own dispatcher, in that order.
        val ioDispatcher = DispatcherModule.io()
        val errorsFlow = FlowUseCase(errorsFeatureFlagUseCase, ioDispatcher)
        val loaderDispatcher = DispatcherModule.io()
        val bookmarkErrorsLoader = LoaderUseCase(bookmarkErrors, errorsFlow, loaderDispatcher)
        val userUseCase = component.userUseCase()
        val metricsRepository = component.metricsRepositoryProvider.get() as MetricsRepository
        val metricsPreferencesStore = component.preferencesStoreProvider.get() as PreferencesStore
        val metricsPair = PairedUseCase(metricsRepository, metricsPreferencesStore)
        val syncFeatureFlagUseCase = component.featureFlagUseCase()
        val syncRepository = component.syncRepositoryProvider.get() as SyncRepository
        val audioContentRepository = component.audioContentRepositoryProvider.get() as AudioContentRepository
        val audioContentState = StateUseCase(audioContentRepository)
        val entitlementsUserUseCase = component.userUseCase()
        val entitlementsUseCase = createGetEntitlementsUseCase()
        val networkHelper = component.networkHelperProvider.get() as NetworkHelper
        val dualUseCase = component.dualUseCase()
        // MultiUseCase over user, entitlements, network helper and dual use case, a different
        // constructor from the home-data MultiUseCase in createHomeUseCase.
        val entitlementsMulti = MultiUseCase(entitlementsUserUseCase, entitlementsUseCase, networkHelper, dualUseCase)
        val followRepository = component.followRepositoryProvider.get() as FollowRepository
        val followTool = ToolUseCase(followRepository)
        val flagFollowRepository = component.followRepositoryProvider.get() as FollowRepository
        val followFlag = FlagUseCase(flagFollowRepository)
        val subscriptionUserDataRepository = component.userDataRepositoryProvider.get() as UserDataRepository
        val subscriptionUserUseCase = component.userUseCase()
        val subscriptionFeatureFlagUseCase = component.featureFlagUseCase()
        val persistenceStore = component.persistenceStoreProvider.get() as PersistenceStore
        // SubscriptionTypeUseCase built from user data, user, feature flags and persistence;
        // createSubscriptionTypeUseCase uses a billing-based constructor instead.
        val subscriptionTypeUseCase = SubscriptionTypeUseCase(
            subscriptionUserDataRepository, subscriptionUserUseCase, subscriptionFeatureFlagUseCase, persistenceStore
        )
        val loaderConfigRepository = component.configRepositoryProvider.get() as ConfigRepository
        val dataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val forYouTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        // The config loader joins configuration, data store and topics; MigrationUseCase below
        // gets the constant 0, while createSavedArticlesUseCases builds one with 1.
        val configLoader = LoaderUseCase(loaderConfigRepository, dataStoreHelper, forYouTopicsRepository)
        val migrationDataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val migrationUseCase = MigrationUseCase(migrationDataStoreHelper, 0)
        val notificationRepository = component.notificationRepositoryProvider.get() as NotificationRepository
        val userDataProvider = ProviderUseCase(component.userDataRepositoryProvider.get() as UserDataRepository)
        return SettingsUseCases(
            configTriple, configValueUseCase, topicsDependencies, iapAction, uiStateProvider, downloadUseCases,
            settingsConfig, editionDownloadUseCases, lockRepository, articleAccessUseCase, assetsAdapter,
            componentEditionDownloads, userDataPair, storageUseCase, settingFlagUseCase, sessionUseCase,
            entitlementsCheck, iapValidationAction, validationUseCase, loginConfig, secondEntitlementsTriple,
            entitlementsRepository, bookmarkErrorsLoader, userUseCase, metricsPair, syncFeatureFlagUseCase,
            syncRepository, audioContentState, entitlementsMulti, followTool, followFlag, subscriptionTypeUseCase,
            configLoader, migrationUseCase, notificationRepository, userDataProvider
        )
    }

    /**
     * Assembles ArticleUseCases from 31 positional arguments. The article provider is asked six
     * times, once per wrapper class (action, dependency, state, repository, tab type, tabs), and
     * settings three times. Shared builders supply the bookmark trio, article access, paywall
     * type, content access, read state and article display pieces, each freshly built.
     */
    fun createArticleUseCases(): ArticleUseCases {
        val articleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleAction = RepositoryAction(articleRepository)
        val dependencyArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleDependency = SingleDependencyUseCase()
        articleDependency.dependency = dependencyArticleRepository
        val stateArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleState = StateUseCase(stateArticleRepository)
        val repositoryArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleRepositoryUseCase = RepositoryUseCase()
        articleRepositoryUseCase.repository = repositoryArticleRepository
        val tabTypeArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleTabType = TabTypeUseCase(tabTypeArticleRepository)
        val tabsArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleTabs = HomeTabsUseCase(tabsArticleRepository)
        val editionRepository = component.editionRepositoryProvider.get() as EditionRepository
        val editionAccountFlow = AccountFlowUseCase(editionRepository)
        val settingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsState = StateUseCase(settingsRepository)
        val settingsWrapper = UseCaseWrapper(component.settingsRepositoryProvider.get() as SettingsRepository)
        val bookmarkListUseCase = createBookmarkListUseCase()
        val bookmarkStateUseCase = createBookmarkStateUseCase()
        val analyticsUseCase = createBookmarkUseCase()
        val bookmarksRepository = component.bookmarksRepositoryProvider.get() as BookmarksRepository
        val bookmarksTabType = TabTypeUseCase(bookmarksRepository)
        val settingsProvider = ProviderUseCase(component.settingsRepositoryProvider.get() as SettingsRepository)
        val networkAvailableUseCase = createNetworkAvailableUseCase()
        val articleCache = component.articleCacheProvider.get() as ArticleCache
        val articleCacheUiState = UiStateProvider(articleCache)
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        // AnalyticsEventUseCase takes the constant 1 here and 0 in createHomeArticleUseCases.
        val analyticsEventUseCase = AnalyticsEventUseCase(analyticsRepository, 1)
        val articleAccessUseCase = createCrashReportHub()
        val trackingService = component.trackingServiceProvider.get() as TrackingService
        val trackingAction = RepositoryAction(trackingService)
        val paywallTypeUseCase = createPaywallTypeUseCase()
        val contentAccessUseCase = createEntitlementsUseCase()
        val readStateUseCases = createReadStateUseCases()
        val featureFlagUseCase = component.featureFlagUseCase()
        val experimentBooleanUseCase = component.experimentBooleanUseCase()
        val ioDispatcher = DispatcherModule.io()
        val configService = component.configServiceProvider.get() as ConfigService
        // ContextualUseCase over a dispatcher and the config service; its other constructions pair
        // a dispatcher with the access token or bookmarks repository, with the dispatcher first or
        // second.
        val contextualUseCase = ContextualUseCase(ioDispatcher, configService)
        val flagFeatureFlagUseCase = component.featureFlagUseCase()
        val flagUseCase = FlagUseCase(flagFeatureFlagUseCase)
        val metricsRepository = component.metricsRepositoryProvider.get() as MetricsRepository
        val metricsUiState = UiStateProvider(metricsRepository)
        val userStateRepository = component.userStateRepositoryProvider.get() as UserStateRepository
        val adsDataUseCase = AdsDataUseCase(userStateRepository)
        val lookupRepository = component.lookupRepositoryProvider.get() as LookupRepository
        val lookupAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val lookupFlow = FlowUseCase(lookupRepository, lookupAnalyticsRepository)
        val articleDisplayUseCase = createArticleDisplayUseCase()
        val entitlementsService = component.entitlementsServiceProvider.get() as EntitlementsService
        val entitlementsWrapper = WrappedUseCase(entitlementsService)
        return ArticleUseCases(
            articleAction, articleDependency, articleState, articleRepositoryUseCase, articleTabType, articleTabs,
            editionAccountFlow, settingsState, settingsWrapper, bookmarkListUseCase, bookmarkStateUseCase,
            analyticsUseCase, bookmarksTabType, settingsProvider, networkAvailableUseCase, articleCacheUiState,
            analyticsEventUseCase, articleAccessUseCase, trackingAction, paywallTypeUseCase, contentAccessUseCase,
            readStateUseCases, featureFlagUseCase, experimentBooleanUseCase, contextualUseCase, flagUseCase,
            metricsUiState, adsDataUseCase, lookupFlow, articleDisplayUseCase, entitlementsWrapper
        )
    }

    /**
     * Returns AdsDataUseCase over the API cache and campaign repository; createArticleUseCases
     * uses a one-argument form over user state and createSavedArticlesUseCases one over articles.
     */
    fun createTaskHolder(): AdsDataUseCase {
        return AdsDataUseCase(
            component.apiCacheProvider.get() as ApiCache,
            component.campaignRepositoryProvider.get() as CampaignRepository
        )
    }

    /**
     * DataCollectionUseCase combines an analytics ObserverUseCase with a DualUseCase of dispatcher
     * and config service.
     */
    fun createDataCollectionConfig(): DataCollectionUseCase {
        return DataCollectionUseCase(
            ObserverUseCase(component.analyticsRepositoryProvider.get() as AnalyticsRepository),
            DualUseCase(DispatcherModule.io(), component.configServiceProvider.get() as ConfigService)
        )
    }

    /**
     * Pairs a new NetworkAvailableUseCase with a PaywallTypeUseCase over the network monitor, so
     * the monitor provider is asked twice per call; createSubscriptionUseCase,
     * createEditionDownloadUseCases and createDownloadUseCases depend on it.
     */
    fun createNetworkStateUseCases(): r90_2 {
        return r90_2(
            createNetworkAvailableUseCase(),
            PaywallTypeUseCase(component.networkMonitorProvider.get() as NetworkMonitor)
        )
    }

    /**
     * Builds every dependency first and only then creates EditionDownloadUseCases with no
     * arguments and fills it through eight property assignments. Network helpers, single download
     * status, paywall type and put-download request each come from their own create method, so two
     * calls share none of those objects. createCurrentUserUseCase and createDownloadUseCases use
     * this.
     */
    fun createEditionDownloadUseCases(): EditionDownloadUseCases {
        val ioDispatcher = DispatcherModule.io()
        val networkUseCases = createNetworkStateUseCases()
        val featureFlagUseCase = component.featureFlagUseCase()
        val settingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingUseCase = SettingUseCase(settingsRepository)
        val editionRepository = component.editionRepositoryProvider.get() as EditionRepository
        val latestEditionUseCase = LatestEditionUseCase(editionRepository)
        val downloadStatusUseCase = createSingleDownloadStatusUseCase()
        val paywallTypeUseCase = createPaywallTypeUseCase()
        val putDownloadRequestUseCase = createPutDownloadRequestUseCase()
        val useCases = EditionDownloadUseCases()
        useCases.ioDispatcher = ioDispatcher
        useCases.networkUseCases = networkUseCases
        useCases.getFeatureFlagUseCase = featureFlagUseCase
        useCases.getSettingDownloadNewEditionUseCase = settingUseCase
        useCases.getDownloadableLatestEditionTegIdUseCase = latestEditionUseCase
        useCases.getSingleDownloadStatusUseCase = downloadStatusUseCase
        useCases.getPaywallTypeUseCase = paywallTypeUseCase
        useCases.putDownloadRequestUseCase = putDownloadRequestUseCase
        return useCases
    }

    /**
     * TripleUseCase of dispatcher, playback and access token, in that order;
     * createEpisodeDownloadUseCases, createReadStateUseCases and createDataSourceUseCase each
     * embed a fresh one.
     */
    fun createPlaybackTokenUseCase(): TripleUseCase {
        return TripleUseCase(
            DispatcherModule.io(),
            component.playbackRepositoryProvider.get() as PlaybackRepository,
            component.accessTokenRepositoryProvider.get() as AccessTokenRepository
        )
    }

    /**
     * Returns SubscriptionTypeUseCase holding four bookmark wrappers: a CheckUseCase, a
     * PairUseCase filled by assignment, a ResultUseCase and an InterscrollerConfigProvider. Each
     * wrapper gets its own DispatcherModule.io() call and its own bookmarks request; only the pair
     * puts the dispatcher in its first slot, the other three take the repository first.
     */
    fun createBookmarkActions(): SubscriptionTypeUseCase {
        val ioDispatcher = DispatcherModule.io()
        val bookmarksRepository = component.bookmarksRepositoryProvider.get() as BookmarksRepository
        val bookmarkCheck = CheckUseCase(bookmarksRepository, ioDispatcher)
        val pairDispatcher = DispatcherModule.io()
        val pairBookmarksRepository = component.bookmarksRepositoryProvider.get() as BookmarksRepository
        val bookmarkPair = PairUseCase()
        bookmarkPair.first = pairDispatcher
        bookmarkPair.second = pairBookmarksRepository
        val resultDispatcher = DispatcherModule.io()
        val resultBookmarksRepository = component.bookmarksRepositoryProvider.get() as BookmarksRepository
        val bookmarkResult = ResultUseCase(resultBookmarksRepository, resultDispatcher)
        val configDispatcher = DispatcherModule.io()
        val configBookmarksRepository = component.bookmarksRepositoryProvider.get() as BookmarksRepository
        val bookmarkConfig = InterscrollerConfigProvider(configBookmarksRepository, configDispatcher)
        return SubscriptionTypeUseCase(bookmarkCheck, bookmarkPair, bookmarkResult, bookmarkConfig)
    }

    /**
     * Uses SingleDependencyUseCase's one-argument constructor; other builders create the class
     * empty and assign dependency afterward.
     */
    fun createBookmarkListUseCase(): SingleDependencyUseCase {
        return SingleDependencyUseCase(component.bookmarksRepositoryProvider.get() as BookmarksRepository)
    }

    /**
     * Builds ScreenUseCases for saved articles from 21 positional arguments. Data-store pieces are
     * grouped in a QuadUseCase, followed by a DownloadUseCases and a DownloadSyncUseCase over data
     * store, preferences and remote config. The data store provider is asked five times, each
     * request feeding one wrapper. createTopicsScreenUseCases reaches ScreenUseCases through a
     * different seventeen-argument constructor.
     */
    fun createSavedArticlesUseCases(): ScreenUseCases {
        val articleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleAdsData = AdsDataUseCase(articleRepository)
        val bookmarkListUseCase = createBookmarkListUseCase()
        val bookmarksRepository = component.bookmarksRepositoryProvider.get() as BookmarksRepository
        val ioDispatcher = DispatcherModule.io()
        // KeyedUseCase gets only the constant 9 and no dependencies.
        val keyedUseCase = KeyedUseCase(9)
        val dualBookmarksRepository = component.bookmarksRepositoryProvider.get() as BookmarksRepository
        val dualDispatcher = DispatcherModule.io()
        val bookmarkDual = DualUseCase(dualBookmarksRepository, dualDispatcher)
        val bookmarkStateUseCase = createBookmarkStateUseCase()
        val analyticsUseCase = createBookmarkUseCase()
        val networkAvailableUseCase = createNetworkAvailableUseCase()
        val flagFeatureFlagUseCase = component.featureFlagUseCase()
        val flagUseCase = FlagUseCase(flagFeatureFlagUseCase)
        val contentAccessUseCase = createEntitlementsUseCase()
        val accessResolutionUseCase = createAccessResolutionUseCase()
        val featureFlagUseCase = component.featureFlagUseCase()
        val experimentBooleanUseCase = component.experimentBooleanUseCase()
        val readStateUseCases = createReadStateUseCases()
        val contextualDispatcher = DispatcherModule.io()
        val contextualBookmarksRepository = component.bookmarksRepositoryProvider.get() as BookmarksRepository
        val bookmarkContextual = ContextualUseCase(contextualBookmarksRepository, contextualDispatcher)
        val badgeDataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val clearMigrationBadge = HomeTabsUseCase(badgeDataStoreHelper)
        val completionDataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val observeMigrationCompletion = MigrationUseCase(completionDataStoreHelper, 1)
        val messageDataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val setMigrationMessageDismissed = MessageUseCase(messageDataStoreHelper)
        val errorDispatcher = DispatcherModule.io()
        val bookmarkErrors = component.bookmarkErrorsProvider.get() as BookmarkErrors
        val errorObservable = PodcastDownloadUseCases(errorDispatcher, bookmarkErrors)
        // QuadUseCase slots first to fourth receive, in order, a HomeTabsUseCase, a
        // MigrationUseCase with 1 and a MessageUseCase, all over the data store helper, and a
        // PodcastDownloadUseCases over a dispatcher and bookmark errors.
        val migrationUseCases = QuadUseCase()
        migrationUseCases.first = clearMigrationBadge
        migrationUseCases.second = observeMigrationCompletion
        migrationUseCases.third = setMigrationMessageDismissed
        migrationUseCases.fourth = errorObservable
        val dataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val preferencesStore = component.preferencesStoreProvider.get() as PreferencesStore
        val migrationFeatureFlagUseCase = component.featureFlagUseCase()
        val remoteConfigService = component.remoteConfigServiceProvider.get() as RemoteConfigService
        val authRepository = component.authRepository()
        // This DownloadUseCases constructor takes data store, preferences, feature flags, remote
        // config and auth; DownloadSyncUseCase below gets separate requests for data store,
        // preferences and remote config.
        val migrationDownloads = DownloadUseCases(
            dataStoreHelper, preferencesStore, migrationFeatureFlagUseCase, remoteConfigService, authRepository
        )
        val syncDataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val syncPreferencesStore = component.preferencesStoreProvider.get() as PreferencesStore
        val syncRemoteConfigService = component.remoteConfigServiceProvider.get() as RemoteConfigService
        val downloadSync = DownloadSyncUseCase(syncDataStoreHelper, syncPreferencesStore, syncRemoteConfigService)
        val userUseCase = component.userUseCase()
        val articleDisplayUseCase = createArticleDisplayUseCase()
        val accountFlowUseCase = component.accountFlowUseCase()
        // The feed wrapper builds a new feed use case, adding two more PaywallTypeUseCase objects
        // to this graph.
        val feedWrapper = UseCaseWrapper(createFeedUseCase())
        return ScreenUseCases(
            articleAdsData, bookmarkListUseCase, keyedUseCase, bookmarkDual, bookmarkStateUseCase, analyticsUseCase,
            networkAvailableUseCase, flagUseCase, contentAccessUseCase, accessResolutionUseCase, featureFlagUseCase,
            experimentBooleanUseCase, readStateUseCases, bookmarkContextual, migrationUseCases, migrationDownloads,
            downloadSync, userUseCase, articleDisplayUseCase, accountFlowUseCase, feedWrapper
        )
    }

    /**
     * Combines a dispatcher, a ReadStateUseCase over read and listened content, a fresh
     * playback-token triple and a ContextualUseCase over the access token. One call invokes
     * DispatcherModule.io() three times (directly, inside createPlaybackTokenUseCase and for the
     * contextual use case) and asks the access token provider twice. The ReadStateUseCase in
     * createHomeUseCase uses another constructor, over screen manager and analytics.
     */
    fun createReadStateUseCases(): MultiUseCase {
        return MultiUseCase(
            DispatcherModule.io(),
            ReadStateUseCase(
                component.readContentRepositoryProvider.get() as ReadContentRepository,
                component.listenedContentRepositoryProvider.get() as ListenedContentRepository
            ),
            createPlaybackTokenUseCase(),
            ContextualUseCase(DispatcherModule.io(), component.accessTokenRepositoryProvider.get() as AccessTokenRepository)
        )
    }

    /**
     * Fills a QuadUseCase with a fresh AdsUseCases, the config service, the remote config service
     * and the component's limited-ads provider, in slots first to fourth.
     */
    fun createReadStatusUseCase(): QuadUseCase {
        val adsUseCases = createAdsUseCases()
        val configService = component.configServiceProvider.get() as ConfigService
        val remoteConfigService = component.remoteConfigServiceProvider.get() as RemoteConfigService
        val limitedAdsConfigProvider = component.limitedAdsConfigProvider()
        val useCase = QuadUseCase()
        useCase.first = adsUseCases
        useCase.second = configService
        useCase.third = remoteConfigService
        useCase.fourth = limitedAdsConfigProvider
        return useCase
    }

    /**
     * Fills the same QuadUseCase class with a dispatcher and the listened content, read content
     * and episodes repositories, so what a QuadUseCase slot holds depends on the builder.
     */
    fun createListenedContentUseCases(): QuadUseCase {
        val ioDispatcher = DispatcherModule.io()
        val listenedContentRepository = component.listenedContentRepositoryProvider.get() as ListenedContentRepository
        val readContentRepository = component.readContentRepositoryProvider.get() as ReadContentRepository
        val episodesRepository = component.episodesRepositoryProvider.get() as EpisodesRepository
        val useCase = QuadUseCase()
        useCase.first = ioDispatcher
        useCase.second = listenedContentRepository
        useCase.third = readContentRepository
        useCase.fourth = episodesRepository
        return useCase
    }

    /**
     * Returns SubscriptionTypeUseCase from the application context, a fresh AdsUseCases, the
     * config service and limited-ads config, a constructor separate from the billing one in
     * createSubscriptionTypeUseCase and the bookmark one in createBookmarkActions.
     */
    fun createDispatcherProvider(): SubscriptionTypeUseCase {
        return SubscriptionTypeUseCase(
            component.appModule.context,
            createAdsUseCases(),
            component.configServiceProvider.get() as ConfigService,
            component.limitedAdsConfigProvider()
        )
    }

    /**
     * PairUseCase filled by assignment with configuration in first and the data store helper in
     * second.
     */
    fun createLocalStore(): PairUseCase {
        val configRepository = component.configRepositoryProvider.get() as ConfigRepository
        val dataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val useCase = PairUseCase()
        useCase.first = configRepository
        useCase.second = dataStoreHelper
        return useCase
    }

    /**
     * TopicsDependencies with analytics, follow and a FetchUseCase over topics, user and feature
     * flags in slots first to third; createTopicsScreenUseCases builds the same FetchUseCase
     * combination inside a CompositeUseCase.
     */
    fun createFollowTopicsDependencies(): TopicsDependencies {
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val followRepository = component.followRepositoryProvider.get() as FollowRepository
        val forYouTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        val userUseCase = component.userUseCase()
        val featureFlagUseCase = component.featureFlagUseCase()
        val fetchAllTopicsUseCase = FetchUseCase(forYouTopicsRepository, userUseCase, featureFlagUseCase)
        val dependencies = TopicsDependencies()
        dependencies.first = analyticsRepository
        dependencies.second = followRepository
        dependencies.third = fetchAllTopicsUseCase
        return dependencies
    }

    /**
     * UpgradeVisibilityUseCase is built empty and given the experiment flag and a new
     * SubscriptionTypeUseCase by assignment, unlike createFeedUseCase, which uses its constructor
     * with paywall type and user; the result pairs it with the account flow use case.
     */
    fun createUpgradeResultUseCase(): ResultUseCase {
        val experimentBooleanUseCase = component.experimentBooleanUseCase()
        val subscriptionTypeUseCase = createSubscriptionTypeUseCase()
        val upgradeVisibility = UpgradeVisibilityUseCase()
        upgradeVisibility.experimentBooleanUseCase = experimentBooleanUseCase
        upgradeVisibility.subscriptionTypeUseCase = subscriptionTypeUseCase
        val accountFlowUseCase = component.accountFlowUseCase()
        return ResultUseCase(upgradeVisibility, accountFlowUseCase)
    }

    /**
     * Every call wraps the home data repository in a new ProviderUseCase; createHomeUseCase and
     * createHomeSectionMapper each call it twice.
     */
    fun createHomeDataProvider(): ProviderUseCase {
        return ProviderUseCase(component.homeDataRepositoryProvider.get() as HomeDataRepository)
    }

    /**
     * SubscriptionTypeUseCase from billing state, the token source, the dual use case and in-app
     * billing, in that order; createHomeTabsViewModelUseCases, createUpgradeResultUseCase and
     * createDataSourceUseCase rely on it.
     */
    fun createSubscriptionTypeUseCase(): SubscriptionTypeUseCase {
        return SubscriptionTypeUseCase(
            component.billingStateRepositoryProvider.get() as BillingStateRepository,
            component.tokenSource(),
            component.dualUseCase(),
            component.iapBillingRepositoryProvider.get() as IapBillingRepository
        )
    }

    /**
     * ResultUseCase of download manager and screen manager; createDownloadViewModelUseCases passes
     * it first into DownloadUseCases.
     */
    fun createDownloadScreenUseCase(): ResultUseCase {
        return ResultUseCase(
            component.downloadManagerProvider.get() as DownloadManager,
            component.screenManagerProvider.get() as ScreenManager
        )
    }

    /**
     * StateUseCase is built empty and its source is set to this factory's own SavedStateHandle, so
     * it is bound to the handle passed to the constructor.
     */
    fun createSavedStateUseCase(): StateUseCase {
        val handle = savedStateHandle
        val useCase = StateUseCase()
        useCase.source = handle
        return useCase
    }

    /**
     * NetworkAvailableUseCase over the network monitor, new on each call; many create methods
     * embed one, so a single top-level build holds several of them.
     */
    fun createNetworkAvailableUseCase(): NetworkAvailableUseCase {
        return NetworkAvailableUseCase(component.networkMonitorProvider.get() as NetworkMonitor)
    }

    /**
     * DispatchedUseCase here joins article repository and article cache; createHomeArticleUseCases
     * and createTopicsScreenUseCases build the same class from a dispatcher with an account flow
     * or client config.
     */
    fun createArticleCacheUseCase(): DispatchedUseCase {
        return DispatchedUseCase(
            component.articleRepositoryProvider.get() as ArticleRepository,
            component.articleCacheProvider.get() as ArticleCache
        )
    }

    /**
     * Dual use case first, experiment flag second; createCurrentUserUseCase and
     * createEntitlementNetworkUseCases use this form.
     */
    fun createUpgradeButtonUseCase(): UpgradeButtonUseCase {
        return UpgradeButtonUseCase(component.dualUseCase(), component.experimentBooleanUseCase())
    }

    /**
     * ContentAccessUseCase filled by assignment: first the download manager, second a new
     * NetworkAvailableUseCase, third the screen manager. createEditionDownloadUseCases,
     * createHomeUseCase and createDownloadViewModelUseCases each get their own instance.
     */
    fun createPutDownloadRequestUseCase(): ContentAccessUseCase {
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val networkAvailableUseCase = createNetworkAvailableUseCase()
        val screenManager = component.screenManagerProvider.get() as ScreenManager
        val useCase = ContentAccessUseCase()
        useCase.first = downloadManager
        useCase.second = networkAvailableUseCase
        useCase.third = screenManager
        return useCase
    }

    /**
     * zq_2 from articles, component.articleHelper(), the network monitor and client config;
     * createHomeUseCase, createArticleUseCases and createSavedArticlesUseCases each embed one.
     */
    fun createArticleDisplayUseCase(): zq_2 {
        return zq_2(
            component.articleRepositoryProvider.get() as ArticleRepository,
            component.articleHelper(),
            component.networkMonitorProvider.get() as NetworkMonitor,
            component.clientConfigRepositoryProvider.get() as ConfigRepository
        )
    }

    /**
     * Builds LimitedAdsConfigProvider from the media handler and a new InstanceFactory on every
     * call.
     */
    fun createLimitedAdsConfigProvider(): LimitedAdsConfigProvider {
        return LimitedAdsConfigProvider(component.mediaHandlerProvider.get() as MediaHandler, InstanceFactory())
    }

    /**
     * UpgradeButtonUseCase from configuration and the data store helper.
     */
    fun createDataStoreUpgradeUseCase(): UpgradeButtonUseCase {
        return UpgradeButtonUseCase(
            component.configRepositoryProvider.get() as ConfigRepository,
            component.dataStoreHelperProvider.get() as DataStoreHelper
        )
    }

    /**
     * du_2 from the download manager and screen manager; createDataSourceUseCase calls this three
     * times and so holds three distinct objects.
     */
    fun createDownloadScreenActions(): du_2 {
        return du_2(
            component.downloadManagerProvider.get() as DownloadManager,
            component.screenManagerProvider.get() as ScreenManager
        )
    }

    /**
     * UiStateProvider over dialog state; createDownloadViewModelUseCases puts it in slot g.
     */
    fun createDownloadDialogUiStateProvider(): UiStateProvider {
        return UiStateProvider(component.dialogStateRepositoryProvider.get() as DialogStateRepository)
    }

    /**
     * MessageUseCase over preferenceStoreProvider, a provider kept separate from
     * preferencesStoreProvider.
     */
    fun createPreferenceStoreMessageUseCase(): MessageUseCase {
        return MessageUseCase(component.preferenceStoreProvider.get() as PreferenceStore)
    }

    /**
     * Builds pl_2(0) for downloads and assigns only a_3 through g: a DownloadUseCases of screen,
     * subscription, status, actions and settings tabs; podcast downloads; content access; the
     * unified-access flag; the resolver; the alert dialog manager; and dialog UI state.
     * createSubscriptionUseCase and createEntitlementsUseCase are the heaviest pieces, each
     * rebuilding its own network or paywall helpers.
     */
    fun createDownloadViewModelUseCases(): pl_2 {
        val downloadScreenUseCase = createDownloadScreenUseCase()
        val subscriptionUseCase = createSubscriptionUseCase()
        val downloadStatusUseCase = createSingleDownloadStatusUseCase()
        val downloadActions = createDownloadScreenActions()
        val settingsTabs = createSettingsTabsUseCase()
        val downloadUseCases = DownloadUseCases(
            downloadScreenUseCase, subscriptionUseCase, downloadStatusUseCase, downloadActions, settingsTabs
        )
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadStatus = DownloadStatusUseCase(downloadManager)
        val episodeDownloadRepository = component.episodeDownloadRepositoryProvider.get() as EpisodeDownloadRepository
        val putDownloadRequestUseCase = createPutDownloadRequestUseCase()
        val episodeCheck = CheckUseCase(episodeDownloadRepository, putDownloadRequestUseCase)
        val podcastDownloadUseCases = PodcastDownloadUseCases(downloadStatus, episodeCheck)
        val contentAccessUseCase = createEntitlementsUseCase()
        val unifiedAccessFlag = createIsUnifiedAccessResolverEnabled()
        val contentAccessResolver = component.contentAccessResolverProvider.get() as ContentAccessResolver
        val alertDialogManager = component.alertDialogManagerProvider.get() as AlertDialogManager
        val dialogUiState = createDownloadDialogUiStateProvider()
        val useCases = pl_2(0)
        useCases.a_3 = downloadUseCases
        useCases.b = podcastDownloadUseCases
        useCases.c = contentAccessUseCase
        useCases.d = unifiedAccessFlag
        useCases.e = contentAccessResolver
        useCases.f = alertDialogManager
        useCases.g = dialogUiState
        return useCases
    }

    /**
     * DownloadUseCases over content store, home collection, editions, reading list and follow,
     * each from its own provider.
     */
    fun createContentStoreDownloads(): DownloadUseCases {
        return DownloadUseCases(
            component.contentStoreProvider.get() as ContentStore,
            component.homeCollectionRepositoryProvider.get() as HomeCollectionRepository,
            component.editionRepositoryProvider.get() as EditionRepository,
            component.readingListRepositoryProvider.get() as ReadingListRepository,
            component.followRepositoryProvider.get() as FollowRepository
        )
    }

    /**
     * HomeArticleUseCases from fifteen positional arguments: article content wrappers, the
     * bookmark trio, account flow, content access, access resolution, a feed use case, a
     * DispatchedUseCase, a data-store pair, read state, a data-store PaywallTypeUseCase and two
     * analytics wrappers. The article content provider is asked three times, for three wrapper
     * classes.
     */
    fun createHomeArticleUseCases(): HomeArticleUseCases {
        val articleContentRepository = component.articleContentRepositoryProvider.get() as ArticleContentRepository
        val dualUseCase = component.dualUseCase()
        val articleMapping = MappingUseCase(articleContentRepository, dualUseCase)
        val flagArticleContentRepository = component.articleContentRepositoryProvider.get() as ArticleContentRepository
        val articleFlag = FlagUseCase(flagArticleContentRepository)
        val bookmarkListUseCase = createBookmarkListUseCase()
        val bookmarkStateUseCase = createBookmarkStateUseCase()
        val analyticsUseCase = createBookmarkUseCase()
        val accountFlowUseCase = component.accountFlowUseCase()
        val contentAccessUseCase = createEntitlementsUseCase()
        val accessResolutionUseCase = createAccessResolutionUseCase()
        val feedUseCase = createFeedUseCase()
        // Static read kept for its class initialization.
        val dispatchedInstance = DispatchedUseCase.instance
        val accountArticleContentRepository =
            component.articleContentRepositoryProvider.get() as ArticleContentRepository
        val articleAccountFlow = AccountFlowUseCase(accountArticleContentRepository)
        val ioDispatcher = DispatcherModule.io()
        // DispatchedUseCase takes the account flow first and the dispatcher second here.
        val dispatchedUseCase = DispatchedUseCase(articleAccountFlow, ioDispatcher)
        val dataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val authRepository = component.authRepository()
        // PairUseCase filled by assignment: data store helper first, auth repository second.
        val dataStorePair = PairUseCase()
        dataStorePair.first = dataStoreHelper
        dataStorePair.second = authRepository
        val readStateUseCases = createReadStateUseCases()
        val paywallDataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        val dataStorePaywallType = PaywallTypeUseCase(paywallDataStoreHelper)
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsEventUseCase = AnalyticsEventUseCase(analyticsRepository, 0)
        val trackedAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val trackedUseCase = TrackedUseCase(trackedAnalyticsRepository)
        return HomeArticleUseCases(
            articleMapping, articleFlag, bookmarkListUseCase, bookmarkStateUseCase, analyticsUseCase,
            accountFlowUseCase, contentAccessUseCase, accessResolutionUseCase, feedUseCase, dispatchedUseCase,
            dataStorePair, readStateUseCases, dataStorePaywallType, analyticsEventUseCase, trackedUseCase
        )
    }

    /**
     * Combines the resolver, a new unified-access flag and a new ContentAccessUseCase; with
     * createEntitlementsUseCase inside, one call creates four PaywallTypeUseCase objects.
     */
    fun createAccessResolutionUseCase(): AccessResolutionUseCase {
        return AccessResolutionUseCase(
            component.contentAccessResolverProvider.get() as ContentAccessResolver,
            createIsUnifiedAccessResolverEnabled(),
            createEntitlementsUseCase()
        )
    }

    /**
     * Combines the resolver, a paywall type use case and a new unified-access flag; this and
     * createAccessResolutionUseCase each call createIsUnifiedAccessResolverEnabled, so they never
     * share a flag object.
     */
    fun createContentAccess(): ContentAccessChecker {
        return ContentAccessChecker(
            component.contentAccessResolverProvider.get() as ContentAccessResolver,
            createPaywallTypeUseCase(),
            createIsUnifiedAccessResolverEnabled()
        )
    }

    /**
     * UserInfoUseCase with the constant 1; createHomeUseCase builds one with 0.
     */
    fun createUserInfoUseCase(): UserInfoUseCase {
        return UserInfoUseCase(component.userInfoRepository(), 1)
    }

    /**
     * DownloadsUseCases from eighteen positional arguments covering loading, syncing, actions,
     * fetching and flows over downloads, analytics wrappers, user and subscription, access,
     * download state, audio file status and the bookmark trio. The download manager provider is
     * asked four times and the For You downloads provider three times, and
     * createDownloadScreenActions runs three times. AnalyticsUseCase with 0 sits seventh and the
     * one with 1 from createBookmarkUseCase sits last, so swapping them would still compile.
     */
    fun createDataSourceUseCase(): DownloadsUseCases {
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val forYouDownloadsRepository = component.forYouDownloadsRepositoryProvider.get() as ForYouDownloadsRepository
        val calveRaService = component.calveRaServiceProvider.get() as ConfigService
        val downloadsLoader = LoaderUseCase(downloadManager, forYouDownloadsRepository, calveRaService)
        val syncDownloadsRepository = component.forYouDownloadsRepositoryProvider.get() as ForYouDownloadsRepository
        val statusDownloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadStatus = DownloadStatusUseCase(statusDownloadManager)
        val playbackTokenUseCase = createPlaybackTokenUseCase()
        val downloadSync = DownloadSyncUseCase(syncDownloadsRepository, downloadStatus, playbackTokenUseCase)
        val actionDownloadsRepository = component.forYouDownloadsRepositoryProvider.get() as ForYouDownloadsRepository
        val downloadsAction = RepositoryAction()
        downloadsAction.repository = actionDownloadsRepository
        val downloadActions = createDownloadScreenActions()
        val adapterDownloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadAdapter = AdapterUseCase(adapterDownloadManager)
        val adapterActions = createDownloadScreenActions()
        val audioFileRepository = component.audioFileRepositoryProvider.get() as AudioFileRepository
        val audioFileStatus = DownloadStatusUseCase(audioFileRepository)
        // FetchUseCase joins the adapter over the download manager, a second du_2 and a
        // DownloadStatusUseCase over the audio file repository.
        val downloadFetch = FetchUseCase(downloadAdapter, adapterActions, audioFileStatus)
        val flowDownloadManager = component.downloadManagerProvider.get() as DownloadManager
        val flowDownloadStatus = DownloadStatusUseCase(flowDownloadManager)
        val flowActions = createDownloadScreenActions()
        val downloadFlow = FlowUseCase(flowDownloadStatus, flowActions)
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsUseCase = AnalyticsUseCase(analyticsRepository, 0)
        val dependencyAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsDependency = SingleDependencyUseCase()
        analyticsDependency.dependency = dependencyAnalyticsRepository
        val actionAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsAction = RepositoryAction()
        analyticsAction.repository = actionAnalyticsRepository
        val userUseCase = component.userUseCase()
        val subscriptionTypeUseCase = createSubscriptionTypeUseCase()
        val contentAccessUseCase = createEntitlementsUseCase()
        val accessResolutionUseCase = createAccessResolutionUseCase()
        val articleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val episodeDownloadRepository = component.episodeDownloadRepositoryProvider.get() as EpisodeDownloadRepository
        val downloadStateUseCase = DownloadStateUseCase(articleRepository, episodeDownloadRepository)
        val statusAudioFileRepository = component.audioFileRepositoryProvider.get() as AudioFileRepository
        // n_2 through its one-argument constructor with the audio file repository.
        val audioFileDownloadStatus = ai.belmetor.bug.n_2(statusAudioFileRepository)
        val bookmarkListUseCase = createBookmarkListUseCase()
        val bookmarkStateUseCase = createBookmarkStateUseCase()
        val bookmarkAnalyticsUseCase = createBookmarkUseCase()
        return DownloadsUseCases(
            downloadsLoader, downloadSync, downloadsAction, downloadActions, downloadFetch, downloadFlow,
            analyticsUseCase, analyticsDependency, analyticsAction, userUseCase, subscriptionTypeUseCase,
            contentAccessUseCase, accessResolutionUseCase, downloadStateUseCase, audioFileDownloadStatus,
            bookmarkListUseCase, bookmarkStateUseCase, bookmarkAnalyticsUseCase
        )
    }

    /**
     * PrefetchUseCase over a dispatcher from DispatcherModule.io() and the beacon repository.
     */
    fun createPrefetchScheduler(): PrefetchUseCase {
        return PrefetchUseCase(DispatcherModule.io(), component.beaconRepositoryProvider.get() as BeaconRepository)
    }

    /**
     * ScreenUseCases for topics through a seventeen-argument constructor. The topics provider is
     * asked four times and the user use case twice directly, and the follow composite bundles
     * follow, analytics and a FetchUseCase over topics, user and flags.
     */
    fun createTopicsScreenUseCases(): ScreenUseCases {
        val bookmarkListUseCase = createBookmarkListUseCase()
        val bookmarkStateUseCase = createBookmarkStateUseCase()
        val analyticsUseCase = createBookmarkUseCase()
        val contentAccessUseCase = createEntitlementsUseCase()
        val accessResolutionUseCase = createAccessResolutionUseCase()
        val feedWrapper = UseCaseWrapper(createFeedUseCase())
        val ioDispatcher = DispatcherModule.io()
        val forYouTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        val topicsPair = PairedUseCase(ioDispatcher, forYouTopicsRepository)
        val followRepository = component.followRepositoryProvider.get() as FollowRepository
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val fetchTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        val fetchUserUseCase = component.userUseCase()
        val fetchFeatureFlagUseCase = component.featureFlagUseCase()
        val fetchAllTopicsUseCase = FetchUseCase(fetchTopicsRepository, fetchUserUseCase, fetchFeatureFlagUseCase)
        val followComposite = CompositeUseCase(followRepository, analyticsRepository, fetchAllTopicsUseCase)
        val dependencyTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        val topicsDependency = SingleDependencyUseCase()
        topicsDependency.dependency = dependencyTopicsRepository
        val accountFlowUseCase = component.accountFlowUseCase()
        // DispatchedUseCase with the dispatcher first here, the reverse of the order in
        // createHomeArticleUseCases.
        val configDispatched = DispatchedUseCase(
            DispatcherModule.io(),
            component.clientConfigRepositoryProvider.get() as ConfigRepository
        )
        val featureFlagUseCase = component.featureFlagUseCase()
        val readStateUseCases = createReadStateUseCases()
        val repositoryTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        val topicsRepositoryUseCase = RepositoryUseCase()
        topicsRepositoryUseCase.repository = repositoryTopicsRepository
        val topicsUserUseCase = component.userUseCase()
        val configRepository = component.configRepositoryProvider.get() as ConfigRepository
        val dataStoreHelper = component.dataStoreHelperProvider.get() as DataStoreHelper
        // MappingUseCase over configuration and data store, another constructor besides dispatcher
        // with beacon, user with follow, and article content with dual use case.
        val configMapping = MappingUseCase(configRepository, dataStoreHelper)
        val experimentBooleanUseCase = component.experimentBooleanUseCase()
        return ScreenUseCases(
            bookmarkListUseCase, bookmarkStateUseCase, analyticsUseCase, contentAccessUseCase,
            accessResolutionUseCase, feedWrapper, topicsPair, followComposite, topicsDependency, accountFlowUseCase,
            configDispatched, featureFlagUseCase, readStateUseCases, topicsRepositoryUseCase, topicsUserUseCase,
            configMapping, experimentBooleanUseCase
        )
    }

    /**
     * LoaderUseCase over the cache repository, a PaywallTypeUseCase over the download manager and
     * a FlowUseCase over the download manager and auth; the download manager provider is asked
     * twice. LoaderUseCase is also built from bookmark errors, configuration and downloads in
     * other builders.
     */
    fun createCacheLoaderUseCase(): LoaderUseCase {
        return LoaderUseCase(
            component.cacheRepositoryProvider.get() as CacheRepository,
            PaywallTypeUseCase(component.downloadManagerProvider.get() as DownloadManager),
            FlowUseCase(component.downloadManagerProvider.get() as DownloadManager, component.authRepository())
        )
    }
}
