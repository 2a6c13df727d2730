/*
 * Assembles feature-scoped bundles of use cases for screens by taking repositories, services and
 * use cases from AppComponent and wrapping them in objects built fresh on each call. Each public
 * method fetches its inputs through component providers or through sibling factory methods in this
 * class. It builds the leaf use cases and passes them, either positionally or through
 * first/second/... slots, into a bundle such as ContentUseCases, NavigationUseCases or
 * MainActivityUseCases. The methods cache nothing, so repeated or nested calls give separate
 * wrapper instances, and any sharing of the underlying repositories depends on the providers
 * alone. The savedStateHandle is the only per-instance input, and it leaves only through
 * adLoadingController, savedStateUseCase and the static getter.
 */
package app.di4

import accessors.ComponentAccessor
import access.ArticleAccessUseCase
import accesschecks.AccessCheck
import accessresolution.AccessResolverState
import accessresolution.ContentAccessResolver
import accessresolvers.GetArticleAccessResolverUseCase
import accessresolvers.RemainingItemsUseCase
import accountchecks.AccountCheck
import accountdata.EntitlementRepository
import accountdata.PaywallRepository
import accountdata.PurchaseRepository
import accountevents.AccountEventUseCase
import accounts.AccountStateUseCase
import adapters.RepositoryAdapter
import adbanners.BannerAdFactory
import adcache.AdCache
import adconfig.AdConfigUseCase
import adconfig.AdPlacementsUseCase
import adconfig.AdPreloadUseCase
import adconfig.AdSettingUseCase
import adfactory.AdsConfigFactory
import adfactory.AdsFactory
import adformats.AdFormatFactory
import adloading.AdLoadingController
import adloading.AdLoadingService
import adnative.NativeAdFactory
import app.ads.registry.AdRegistry
import adrendering.AdRenderer
import adrendering.AdRendererFactory
import adsegments.ActivationSegmentsMapper
import adslots.AdSlotFactory
import adslots.AdSlotUseCase
import adstore.AdStore
import analytics.AnalyticsRepository
import analyticsevents.AnalyticsEventUseCase
import analyticstracking.TrackingUseCase
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import appconfig.AppConfigUseCase
import appstate.AppStateRepository
import appstate.DeviceStateRepository
import articleaccess.AnalyticsConfigUseCase
import articleaccess.ArticleAccessState
import app.article.usecase.ArticleDetailDependencies
import articlelists.ArticleListRepository
import articlemeta.ArticleMetadataRepository
import articles.ArticleRepository
import articles.ArticleStore
import articlestore.ArticleStoreUseCase
import articleusecases.ArticleEpisodeUseCase
import articleusecases.ArticleFlagUseCase
import articleusecases.ObservingUseCase
import audiodata.AudioRepository
import billing.BillingRepository
import billing.IapValidationRepository
import bookmarkevents.BookmarkEventUseCase
import bookmarkflows.BookmarkFlowUseCase
import bookmarkpaging.BookmarkPagingUseCases
import bookmarks.BookmarkRepository
import app.article.BookmarkSyncRepository
import caching.ContentCache
import caching.DownloadCache
import campaigns.CampaignRepository
import app.ads4.AdParamsBuilder
import checks.CheckGroup
import checks.CheckUseCase
import checks.CompositeCheckUseCase
import checks.ContentStatusHelper
import checks.DependencyPair
import com.priraro.liskov.core.data.audio.TtsAudioReconciler
import com.google.android.gms.internal.ads.au_2
import com.google.android.gms.internal.ads.o90_2
import com.google.firebase.messaging.q_2
import common.OnboardingStateUseCase
import common.SingleSourceUseCase
import common.StateFlagUseCase
import composite.CompositeUseCase
import composition.TripleComposer
import concurrency.TaskDispatchers
import config.ConfigRepository
import app.remoteconfig3.ConfigService
import connection.ConnectionState
import connectivity.NetworkMonitor
import connectivitydata.ConnectivityRepository
import consent.ConsentProvider
import consentoverride.ConsentOverrideChecker
import contentaccess.ContentAccessUseCase
import contentfeed.AnalyticsTrackingUseCase
import contentfeed.ContentUseCases
import contentfeed.DataStoreFlagUseCase
import contentstatus.ContentStatusRepository
import app.content.status.ListenedContentRepository
import contentstatus.ReadContentRepository
import app.content.DataStoreRepository
import diagnostics.DiagnosticsRepository
import app.dialog.AlertDialogManager
import dialogs.DownloadDialogUiStateProvider
import dispatchers.DispatcherModule
import downloading.DownloadManager
import downloads.DownloadUseCases
import editiondata.EditionRepository
import editions.EditionFlagUseCase
import editions.EditionHelper
import editions.GetDownloadableLatestEditionIdUseCase
import engagement.EngagementUseCase
import engagement.StateUseCase
import engagementdata.AnalyticEngagementProvider
import enterprise.EnterpriseRepository
import entitlements.EntitlementSyncManager
import entitlements.GetEntitlementsUseCase
import episodes.EpisodeStore
import episodes.EpisodesRepository
import eventaccess.EventAccessUseCase
import eventcalendar.CalendarRepository
import events.EventContext
import eventsdata.EventListRepository
import eventsdata.EventRepository
import eventsdata.EventStore
import eventsource.EventSource
import experiment.prefs.ExperimentFlagCache
import factories.SwitchingAction
import factories.SwitchingUseCase
import featureflags.ConfigFlagUseCase
import feed.FeedRepository
import flags.FlagCheckUseCase
import flagsources.FlagSourceUseCase
import follow.FollowRepository
import following.FollowUseCases
import app.follow.notifications.FollowStateFetcher
import foryou.ForYouTopicsRepository
import foryoudownloads.ForYouDownloadsUseCases
import foryoudownloadsdata.ForYouDownloadsRepository
import foryoutabs.ForYouTabsRepository
import freeaccess.FreeArticleAccessRepository
import gifting.GiftingRepository
import helpers.CombinedHelper
import helpers.CombinedSource
import app.launch.HomeUseCases
import app.main.HomeTabLabelProvider
import hometabsdata.HomeTabsConfig
import iap.IapUseCase
import app.entitlement3.EventDataSources
import app.entitlement3.CymeDexUseCases
import java.util.HashMap
import listings.ListingUseCase
import loaders.FeatureFlagDispatchUseCase
import loaders.LoadBookmarksDataUseCase
import loaders.NetworkUseCases
import login.LoginModule
import app.mainactivity.MainActivityUseCases
import app.lifecycle6.Flag
import media.MediaRepository
import media.ProgressSyncRepository
import mediasources.MediaSource
import monitoring.Monitor
import app.navbar.BottomNavbarTabsProvider
import navigation.NavigationUseCases
import networkstate.NetworkAvailabilityUseCase
import observable.ObservableUseCase
import observers.ObserveUseCase
import observing.RepositoryObserver
import observing.ScheduledTaskObserver
import onboarding.OnboardingRepository
import paging.FetchNextPageUseCase
import paging.PagingUseCase
import paywall.DownloadLatestEditionUseCase
import paywall.GetPaywallTypeUseCase
import paywallflow.PaywallConfigUseCase
import paywallflow.PaywallUseCases
import personalization.PersonalizationClient
import portfolio.LoadUseCase
import preconditions.Preconditions
import preferences.PreferenceStore
import app.flow.collect.SharedPrefsHelper
import prefsync.PreferenceSyncUseCase
import quicklinks.QuickLinksSyncer
import readstatus.ReadStatusUseCase
import reconciling.ReconciledFlowUseCase
import remoteconfig.RemoteConfigService
import repositoryusecases.RepositoryBackedUseCase
import resolvers.GetContentAccessResolverUseCase
import scheduling.TaskScheduler
import scoping.ScopedProvider
import scoping.ScopedProviders
import screenstate.ScreenStateRepository
import screenstate.ScreenStateStore
import sessions.SessionUseCase
import settings.SettingsUseCases
import settingsdata.SettingsRepository
import settingsflags.SettingsFlagSource
import showlist.ShowListRepository
import sponsors.SponsorshipRepository
import sponsors.TrackSponsorshipClickUseCase
import sponsorship.TrackSponsorshipImpressionUseCase
import startup.StartupManager
import stateflows.StateHolders
import status.StatusUseCase
import subscriptions.SubscriptionRepository
import subscriptionstatus.SubscriptionStatusRepository
import sync.SyncProgressTracker
import sync.SyncStateHolder
import app.sync4.HomeTabsRepository
import tasks.TaskHost
import time.ClockProvider
import tooltips.TooltipManager
import tooltipstate.TooltipController
import tracing.TraceCoordinator
import tracing.TraceListener
import tracing.TraceMetricCollector
import tracing.TraceSpanHolder
import updates.UpdateUseCase
import usecasekit.DownloadStatusUseCase
import usecasekit.PutDownloadRequestUseCase
import usecasekit.RepositoryUseCase
import usecasekit.SettingsFlagUseCase
import usecasekit.SingleRepositoryUseCase
import usecasekit.TripleSourceUseCase
import usecases.GetAccountFlowUseCase
import usecases.GetHomeTabsTypeUseCase
import app.notifications2.PreferenceRepository
import versioning.AppVersionUseCase
import work.WorkManagerRepository
import wrappers.SingleDependencyUseCase
import app.wrapper.TypedWrapper

/**
 * Builds use-case graphs on top of [AppComponent] for a single [SavedStateHandle].
 */
class UseCaseComponent(
    val component: AppComponent,
    subComponent: SubComponent,
    val savedStateHandle: SavedStateHandle
) : Flag, ComponentAccessor {
    /**
     * The SwitchingProvider fields are created in declaration order while this component is still
     * being constructed. Each one receives this, so none of them may read a later field of the
     * component during its own construction, because those fields are still null at that moment.
     * The index argument covers 0 through 69 with no gaps, and every field passes the same
     * trailing 2.
     */
    val provider0 = SwitchingProvider(component, this, 0, 2)
    /**
     * Only indices 2, 11 and 21 go through ScopedProviders.of and are typed as ScopedProvider. All
     * the other fields stay bare SwitchingProvider values, so these three declarations alone
     * decide which providers get the scoping wrapper.
     */
    val provider2: ScopedProvider = ScopedProviders.of(SwitchingProvider(component, this, 2, 2))
    val provider1 = SwitchingProvider(component, this, 1, 2)
    val provider3 = SwitchingProvider(component, this, 3, 2)
    val provider4 = SwitchingProvider(component, this, 4, 2)
    val provider5 = SwitchingProvider(component, this, 5, 2)
    val provider6 = SwitchingProvider(component, this, 6, 2)
    val provider7 = SwitchingProvider(component, this, 7, 2)
    val provider8 = SwitchingProvider(component, this, 8, 2)
    val provider9 = SwitchingProvider(component, this, 9, 2)
    /**
     * Declared ahead of provider10, so index 11 is built first. The same swap happens for 2 before
     * 1, 21 before 20 and 32 before 31, and initialization follows this textual order rather than
     * the index.
     */
    val provider11: ScopedProvider = ScopedProviders.of(SwitchingProvider(component, this, 11, 2))
    val provider10 = SwitchingProvider(component, this, 10, 2)
    val provider12 = SwitchingProvider(component, this, 12, 2)
    val provider13 = SwitchingProvider(component, this, 13, 2)
    val provider14 = SwitchingProvider(component, this, 14, 2)
    val provider15 = SwitchingProvider(component, this, 15, 2)
    val provider16 = SwitchingProvider(component, this, 16, 2)
    val provider17 = SwitchingProvider(component, this, 17, 2)
    val provider18 = SwitchingProvider(component, this, 18, 2)
    val provider19 = SwitchingProvider(component, this, 19, 2)
    val provider21: ScopedProvider = ScopedProviders.of(SwitchingProvider(component, this, 21, 2))
    val provider20 = SwitchingProvider(component, this, 20, 2)
    val provider22 = SwitchingProvider(component, this, 22, 2)
    val provider23 = SwitchingProvider(component, this, 23, 2)
    val provider24 = SwitchingProvider(component, this, 24, 2)
    val provider25 = SwitchingProvider(component, this, 25, 2)
    val provider26 = SwitchingProvider(component, this, 26, 2)
    val provider27 = SwitchingProvider(component, this, 27, 2)
    val provider28 = SwitchingProvider(component, this, 28, 2)
    val provider29 = SwitchingProvider(component, this, 29, 2)
    val provider30 = SwitchingProvider(component, this, 30, 2)
    val provider32 = SwitchingProvider(component, this, 32, 2)
    val provider31 = SwitchingProvider(component, this, 31, 2)
    val provider33 = SwitchingProvider(component, this, 33, 2)
    val provider34 = SwitchingProvider(component, this, 34, 2)
    val provider35 = SwitchingProvider(component, this, 35, 2)
    val provider36 = SwitchingProvider(component, this, 36, 2)
    val provider37 = SwitchingProvider(component, this, 37, 2)
    val provider38 = SwitchingProvider(component, this, 38, 2)
    val provider39 = SwitchingProvider(component, this, 39, 2)
    val provider40 = SwitchingProvider(component, this, 40, 2)
    val provider41 = SwitchingProvider(component, this, 41, 2)
    val provider42 = SwitchingProvider(component, this, 42, 2)
    val provider43 = SwitchingProvider(component, this, 43, 2)
    val provider44 = SwitchingProvider(component, this, 44, 2)
    val provider45 = SwitchingProvider(component, this, 45, 2)
    val provider46 = SwitchingProvider(component, this, 46, 2)
    val provider47 = SwitchingProvider(component, this, 47, 2)
    val provider48 = SwitchingProvider(component, this, 48, 2)
    val provider49 = SwitchingProvider(component, this, 49, 2)
    val provider50 = SwitchingProvider(component, this, 50, 2)
    val provider51 = SwitchingProvider(component, this, 51, 2)
    val provider52 = SwitchingProvider(component, this, 52, 2)
    val provider53 = SwitchingProvider(component, this, 53, 2)
    val provider54 = SwitchingProvider(component, this, 54, 2)
    val provider55 = SwitchingProvider(component, this, 55, 2)
    val provider56 = SwitchingProvider(component, this, 56, 2)
    val provider57 = SwitchingProvider(component, this, 57, 2)
    val provider58 = SwitchingProvider(component, this, 58, 2)
    val provider59 = SwitchingProvider(component, this, 59, 2)
    val provider60 = SwitchingProvider(component, this, 60, 2)
    val provider61 = SwitchingProvider(component, this, 61, 2)
    val provider62 = SwitchingProvider(component, this, 62, 2)
    val provider63 = SwitchingProvider(component, this, 63, 2)
    val provider64 = SwitchingProvider(component, this, 64, 2)
    val provider65 = SwitchingProvider(component, this, 65, 2)
    val provider66 = SwitchingProvider(component, this, 66, 2)
    val provider67 = SwitchingProvider(component, this, 67, 2)
    val provider68 = SwitchingProvider(component, this, 68, 2)
    val provider69 = SwitchingProvider(component, this, 69, 2)

    companion object {
        @JvmStatic
        fun getSavedStateHandle(instance: UseCaseComponent): SavedStateHandle =
            instance.savedStateHandle
    }

    /**
     * Builds the 18-argument ContentUseCases variant for the For You feed. ForYouTopicsRepository
     * is fetched four separate times, once each for topicsCheck, the follow composer, topicsUpdate
     * and topicsAdapter. component.userStatusUseCase() is called twice, once for the composer and
     * once as accountStatusUseCase. The arguments are positional, so swapping two arguments of the
     * same type would still compile but would hand each slot the wrong dependency.
     */
    fun forYouContentUseCases(): ContentUseCases {
        val bookmarkObserver = bookmarkObserver()
        val bookmarkRepositoryUseCase = bookmarkRepositoryUseCase()
        val analyticsEventUseCase = analyticsEventUseCase()
        // Each sibling call builds its own graph. contentAccessResolverUseCase() builds one
        // article resolver, contentAccessUseCase() builds another through its own resolver, and
        // articleAccessResolverUseCase() two lines down builds a third. This bundle therefore
        // holds three independent GetArticleAccessResolverUseCase instances.
        val contentAccessResolverUseCase = contentAccessResolverUseCase()
        val contentAccessUseCase = contentAccessUseCase()
        val articleAccessResolverUseCase = articleAccessResolverUseCase()
        // The bundle receives the article resolver wrapped in a SingleDependencyUseCase, not the
        // resolver itself. navigationUseCases and bookmarksContentUseCases wrap it the same way.
        val articleAccessDependency = SingleDependencyUseCase(articleAccessResolverUseCase)
        val topicsDispatcher = DispatcherModule.io()
        val topicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        // topicsCheck pairs the IO dispatcher with the topics repository in a
        // CompositeCheckUseCase. forYouTopicsCheckUseCase pairs the same two inputs in a
        // CheckUseCase instead, so the two values are different types and cannot stand in for each
        // other.
        val topicsCheck = CompositeCheckUseCase(topicsDispatcher, topicsRepository)
        val followRepository = component.followRepositoryProvider.get() as FollowRepository
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val followTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        val userStatusUseCase = component.userStatusUseCase()
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        // The TripleComposer here takes topics, user status and feature flags, as in
        // followUseCases(). However, FollowUseCases receives followRepository before
        // analyticsRepository here, while followUseCases() passes analyticsRepository first. Each
        // call is matched to a constructor by its argument types, so keep each order as it is.
        val followComposer = TripleComposer(followTopicsRepository, userStatusUseCase, getFeatureFlagUseCase)
        val followUseCases = FollowUseCases(followRepository, analyticsRepository, followComposer)
        val updateTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        val topicsUpdate = UpdateUseCase(updateTopicsRepository)
        val getAccountFlowUseCase = component.getAccountFlowUseCase()
        val ioDispatcher = DispatcherModule.io()
        val configRepository = component.configRepositoryProvider.get() as ConfigRepository
        // CheckGroup(0) is created empty and only becomes usable once apply has set both the
        // dispatcher and the config repository. navigationUseCases builds a CheckGroup through its
        // two-argument constructor instead.
        val configCheck = CheckGroup(0).apply {
            first = ioDispatcher
            second = configRepository
        }
        val featureFlagUseCase = component.getFeatureFlagUseCase()
        val readStatusUseCase = readStatusUseCase()
        val forYouTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        // This uses the numeric-argument RepositoryAdapter constructor and assigns only first. The
        // settings adapters elsewhere pass the repository straight to the constructor.
        val topicsAdapter = RepositoryAdapter(0).apply {
            first = forYouTopicsRepository
        }
        val accountStatusUseCase = component.userStatusUseCase()
        val appConfigRepository = component.appConfigRepositoryProvider.get() as ConfigRepository
        val dataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        // CombinedHelper joins the app config repository with the DataStore repository.
        // configDataStoreSource() wraps the same two inputs in a CombinedSource, and
        // adsConfigProvider() wraps them in an o90_2.
        val configDataStoreHelper = CombinedHelper(appConfigRepository, dataStoreRepository)
        val observeFeatureFlagUseCase = component.observeFeatureFlagUseCase()
        val syncStateHolder = component.syncStateHolderProvider.get() as SyncStateHolder
        return ContentUseCases(
            bookmarkObserver, bookmarkRepositoryUseCase, analyticsEventUseCase, contentAccessResolverUseCase,
            contentAccessUseCase, articleAccessDependency, topicsCheck, followUseCases, topicsUpdate,
            getAccountFlowUseCase, configCheck, featureFlagUseCase, readStatusUseCase, topicsAdapter,
            accountStatusUseCase, configDataStoreHelper, observeFeatureFlagUseCase, syncStateHolder
        )
    }

    /**
     * Fills an empty GetContentAccessResolverUseCase with three slots: the WorkManager repository,
     * an UpdateUseCase over DownloadManager, and a CheckUseCase pairing DownloadManager with
     * component.authRepository(). DownloadManager is fetched twice, once per wrapper.
     * contentAccessResolverUseCase and homeAdsStatusUseCase construct the same type with other
     * inputs, so what its slots hold depends on the construction path.
     */
    fun downloadReconcileUseCase(): GetContentAccessResolverUseCase {
        val workManagerRepository = component.workManagerRepositoryProvider.get() as WorkManagerRepository
        val updateDownloadManager = component.downloadManagerProvider.get() as DownloadManager
        val updateLastDownloadReconcileTimeUseCase = UpdateUseCase(updateDownloadManager)
        val checkDownloadManager = component.downloadManagerProvider.get() as DownloadManager
        val authRepository = component.authRepository()
        val checkIsAllowedToRunDownloadReconcileUseCase = CheckUseCase(checkDownloadManager, authRepository)
        return GetContentAccessResolverUseCase().apply {
            first = workManagerRepository
            second = updateLastDownloadReconcileTimeUseCase
            third = checkIsAllowedToRunDownloadReconcileUseCase
        }
    }

    /**
     * GetAccountFlowUseCase is built over the ad-targeting repository here. Elsewhere in this
     * class it is built over PersonalizationClient, SettingsRepository, ArticleListRepository and
     * DataStoreRepository, and component.getAccountFlowUseCase() is a separate instance again.
     * Callers should not assume two GetAccountFlowUseCase values read the same source.
     */
    fun welsaNixAccountFlowUseCase(): GetAccountFlowUseCase {
        return GetAccountFlowUseCase(component.welsaNixRepositoryProvider.get() as WelsaNixRepository)
    }

    /**
     * Pairs the IO dispatcher with NetworkMonitor in a CheckUseCase. connectionState() and
     * networkContentAccessUseCase() wrap the same monitor in ConnectionState and
     * ContentAccessUseCase instead.
     */
    fun networkMonitorCheckUseCase(): CheckUseCase {
        return CheckUseCase(DispatcherModule.io(), component.networkMonitorProvider.get() as NetworkMonitor)
    }

    /**
     * Builds an EventContext from network use cases, a settings flag source with trailing 0, the
     * settings repository, feature flags and network availability. networkUseCases() already
     * builds its own NetworkAvailabilityUseCase, so each call holds two separate availability
     * instances. Within this class only downloadDialogUseCases calls this method.
     * contentEventContext() and component.eventContext() build EventContext from other inputs.
     */
    fun eventContextUseCase(): EventContext {
        return EventContext(
            networkUseCases(),
            SettingsFlagSource(component.settingsRepositoryProvider.get() as SettingsRepository, 0),
            component.settingsRepositoryProvider.get() as SettingsRepository,
            component.getFeatureFlagUseCase(),
            networkAvailabilityUseCase()
        )
    }

    /**
     * Wraps the For You tabs repository on its own. forYouTabsSourceUseCase and forYouTabsObserver
     * give the same repository a TripleSourceUseCase and a RepositoryObserver wrapper instead.
     */
    fun forYouTabsDependencyUseCase(): SingleDependencyUseCase {
        return SingleDependencyUseCase(component.forYouTabsRepositoryProvider.get() as ForYouTabsRepository)
    }

    /**
     * Combines paywall type, an access check, the free-article access repository, user status,
     * session and config into the article access resolver. paywallTypeUseCase() is called twice,
     * so the resolver and its AccessCheck each hold their own GetPaywallTypeUseCase, and
     * component.userStatusUseCase() is likewise called twice. contentAccessResolverUseCase,
     * articleAccessUseCase, eventAccessUseCase and several bundles all call this method, which
     * sits at the bottom of the access graph.
     */
    fun articleAccessResolverUseCase(): GetArticleAccessResolverUseCase {
        return GetArticleAccessResolverUseCase(
            paywallTypeUseCase(),
            AccessCheck(paywallTypeUseCase(), component.userStatusUseCase()),
            component.solviRenAccessRepositoryProvider.get() as FreeArticleAccessRepository,
            component.userStatusUseCase(),
            component.sessionUseCase(),
            component.configRepositoryProvider.get() as ConfigRepository
        )
    }

    /**
     * Builds ContentAccessUseCase from NetworkMonitor, the get-feature-flag use case and the IO
     * dispatcher. contentAccessUseCase() builds the same type from the content access resolver,
     * the unified-access flag and the content resolver use case. Only that second variant is
     * passed into the bundles built in this class.
     */
    fun networkContentAccessUseCase(): ContentAccessUseCase {
        return ContentAccessUseCase(
            component.networkMonitorProvider.get() as NetworkMonitor,
            component.getFeatureFlagUseCase(),
            DispatcherModule.io()
        )
    }

    /**
     * Each call wraps the config repository in a new AdConfigUseCase; no instance is kept between
     * calls.
     */
    fun adConfigUseCase(): AdConfigUseCase {
        return AdConfigUseCase(component.configRepositoryProvider.get() as ConfigRepository)
    }

    /**
     * Always passes 1 as the second argument. forYouDownloadsUseCases builds its own
     * AnalyticsEventUseCase with 0, so the two variants differ only in that number and in their
     * separate repository fetches.
     */
    fun analyticsEventUseCase(): AnalyticsEventUseCase {
        return AnalyticsEventUseCase(component.analyticsRepositoryProvider.get() as AnalyticsRepository, 1)
    }

    /**
     * Same GetAccountFlowUseCase type as the ad-targeting and settings variants, but built over
     * PersonalizationClient.
     */
    fun personalizationAccountFlowUseCase(): GetAccountFlowUseCase {
        return GetAccountFlowUseCase(component.personalizationClientProvider.get() as PersonalizationClient)
    }

    /**
     * Joins the screen-state repository with the screen-state store in a CombinedHelper.
     * navigationUseCases pairs the same repository with analytics in a CheckGroup instead.
     */
    fun screenStateHelper(): CombinedHelper {
        return CombinedHelper(
            component.screenStateRepositoryProvider.get() as ScreenStateRepository,
            component.screenStateStoreProvider.get() as ScreenStateStore
        )
    }

    /**
     * Reads from secondaryRemoteConfigServiceProvider, not remoteConfigServiceProvider.
     * paywallUseCases uses the same secondary service, while the ad, tab-source and download paths
     * use the primary one.
     */
    fun bottomNavbarTabsProvider(): BottomNavbarTabsProvider {
        return BottomNavbarTabsProvider(
            component.secondaryRemoteConfigServiceProvider.get() as RemoteConfigService,
            component.observeFeatureFlagUseCase()
        )
    }

    /**
     * The ArticleAccessUseCase is created empty, then apply sets the free-article repository first
     * and a fresh article resolver second. editionHelper constructs ArticleAccessUseCase directly
     * from a content cache and a settings adapter, so the same type carries different inputs on
     * the two paths.
     */
    fun articleAccessUseCase(): ArticleAccessUseCase {
        val solviRenAccessRepository =
            component.solviRenAccessRepositoryProvider.get() as FreeArticleAccessRepository
        val getArticleAccessResolverUseCase = articleAccessResolverUseCase()
        return ArticleAccessUseCase().apply {
            first = solviRenAccessRepository
            second = getArticleAccessResolverUseCase
        }
    }

    /**
     * Worked count for one call: two GetPaywallTypeUseCase here (one direct, one inside
     * AccessCheck), plus two more inside articleAccessResolverUseCase(). That makes four paywall
     * wrappers, two AccessCheck, one article resolver and one content resolver. Every caller that
     * invokes this method again multiplies those numbers.
     */
    fun contentAccessResolverUseCase(): GetContentAccessResolverUseCase {
        return GetContentAccessResolverUseCase(
            paywallTypeUseCase(),
            AccessCheck(paywallTypeUseCase(), component.userStatusUseCase()),
            articleAccessResolverUseCase()
        )
    }

    /**
     * The OnboardingStateUseCase is filled through apply with the onboarding repository.
     * forYouDownloadsUseCases constructs the same type directly over DownloadCache instead.
     */
    fun onboardingStateUseCase(): OnboardingStateUseCase {
        val onboardingRepository = component.onboardingRepositoryProvider.get() as OnboardingRepository
        return OnboardingStateUseCase().apply {
            first = onboardingRepository
        }
    }

    /**
     * Builds the five-argument DownloadUseCases from the IO dispatcher, episode store, download
     * manager, a fresh accountStateUseCase() and config. bookmarksContentUseCases and
     * downloadDialogUseCases construct DownloadUseCases from entirely different inputs. Within
     * this class, navigationUseCases is the caller of this variant.
     */
    fun downloadUseCases(): DownloadUseCases {
        return DownloadUseCases(
            DispatcherModule.io(),
            component.episodeStoreProvider.get() as EpisodeStore,
            component.downloadManagerProvider.get() as DownloadManager,
            accountStateUseCase(),
            component.configRepositoryProvider.get() as ConfigRepository
        )
    }

    /**
     * Gathers account, login, entitlement, settings, paywall, edition-download, billing and flag
     * pieces into a 19-argument SettingsUseCases. The settings repository is fetched eight times,
     * each fetch feeding one wrapper: flag source, download status, state, backed use case, tabs
     * type, repository use case, adapter and observer. navigationUseCases calls this method, so
     * every NavigationUseCases carries a complete SettingsUseCases graph of its own.
     */
    fun settingsUseCases(): SettingsUseCases {
        val userStatusUseCase = component.userStatusUseCase()
        val getAccountUseCase = component.getAccountUseCase()
        val getAccountFlowUseCase = component.getAccountFlowUseCase()
        val loginModule = component.loginModuleProvider.get() as LoginModule
        val loginObserver = loginModule.observingUseCase
        // Preconditions.requireProvided runs right after loginObserver is read from LoginModule
        // and before any further dependency is fetched. The same check guards
        // loginModule.observableUseCase in navigationUseCases and mainActivityUseCases.
        Preconditions.requireProvided(loginObserver)
        val entitlementRefreshUseCase = component.entitlementRefreshUseCase()
        val playSubscriberCheckUseCase = playSubscriberCheckUseCase()
        val observeUseCase = component.observeUseCase()
        val flagSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        // The trailing 0 matches the value eventContextUseCase passes to SettingsFlagSource over
        // the same repository.
        val settingsFlagSource = SettingsFlagSource(flagSettingsRepository, 0)
        val downloadSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsDownloadStatus = DownloadStatusUseCase(downloadSettingsRepository)
        val stateSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsStateUseCase = SingleRepositoryUseCase().apply {
            first = stateSettingsRepository
        }
        val backedSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsBackedUseCase = RepositoryBackedUseCase(backedSettingsRepository)
        val tabsSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsTabsType = GetHomeTabsTypeUseCase(tabsSettingsRepository)
        val settingsRepositoryUseCase =
            RepositoryUseCase(component.settingsRepositoryProvider.get() as SettingsRepository)
        val adapterSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsAdapter = RepositoryAdapter(adapterSettingsRepository)
        val observedSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsObserver = RepositoryObserver().apply {
            first = observedSettingsRepository
        }
        // downloadLatestEditionUseCase() fills eight slots and calls networkUseCases,
        // singleDownloadStatusUseCase, paywallTypeUseCase and putDownloadRequestUseCase itself. So
        // each settingsUseCases call rebuilds that whole subgraph alongside the paywall use case
        // built here.
        val paywallTypeUseCase = paywallTypeUseCase()
        val downloadLatestEditionUseCase = downloadLatestEditionUseCase()
        val billingRepository = component.billingRepositoryProvider.get() as BillingRepository
        val billingUpdate = UpdateUseCase(billingRepository)
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        return SettingsUseCases(
            userStatusUseCase, getAccountUseCase, getAccountFlowUseCase, loginObserver, entitlementRefreshUseCase,
            playSubscriberCheckUseCase, observeUseCase, settingsFlagSource, settingsDownloadStatus,
            settingsStateUseCase, settingsBackedUseCase, settingsTabsType, settingsRepositoryUseCase,
            settingsAdapter, settingsObserver, paywallTypeUseCase, downloadLatestEditionUseCase, billingUpdate,
            getFeatureFlagUseCase
        )
    }

    /**
     * Builds the seven-argument EventAccessUseCase from the calendar repository, network
     * availability, feature flags, app config, the article resolver, the access resolver state and
     * session. Each call creates three GetPaywallTypeUseCase: two inside
     * articleAccessResolverUseCase() and one inside contentAccessResolverState().
     * cymeDexUseCases constructs EventAccessUseCase from event-list inputs instead.
     */
    fun eventAccessUseCase(): EventAccessUseCase {
        return EventAccessUseCase(
            component.calendarRepositoryProvider.get() as CalendarRepository,
            networkAvailabilityUseCase(),
            component.getFeatureFlagUseCase(),
            component.appConfigServiceProvider.get() as ConfigService,
            articleAccessResolverUseCase(),
            contentAccessResolverState(),
            component.sessionUseCase()
        )
    }

    /**
     * Builds TrackSponsorshipClickUseCase from SponsorshipRepository and the get-feature-flag use
     * case. sponsorshipClickUseCase() builds the same type from AnalyticsRepository and the
     * observe-feature-flag use case. Only that second variant is passed into the bundles in this
     * class.
     */
    fun sponsorshipClickTrackingUseCase(): TrackSponsorshipClickUseCase {
        return TrackSponsorshipClickUseCase(
            component.sponsorshipRepositoryProvider.get() as SponsorshipRepository,
            component.getFeatureFlagUseCase()
        )
    }

    /**
     * Called by remainingEntitlementsUseCase, homeUseCases, navigationUseCases (twice),
     * cymeDexUseCases and mainActivityUseCases. Each call wraps the entitlement repository in a
     * new use case.
     */
    fun entitlementsUseCase(): GetEntitlementsUseCase {
        return GetEntitlementsUseCase(component.entitlementRepositoryProvider.get() as EntitlementRepository)
    }

    /**
     * Called by every ContentUseCases, NavigationUseCases, ArticleDetailDependencies and
     * ForYouDownloadsUseCases builder, so each bundle holds its own RepositoryUseCase over the
     * bookmark repository.
     */
    fun bookmarkRepositoryUseCase(): RepositoryUseCase {
        return RepositoryUseCase(component.bookmarkRepositoryProvider.get() as BookmarkRepository)
    }

    /**
     * Combines the For You tabs repository with the primary remote config service and the app
     * config service, in that order.
     */
    fun forYouTabsSourceUseCase(): TripleSourceUseCase {
        return TripleSourceUseCase(
            component.forYouTabsRepositoryProvider.get() as ForYouTabsRepository,
            component.remoteConfigServiceProvider.get() as RemoteConfigService,
            component.appConfigServiceProvider.get() as ConfigService
        )
    }

    /**
     * Takes the same inputs as sponsorshipImpressionUseCase: analytics plus the
     * observe-feature-flag use case. navigationUseCases, cymeDexUseCases and
     * articleDetailDependencies each call both.
     */
    fun sponsorshipClickUseCase(): TrackSponsorshipClickUseCase {
        return TrackSponsorshipClickUseCase(
            component.analyticsRepositoryProvider.get() as AnalyticsRepository,
            component.observeFeatureFlagUseCase()
        )
    }

    /**
     * LoadUseCase over the account use case. homeTabLabelProvider and showListUseCase build
     * LoadUseCase over feature flags and the show-list repository instead.
     */
    fun accountLoadUseCase(): LoadUseCase {
        return LoadUseCase(component.getAccountUseCase())
    }

    fun sponsorshipImpressionUseCase(): TrackSponsorshipImpressionUseCase {
        return TrackSponsorshipImpressionUseCase(
            component.analyticsRepositoryProvider.get() as AnalyticsRepository,
            component.observeFeatureFlagUseCase()
        )
    }

    /**
     * GetHomeTabsTypeUseCase is built here over ArticleListRepository. Elsewhere it is built over
     * settings, session, events, account, bookmarks, analytics and the experiment flag cache, so
     * the type alone does not say which source it reads.
     */
    fun articleListTabsTypeUseCase(): GetHomeTabsTypeUseCase {
        return GetHomeTabsTypeUseCase(component.articleListRepositoryProvider.get() as ArticleListRepository)
    }

    fun settingsAccountFlowUseCase(): GetAccountFlowUseCase {
        return GetAccountFlowUseCase(component.settingsRepositoryProvider.get() as SettingsRepository)
    }

    fun enterpriseObserveUseCase(): ObserveUseCase {
        return ObserveUseCase(component.enterpriseRepositoryProvider.get() as EnterpriseRepository)
    }

    /**
     * The SingleRepositoryUseCase is filled through apply. enterpriseObserveUseCase wraps the same
     * repository in an ObserveUseCase.
     */
    fun enterpriseRepositoryUseCase(): SingleRepositoryUseCase {
        val enterpriseRepository = component.enterpriseRepositoryProvider.get() as EnterpriseRepository
        return SingleRepositoryUseCase().apply {
            first = enterpriseRepository
        }
    }

    /**
     * The RepositoryObserver is created empty and given the For You tabs repository in first. The
     * bookmark and calendar observers pass their repository to the constructor instead.
     */
    fun forYouTabsObserver(): RepositoryObserver {
        val forYouTabsRepository = component.forYouTabsRepositoryProvider.get() as ForYouTabsRepository
        return RepositoryObserver().apply {
            first = forYouTabsRepository
        }
    }

    /**
     * The EngagementUseCase is filled through apply with settings and the analytic engagement
     * provider. adsUseCases constructs the same type from network availability and ConfigService.
     */
    fun engagementUseCase(): EngagementUseCase {
        val settingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val analyticEngagementProvider = component.engagementProviderProvider.get() as AnalyticEngagementProvider
        return EngagementUseCase().apply {
            first = settingsRepository
            second = analyticEngagementProvider
        }
    }

    /**
     * Pairs a fresh entitlements use case with the play-subscriber check. bookmarkPagingUseCases
     * builds RemainingItemsUseCase from a bookmark repository and a dispatcher, and
     * readStatusUseCase builds it from a dispatcher and the media repository.
     */
    fun remainingEntitlementsUseCase(): RemainingItemsUseCase {
        return RemainingItemsUseCase(entitlementsUseCase(), playSubscriberCheckUseCase())
    }

    /**
     * Each call puts a new empty HashMap in the second slot, so two AdCache values returned here
     * never share that map. paywallUseCases fills an AdCache with a free-article repository and a
     * subscriber check instead.
     */
    fun adCache(): AdCache {
        val adsFactory = component.adsFactoryProvider.get() as AdsFactory
        return AdCache().apply {
            first = adsFactory
            second = HashMap()
        }
    }

    /**
     * This TaskHost wraps subscription, billing and a CombinedSource of app config with analytics.
     * mainActivityUseCases builds a TaskHost from the default dispatcher, diagnostics and a new
     * Monitor. paywallUseCases is the caller of this variant.
     */
    fun subscriptionTaskHost(): TaskHost {
        return TaskHost(
            component.subscriptionRepositoryProvider.get() as SubscriptionRepository,
            component.billingRepositoryProvider.get() as BillingRepository,
            CombinedSource(
                component.appConfigRepositoryProvider.get() as ConfigRepository,
                component.analyticsRepositoryProvider.get() as AnalyticsRepository
            )
        )
    }

    /**
     * The most reused factory in this class: the access resolvers, the resolver state, settings,
     * insider hub, edition download, paywall-bearing bundles and article detail all call it, and
     * each call wraps the paywall repository anew. The paywallFlag locals elsewhere build
     * GetPaywallTypeUseCase over a feature-flag use case, which is a different input.
     */
    fun paywallTypeUseCase(): GetPaywallTypeUseCase {
        return GetPaywallTypeUseCase(component.paywallRepositoryProvider.get() as PaywallRepository)
    }

    /**
     * Pairs the connectivity repository with component.authRepository(); each call builds a new
     * CompositeCheckUseCase.
     */
    fun connectivityCheckUseCase(): CompositeCheckUseCase {
        return CompositeCheckUseCase(
            component.connectivityRepositoryProvider.get() as ConnectivityRepository,
            component.authRepository()
        )
    }

    /**
     * The DownloadStatusUseCase is created empty and given the download manager in first.
     * Elsewhere the same type is filled with the saved-state handle, a tooltip controller, a
     * billing repository, a progress-sync repository, settings or the account use case.
     */
    fun singleDownloadStatusUseCase(): DownloadStatusUseCase {
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        return DownloadStatusUseCase().apply {
            first = downloadManager
        }
    }

    /**
     * Builds the ArticleAccessUseCase inline rather than through articleAccessUseCase(). The
     * edition helper therefore gets the content-cache and settings-adapter variant, not the
     * free-article resolver variant.
     */
    fun editionHelper(): EditionHelper {
        return EditionHelper(
            component.editionRepositoryProvider.get() as EditionRepository,
            ArticleAccessUseCase(
                component.contentCacheProvider.get() as ContentCache,
                RepositoryAdapter(component.settingsRepositoryProvider.get() as SettingsRepository)
            )
        )
    }

    /**
     * Reads TaskDispatchers.defaultDispatcher and passes it through Preconditions.requireProvided
     * before fetching anything else. It then fills a six-slot GetArticleAccessResolverUseCase with
     * the default and main dispatchers, the ads factory, a config-backed content resolver, the
     * limited-ads provider and ad targeting, and returns it inside a StatusUseCase. first holds
     * the default dispatcher and second the main one, so keep that pairing when editing.
     */
    fun homeAdsStatusUseCase(): StatusUseCase {
        val defaultDispatcher = TaskDispatchers.defaultDispatcher
        Preconditions.requireProvided(defaultDispatcher)
        val mainDispatcher = DispatcherModule.main()
        val adsFactory = component.adsFactoryProvider.get() as AdsFactory
        val configService = component.configServiceProvider.get() as ConfigService
        val homeAdsConfigProvider = GetContentAccessResolverUseCase(configService)
        val limitedAdsConfigProvider = component.limitedAdsConfigProvider()
        val welsaNixRepository = component.welsaNixRepositoryProvider.get() as WelsaNixRepository
        val homeAdsUseCase = GetArticleAccessResolverUseCase().apply {
            first = defaultDispatcher
            second = mainDispatcher
            third = adsFactory
            fourth = homeAdsConfigProvider
            fifth = limitedAdsConfigProvider
            sixth = welsaNixRepository
        }
        return StatusUseCase(homeAdsUseCase)
    }

    /**
     * ShowListRepository is fetched twice: one copy goes into an ObserveUseCase in first and the
     * other into a LoadUseCase in second. The third slot gets StateHolders.mutable(null), called
     * anew on every invocation.
     */
    fun showListUseCase(): ObservableUseCase {
        val observedShowListRepository = component.showListRepositoryProvider.get() as ShowListRepository
        val observeShowListPortfolioUseCase = ObserveUseCase(observedShowListRepository)
        val loadedShowListRepository = component.showListRepositoryProvider.get() as ShowListRepository
        val loadShowListPortfolioUseCase = LoadUseCase(loadedShowListRepository)
        val filterPodcastShowsUseCase = SwitchingAction(28)
        return ObservableUseCase().apply {
            first = observeShowListPortfolioUseCase
            second = loadShowListPortfolioUseCase
            third = StateHolders.mutable(null)
        }
    }

    /**
     * LoadUseCase wraps the get-feature-flag use case here, while accountLoadUseCase wraps the
     * account use case. The second argument is the value from the HomeTabsConfig provider.
     */
    fun homeTabLabelProvider(): HomeTabLabelProvider {
        return HomeTabLabelProvider(
            LoadUseCase(component.getFeatureFlagUseCase()),
            component.homeTabsConfigProvider.get() as HomeTabsConfig
        )
    }

    /**
     * Fills an empty HomeUseCases through apply with nine slots: tabs, the consent-override
     * setter, the content access resolver, the consent-override check, tabs type, account flow,
     * subscription type, upgrade-button visibility and analytics. ConsentOverrideChecker is
     * fetched twice, once for the setter and once for the check. downloadDialogUseCases reuses the
     * HomeUseCases type with different contents.
     */
    fun homeUseCases(): HomeUseCases {
        val homeTabsRepository = component.homeTabsRepositoryProvider.get() as HomeTabsRepository
        val getHomeTabsUseCase = RepositoryBackedUseCase().apply {
            first = homeTabsRepository
        }
        val getEntitlementsUseCase = entitlementsUseCase()
        val consentChecker = component.consentOverrideCheckerProvider.get() as ConsentOverrideChecker
        val setConsentOverrideDisplayRequiredUseCase = StatusUseCase(consentChecker)
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val consentOverrideChecker = component.consentOverrideCheckerProvider.get() as ConsentOverrideChecker
        val onboardingNetworkUseCases = NetworkUseCases(
            component.onboardingRepositoryProvider.get() as OnboardingRepository,
            component.getFeatureFlagUseCase()
        )
        // The consent check combines the second checker fetch with a NetworkUseCases built over
        // onboarding and feature flags, not over network state as networkUseCases() does.
        val checkIsConsentOverrideDisplayUseCase = CheckUseCase(consentOverrideChecker, onboardingNetworkUseCases)
        val sessionUseCase = component.sessionUseCase()
        val getHomeTabsTypeUseCase = GetHomeTabsTypeUseCase(sessionUseCase)
        val getAccountFlowUseCase = component.getAccountFlowUseCase()
        val observeUserSubscriptionTypeUseCase = userSubscriptionTypeUseCase()
        val getContentAccessResolverUseCase = contentAccessResolverUseCase()
        val observeFeatureFlagUseCase = component.observeFeatureFlagUseCase()
        // userSubscriptionTypeUseCase() is called a second time here, so the seventh slot and the
        // au_2 built below hold separate q_2 instances. feedContentUseCases builds its au_2 from
        // DataStore and auth instead.
        val upgradeSubscriptionTypeUseCase = userSubscriptionTypeUseCase()
        val observeHomeUpgradeButtonVisibilityUseCase = au_2(observeFeatureFlagUseCase, upgradeSubscriptionTypeUseCase)
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val sendAnalyticsEventUseCase = FlagCheckUseCase(analyticsRepository)
        return HomeUseCases(0).apply {
            first = getHomeTabsUseCase
            second = setConsentOverrideDisplayRequiredUseCase
            fourth = checkIsConsentOverrideDisplayUseCase
            fifth = getHomeTabsTypeUseCase
            sixth = getAccountFlowUseCase
            seventh = observeUserSubscriptionTypeUseCase
            third = getContentAccessResolverUseCase
            eighth = observeHomeUpgradeButtonVisibilityUseCase
            ninth = sendAnalyticsEventUseCase
        }
    }

    /**
     * The largest graph here, passing 50 positional arguments into NavigationUseCases. It calls
     * settingsUseCases, eventAccessUseCase, downloadUseCases, contentAccessUseCase and other
     * sibling factories, so one call rebuilds each of those subgraphs, each with its own paywall,
     * resolver and flag wrappers. Many arguments share types, so the list must stay in the
     * constructor's order; a misplaced argument of the same type would compile and silently
     * misroute data.
     */
    fun navigationUseCases(): NavigationUseCases {
        val userStatusUseCase = component.userStatusUseCase()
        val networkAvailabilityUseCase = networkAvailabilityUseCase()
        val listingArticleListRepository = component.articleListRepositoryProvider.get() as ArticleListRepository
        val articleListing = ListingUseCase(listingArticleListRepository)
        val observedArticleListRepository = component.articleListRepositoryProvider.get() as ArticleListRepository
        val articleListObserver = RepositoryObserver(observedArticleListRepository)
        val readStatusUseCase = readStatusUseCase()
        val bookmarkObserver = bookmarkObserver()
        val bookmarkRepositoryUseCase = bookmarkRepositoryUseCase()
        val analyticsEventUseCase = analyticsEventUseCase()
        val flowArticleListRepository = component.articleListRepositoryProvider.get() as ArticleListRepository
        val articleListAccountFlow = GetAccountFlowUseCase(flowArticleListRepository)
        val articleListBackedUseCase = RepositoryBackedUseCase(articleListAccountFlow)
        val campaignRepository = component.campaignRepositoryProvider.get() as CampaignRepository
        val campaignFlag = StateFlagUseCase(campaignRepository)
        val settingsUseCases = settingsUseCases()
        val getEntitlementsUseCase = entitlementsUseCase()
        val eventAccessUseCase = eventAccessUseCase()
        val articleStore = component.articleStoreProvider.get() as ArticleStore
        val articleStoreUseCase = ArticleStoreUseCase(articleStore)
        val getContentAccessResolverUseCase = contentAccessResolverUseCase()
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val consentOverrideChecker = component.consentOverrideCheckerProvider.get() as ConsentOverrideChecker
        val getAccountFlowUseCase = component.getAccountFlowUseCase()
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val consentProvider = component.consentProviderProvider.get() as ConsentProvider
        // consentParams and eventParams both start as an empty AdParamsBuilder filled in four
        // slots. adParamsBuilder() fills the same type with ad use cases and config, so the slot
        // contents depend entirely on the call site.
        val consentParams = AdParamsBuilder().apply {
            first = consentOverrideChecker
            second = getAccountFlowUseCase
            third = analyticsRepository
            fourth = consentProvider
        }
        val calendarRepository = component.calendarRepositoryProvider.get() as CalendarRepository
        val calendarObserver = RepositoryObserver(calendarRepository)
        val screenStateRepository = component.screenStateRepositoryProvider.get() as ScreenStateRepository
        val screenAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        // CheckGroup is built through its two-argument constructor here, pairing screen state with
        // analytics. forYouContentUseCases and mainActivityUseCases use CheckGroup(0) and then
        // apply.
        val screenStateCheck = CheckGroup(screenStateRepository, screenAnalyticsRepository)
        val paywallFeatureFlagUseCase = component.getFeatureFlagUseCase()
        // paywallFlag wraps a feature-flag use case in GetPaywallTypeUseCase. The access resolvers
        // elsewhere in this bundle carry instances built over the paywall repository, and the two
        // sit in separate slots.
        val paywallFlag = GetPaywallTypeUseCase(paywallFeatureFlagUseCase)
        val sourceFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val flagSource = FlagSourceUseCase(sourceFeatureFlagUseCase, 0)
        val eventRepository = component.eventRepositoryProvider.get() as EventRepository
        val authRepository = component.authRepository()
        // entitlementsUseCase() and calendarStatusUseCase() are each called a second time for
        // eventParams. getEntitlementsUseCase and eventStatusUseCase are therefore separate
        // instances from the ones held in eventParams' third and fourth slots.
        val entitlementsUseCase = entitlementsUseCase()
        val calendarStatusUseCase = calendarStatusUseCase()
        val eventParams = AdParamsBuilder().apply {
            first = eventRepository
            second = authRepository
            third = entitlementsUseCase
            fourth = calendarStatusUseCase
        }
        val eventStatusUseCase = calendarStatusUseCase()
        val sponsorshipClickUseCase = sponsorshipClickUseCase()
        val sponsorshipImpressionUseCase = sponsorshipImpressionUseCase()
        val tabsEventRepository = component.eventRepositoryProvider.get() as EventRepository
        val eventTabsType = GetHomeTabsTypeUseCase(tabsEventRepository)
        val bookmarkTabsType = bookmarkTabsTypeUseCase()
        val articleAccessState = articleAccessState()
        val settingConfigRepository = component.configRepositoryProvider.get() as ConfigRepository
        // adSetting and alternateAdSetting differ only in the trailing 0 versus 1 and in their
        // separate ConfigRepository fetches.
        val adSetting = AdSettingUseCase(settingConfigRepository, 0)
        val alternateConfigRepository = component.configRepositoryProvider.get() as ConfigRepository
        val alternateAdSetting = AdSettingUseCase(alternateConfigRepository, 1)
        val getAccountUseCase = component.getAccountUseCase()
        val accountTabsType = GetHomeTabsTypeUseCase(getAccountUseCase)
        val downloadDialogUiStateProvider = component.downloadDialogUiStateProvider()
        val downloadDialogStatus = StatusUseCase(downloadDialogUiStateProvider)
        val appStateRepository = component.appStateRepositoryProvider.get() as AppStateRepository
        val appStateFlag = StateFlagUseCase(appStateRepository)
        val appConfigRepository = component.appConfigRepositoryProvider.get() as ConfigRepository
        val editionFlag = EditionFlagUseCase(appConfigRepository, 1)
        val navigationHelper = component.navigationHelper()
        // accountCheck pairs a StateUseCase over the account use case with the
        // observe-feature-flag use case.
        val accountStateUseCase = StateUseCase(component.getAccountUseCase())
        val accountObserveFeatureFlagUseCase = component.observeFeatureFlagUseCase()
        val accountCheck = AccountCheck(accountStateUseCase, accountObserveFeatureFlagUseCase)
        val articleAccessResolverUseCase = articleAccessResolverUseCase()
        val articleAccessDependency = SingleDependencyUseCase(articleAccessResolverUseCase)
        val observeFeatureFlagUseCase = component.observeFeatureFlagUseCase()
        // podcastDownloadUseCases is built the same way in downloadDialogUseCases: a
        // SingleRepositoryUseCase over DownloadManager plus a CompositeCheckUseCase of the episode
        // store and a fresh putDownloadRequestUseCase(), grouped in a CheckGroup.
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadManagerUseCase = SingleRepositoryUseCase(downloadManager)
        val episodeStore = component.episodeStoreProvider.get() as EpisodeStore
        val putDownloadRequestUseCase = putDownloadRequestUseCase()
        val episodeDownloadCheck = CompositeCheckUseCase(episodeStore, putDownloadRequestUseCase)
        val podcastDownloadUseCases = CheckGroup(downloadManagerUseCase, episodeDownloadCheck)
        val downloadUseCases = downloadUseCases()
        val quickLinksSyncer = component.quickLinksSyncerProvider.get() as QuickLinksSyncer
        val mediaRepository = component.mediaRepositoryProvider.get() as MediaRepository
        val mediaUpdate = UpdateUseCase(mediaRepository)
        // quickLinksUseCases reuses the NetworkUseCases type, holding a QuickLinksSyncer and a
        // media UpdateUseCase rather than network state.
        val quickLinksUseCases = NetworkUseCases(quickLinksSyncer, mediaUpdate)
        val adPlacementsUseCase = SwitchingUseCase(4)
        val adSlotUseCase = AdSlotUseCase()
        val adPreloadUseCase = AdPreloadUseCase(0)
        val homeTabsTypeUseCase = component.homeTabsTypeUseCase()
        // The login path reads observableUseCase from LoginModule and checks it with
        // Preconditions.requireProvided. It then joins that value with an AccountStateUseCase over
        // entitlements, an AccountEventUseCase on component.eventContext() and feature flags into
        // an o90_2. mainActivityUseCases repeats this exact sequence.
        val loginModule = component.loginModuleProvider.get() as LoginModule
        val loginState = loginModule.observableUseCase
        Preconditions.requireProvided(loginState)
        val entitlementRepository = component.entitlementRepositoryProvider.get() as EntitlementRepository
        val eventContext = component.eventContext()
        val accountEventUseCase = AccountEventUseCase(eventContext)
        val loginFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val loginAccountState = AccountStateUseCase(entitlementRepository, accountEventUseCase, loginFeatureFlagUseCase)
        val loginAdsConfig = o90_2(loginState, loginAccountState)
        // The resolver state, the raw ContentAccessResolver, a unified-access flag and
        // contentAccessUseCase() are passed side by side. contentAccessUseCase() builds its own
        // unified-access flag and resolver, so the bundle holds separate flag instances.
        val contentAccessResolverState = contentAccessResolverState()
        val contentAccessResolver = component.contentAccessResolverProvider.get() as ContentAccessResolver
        val unifiedAccessFlagUseCase = unifiedAccessFlagUseCase()
        val contentAccessUseCase = contentAccessUseCase()
        val syncStateHolder = component.syncStateHolderProvider.get() as SyncStateHolder
        return NavigationUseCases(
            userStatusUseCase, networkAvailabilityUseCase, articleListing, articleListObserver, readStatusUseCase,
            bookmarkObserver, bookmarkRepositoryUseCase, analyticsEventUseCase, articleListBackedUseCase,
            campaignFlag, settingsUseCases, getEntitlementsUseCase, eventAccessUseCase, articleStoreUseCase,
            getContentAccessResolverUseCase, getFeatureFlagUseCase, consentParams, calendarObserver,
            screenStateCheck, paywallFlag, flagSource, eventParams, eventStatusUseCase, sponsorshipClickUseCase,
            sponsorshipImpressionUseCase, eventTabsType, bookmarkTabsType, articleAccessState, adSetting,
            alternateAdSetting, accountTabsType, downloadDialogStatus, appStateFlag, editionFlag, navigationHelper,
            accountCheck, articleAccessDependency, observeFeatureFlagUseCase, podcastDownloadUseCases,
            downloadUseCases, quickLinksUseCases, adSlotUseCase, adPreloadUseCase, homeTabsTypeUseCase,
            loginAdsConfig, contentAccessResolverState, contentAccessResolver, unifiedAccessFlagUseCase,
            contentAccessUseCase, syncStateHolder
        )
    }

    /**
     * Checks the default dispatcher first, then assembles AdLoadingService from both dispatchers,
     * the context from contextModule, a fresh adsUseCases() graph, the ads and ads-config
     * factories, both config services, the limited-ads provider and config. The ten arguments are
     * positional and must keep this order.
     */
    fun adLoadingService(): AdLoadingService {
        val defaultDispatcher = TaskDispatchers.defaultDispatcher
        Preconditions.requireProvided(defaultDispatcher)
        val mainDispatcher = DispatcherModule.main()
        val context: Context = component.contextModule.applicationContext
        val adsUseCases = adsUseCases()
        val adsFactory = component.adsFactoryProvider.get() as AdsFactory
        val adsConfigFactory = component.adsConfigFactoryProvider.get() as AdsConfigFactory
        val configService = component.configServiceProvider.get() as ConfigService
        val remoteConfigService = component.remoteConfigServiceProvider.get() as RemoteConfigService
        val limitedAdsConfigProvider = component.limitedAdsConfigProvider()
        val configRepository = component.configRepositoryProvider.get() as ConfigRepository
        return AdLoadingService(
            defaultDispatcher, mainDispatcher, context, adsUseCases, adsFactory, adsConfigFactory, configService,
            remoteConfigService, limitedAdsConfigProvider, configRepository
        )
    }

    /**
     * Builds a 13-argument CymeDexUseCases. Its first element is an EventAccessUseCase over the
     * event-list repository, auth, entitlements, calendar status, a FollowStateFetcher, an
     * AccessCheck of user status with follows, and a media source with trailing 0.
     * calendarStatusUseCase() is called twice and the follow repository is fetched twice, giving
     * the fetcher and the access check separate instances. The edition flag uses the same trailing
     * 1 as in navigationUseCases.
     */
    fun cymeDexUseCases(): CymeDexUseCases {
        return CymeDexUseCases(
            EventAccessUseCase(
                component.eventListRepositoryProvider.get() as EventListRepository,
                component.authRepository(),
                entitlementsUseCase(),
                calendarStatusUseCase(),
                FollowStateFetcher(
                    component.userStatusUseCase(),
                    component.followRepositoryProvider.get() as FollowRepository
                ),
                AccessCheck(component.userStatusUseCase(), component.followRepositoryProvider.get() as FollowRepository),
                SingleSourceUseCase(MediaSource(component.mediaRepositoryProvider.get() as MediaRepository, 0))
            ),
            component.getFeatureFlagUseCase(),
            component.observeFeatureFlagUseCase(),
            paywallTypeUseCase(),
            networkAvailabilityUseCase(),
            TypedWrapper(component.eventStoreProvider.get() as EventStore),
            calendarStatusUseCase(),
            sponsorshipClickUseCase(),
            sponsorshipImpressionUseCase(),
            StatusUseCase(component.downloadDialogUiStateProvider()),
            StateFlagUseCase(component.appStateRepositoryProvider.get() as AppStateRepository),
            EditionFlagUseCase(component.appConfigRepositoryProvider.get() as ConfigRepository, 1),
            contentAccessResolverState()
        )
    }

    /**
     * Each call builds a new AdLoadingService through adLoadingService(), so two controllers from
     * this method never share a service. The controller also gets this component's
     * savedStateHandle, the one given at construction.
     */
    fun adLoadingController(): AdLoadingController {
        return AdLoadingController(
            adLoadingService(),
            component.configServiceProvider.get() as ConfigService,
            component.remoteConfigServiceProvider.get() as RemoteConfigService,
            component.adsSettings(),
            savedStateHandle
        )
    }

    /**
     * Combines the ads-config factory, ConfigService and component.adsSettings(); each call builds
     * a new CompositeUseCase.
     */
    fun adsCompositeUseCase(): CompositeUseCase {
        return CompositeUseCase(
            component.adsConfigFactoryProvider.get() as AdsConfigFactory,
            component.configServiceProvider.get() as ConfigService,
            component.adsSettings()
        )
    }

    /**
     * Builds q_2 from ten inputs, six of which are factories or mappers created here with integer
     * arguments: 5 for the slot, format and renderer factories and the segment mapper, and 6 for
     * the native factory. adLoadingService, adParamsBuilder and adContextHelper each call this
     * method, so each gets its own set of those factories.
     */
    fun adsUseCases(): q_2 {
        return q_2(
            AdSlotFactory(5),
            AdFormatFactory(5),
            BannerAdFactory(),
            NativeAdFactory(6),
            AdRendererFactory(5),
            ActivationSegmentsMapper(5),
            component.userStatusUseCase(),
            EngagementUseCase(networkAvailabilityUseCase(), component.configServiceProvider.get() as ConfigService),
            AdRenderer(),
            SingleDependencyUseCase(component.configServiceProvider.get() as ConfigService)
        )
    }

    /**
     * Wraps the observe-feature-flag use case in a FlagCheckUseCase. contentAccessUseCase,
     * contentAccessResolverState, navigationUseCases and downloadDialogUseCases each call it and
     * get a new wrapper.
     */
    fun unifiedAccessFlagUseCase(): FlagCheckUseCase {
        return FlagCheckUseCase(component.observeFeatureFlagUseCase())
    }

    /**
     * Takes the span holder, metric collector and listener from three separate providers, in that
     * order.
     */
    fun traceCoordinator(): TraceCoordinator {
        return TraceCoordinator(
            component.traceSpanHolderProvider.get() as TraceSpanHolder,
            component.traceMetricCollectorProvider.get() as TraceMetricCollector,
            component.traceListenerProvider.get() as TraceListener
        )
    }

    /**
     * Pairs the ad store with ConfigService; each call returns a new AdRegistry.
     */
    fun adRegistry(): AdRegistry {
        return AdRegistry(
            component.adStoreProvider.get() as AdStore,
            component.configServiceProvider.get() as ConfigService
        )
    }

    /**
     * Creates its own SwitchingUseCase(4); navigationUseCases builds a separate
     * SwitchingUseCase(4) as well.
     */
    fun adPlacementsUseCase(): AdPlacementsUseCase {
        return AdPlacementsUseCase(
            SwitchingUseCase(4),
            component.remoteConfigServiceProvider.get() as RemoteConfigService
        )
    }

    /**
     * Same CheckUseCase shape as networkMonitorCheckUseCase, with the IO dispatcher first, but
     * over the For You topics repository.
     */
    fun forYouTopicsCheckUseCase(): CheckUseCase {
        return CheckUseCase(
            DispatcherModule.io(),
            component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        )
    }

    /**
     * Collects 34 positional arguments for the article screen. ArticleRepository is fetched six
     * times and SettingsRepository three times, each fetch feeding a different wrapper. Sibling
     * calls such as eventAccessUseCase(), contentAccessResolverUseCase() and articleAccessState()
     * rebuild their graphs here, so no wrapper in this bundle is shared with another bundle.
     */
    fun articleDetailDependencies(): ArticleDetailDependencies {
        val stateArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleStateUseCase = SingleRepositoryUseCase(stateArticleRepository)
        val flagArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        // ArticleFlagUseCase gets trailing 1. SettingsFlagUseCase below also gets 1 here, while
        // mainActivityUseCases passes 0 to SettingsFlagUseCase.
        val articleFlagUseCase = ArticleFlagUseCase(flagArticleRepository, 1)
        val updateArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleUpdate = UpdateUseCase(updateArticleRepository)
        val observedArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleObserveUseCase = ObserveUseCase(observedArticleRepository)
        val observingArticleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleObservingUseCase = ObservingUseCase(observingArticleRepository)
        val articleRepositoryUseCase =
            RepositoryUseCase(component.articleRepositoryProvider.get() as ArticleRepository)
        val editionRepository = component.editionRepositoryProvider.get() as EditionRepository
        val editionFlagCheck = FlagCheckUseCase(editionRepository)
        val settingsRepositoryUseCase =
            RepositoryUseCase(component.settingsRepositoryProvider.get() as SettingsRepository)
        val flagSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsFlagUseCase = SettingsFlagUseCase(flagSettingsRepository, 1)
        val bookmarkObserver = bookmarkObserver()
        val bookmarkRepositoryUseCase = bookmarkRepositoryUseCase()
        val analyticsEventUseCase = analyticsEventUseCase()
        val bookmarkRepository = component.bookmarkRepositoryProvider.get() as BookmarkRepository
        val bookmarkListing = ListingUseCase(bookmarkRepository)
        val adapterSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsAdapter = RepositoryAdapter(adapterSettingsRepository)
        val networkAvailabilityUseCase = networkAvailabilityUseCase()
        val articleStore = component.articleStoreProvider.get() as ArticleStore
        val articleStoreUseCase = ArticleStoreUseCase(articleStore)
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        // RepositoryBackedUseCase is filled through apply with analytics here. navigationUseCases
        // constructs the same type directly over an account-flow use case.
        val analyticsBackedUseCase = RepositoryBackedUseCase().apply {
            first = analyticsRepository
        }
        val eventAccessUseCase = eventAccessUseCase()
        val calendarRepository = component.calendarRepositoryProvider.get() as CalendarRepository
        val calendarObserver = RepositoryObserver(calendarRepository)
        val paywallTypeUseCase = paywallTypeUseCase()
        val contentAccessResolverUseCase = contentAccessResolverUseCase()
        val readStatusUseCase = readStatusUseCase()
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val observeFeatureFlagUseCase = component.observeFeatureFlagUseCase()
        val ioDispatcher = DispatcherModule.io()
        val configService = component.configServiceProvider.get() as ConfigService
        // configSource is a CombinedSource of the IO dispatcher and ConfigService.
        // analyticsConfigUseCase puts the same pair in a CombinedHelper.
        val configSource = CombinedSource(ioDispatcher, configService)
        val paywallFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val paywallFlag = GetPaywallTypeUseCase(paywallFeatureFlagUseCase)
        val tooltipManager = component.tooltipManagerProvider.get() as TooltipManager
        val tooltipAdapter = RepositoryAdapter(0).apply {
            first = tooltipManager
        }
        val experimentFlagCache = component.experimentFlagCacheProvider.get() as ExperimentFlagCache
        val experimentTabsType = GetHomeTabsTypeUseCase(experimentFlagCache)
        val articleMetadataRepository = component.articleMetadataRepositoryProvider.get() as ArticleMetadataRepository
        val metadataAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val metadataHelper = CombinedHelper(articleMetadataRepository, metadataAnalyticsRepository)
        val articleAccessState = articleAccessState()
        val entitlementRepository = component.entitlementRepositoryProvider.get() as EntitlementRepository
        // DownloadDialogUiStateProvider is built here over the entitlement repository.
        // downloadDialogUiStateProvider() builds it over HomeTabsConfig.
        val entitlementDialogState = DownloadDialogUiStateProvider(entitlementRepository)
        val sponsorshipClickUseCase = sponsorshipClickUseCase()
        val sponsorshipImpressionUseCase = sponsorshipImpressionUseCase()
        val syncStateHolder = component.syncStateHolderProvider.get() as SyncStateHolder
        return ArticleDetailDependencies(
            articleStateUseCase, articleFlagUseCase, articleUpdate, articleObserveUseCase, articleObservingUseCase,
            articleRepositoryUseCase, editionFlagCheck, settingsRepositoryUseCase, settingsFlagUseCase,
            bookmarkObserver, bookmarkRepositoryUseCase, analyticsEventUseCase, bookmarkListing, settingsAdapter,
            networkAvailabilityUseCase, articleStoreUseCase, analyticsBackedUseCase, eventAccessUseCase,
            calendarObserver, paywallTypeUseCase, contentAccessResolverUseCase, readStatusUseCase,
            getFeatureFlagUseCase, observeFeatureFlagUseCase, configSource, paywallFlag, tooltipAdapter,
            experimentTabsType, metadataHelper, articleAccessState, entitlementDialogState, sponsorshipClickUseCase,
            sponsorshipImpressionUseCase, syncStateHolder
        )
    }

    /**
     * Collects 38 positional arguments covering app config and version, media and audio
     * reconciliation, downloads, startup, scheduling, diagnostics, billing and in-app purchase
     * validation, login and account state, bookmark and preference sync, gifting tooltips,
     * follows, topics, engagement and progress sync. The default dispatcher and
     * LoginModule.observableUseCase each pass through Preconditions.requireProvided before use.
     * Both this class's downloadLatestEditionUseCase() and
     * component.downloadLatestEditionUseCase() are passed, in separate slots.
     */
    fun mainActivityUseCases(): MainActivityUseCases {
        val configRepository = component.configRepositoryProvider.get() as ConfigRepository
        val appConfigRepository = component.appConfigRepositoryProvider.get() as ConfigRepository
        val sharedPrefsHelper = component.sharedPrefsHelperProvider.get() as SharedPrefsHelper
        // The as Int cast throws if the provider returns null or a non-Int value, so a missing
        // version code stops construction here.
        val appVersionCode = component.appVersionCodeProvider.get() as Int
        val appVersionUseCase = AppVersionUseCase(sharedPrefsHelper, appVersionCode)
        // AppConfigUseCase takes both config repositories plus an AppVersionUseCase built from
        // shared prefs and the version code read just above.
        val appConfigUseCase = AppConfigUseCase(configRepository, appConfigRepository, appVersionUseCase)
        val flagConfigRepository = component.appConfigRepositoryProvider.get() as ConfigRepository
        val configFlagUseCase = ConfigFlagUseCase(flagConfigRepository, 0)
        // This put-download request comes from the component, not from this class's
        // putDownloadRequestUseCase(). The two are built from different inputs.
        val putDownloadRequestUseCase = component.putDownloadRequestUseCase()
        val billingRepository = component.billingRepositoryProvider.get() as BillingRepository
        val billingDependency = SingleDependencyUseCase(billingRepository)
        val observeUseCase = component.observeUseCase()
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        // The media inputs feed mediaEventContext, an EventContext of five parts. These are
        // feature flags, a TripleSourceUseCase of media, audio and component.loadUseCase(), and a
        // ReconciledFlowUseCase of media with component.singleSourceUseCase(). The remaining two
        // are a SingleSourceUseCase over DownloadManager and a TripleComposer of articles, the TTS
        // reconciler and audio.
        val mediaRepository = component.mediaRepositoryProvider.get() as MediaRepository
        val audioRepository = component.audioRepositoryProvider.get() as AudioRepository
        val loadUseCase = component.loadUseCase()
        val mediaSourceUseCase = TripleSourceUseCase(mediaRepository, audioRepository, loadUseCase)
        val reconcileMediaRepository = component.mediaRepositoryProvider.get() as MediaRepository
        val singleSourceUseCase = component.singleSourceUseCase()
        val reconciledFlowUseCase = ReconciledFlowUseCase(reconcileMediaRepository, singleSourceUseCase)
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadSource = SingleSourceUseCase(downloadManager)
        val articleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val reconciler = component.ttsAudioReconcilerProvider.get() as TtsAudioReconciler
        val ttsAudioRepository = component.audioRepositoryProvider.get() as AudioRepository
        val ttsComposer = TripleComposer(articleRepository, reconciler, ttsAudioRepository)
        val mediaEventContext =
            EventContext(getFeatureFlagUseCase, mediaSourceUseCase, reconciledFlowUseCase, downloadSource, ttsComposer)
        val settingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val networkUseCases = networkUseCases()
        val downloadFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val downloadFlagManager = component.downloadManagerProvider.get() as DownloadManager
        // downloadFlagSource combines a fresh networkUseCases() graph, feature flags and
        // DownloadManager. It is passed on only through settingsAccessCheck.
        val downloadFlagSource = TripleSourceUseCase(networkUseCases, downloadFeatureFlagUseCase, downloadFlagManager)
        val settingsAccessCheck = AccessCheck(settingsRepository, downloadFlagSource)
        val downloadLatestEditionUseCase = downloadLatestEditionUseCase()
        val startupManager = component.startupManagerProvider.get() as StartupManager
        val eventAccessUseCase = eventAccessUseCase()
        val taskScheduler = component.taskSchedulerProvider.get() as TaskScheduler
        // ClockProvider is constructed directly rather than fetched, so each call gets its own
        // clock for the scheduled-task observer.
        val clockProvider = ClockProvider()
        val scheduledTaskObserver = ScheduledTaskObserver(taskScheduler, clockProvider)
        val appDownloadLatestEditionUseCase = component.downloadLatestEditionUseCase()
        val preferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
        val accountManager = component.accountManager()
        val preferenceHelper = CombinedHelper(preferenceStore, accountManager)
        // The default dispatcher is checked again here, separately from homeAdsStatusUseCase and
        // adLoadingService, before it goes into the diagnostics TaskHost alongside a new Monitor.
        val defaultDispatcher = TaskDispatchers.defaultDispatcher
        Preconditions.requireProvided(defaultDispatcher)
        val diagnosticsRepository = component.diagnosticsRepositoryProvider.get() as DiagnosticsRepository
        val monitor = Monitor()
        val diagnosticsTaskHost = TaskHost(defaultDispatcher, diagnosticsRepository, monitor)
        val flagSettingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val settingsFlagUseCase = SettingsFlagUseCase(flagSettingsRepository, 0)
        val reachabilityMonitor = component.reachabilityMonitor()
        val purchaseRepository = component.purchaseRepositoryProvider.get() as PurchaseRepository
        val purchaseObserver = ObservingUseCase(purchaseRepository)
        val iapValidationRepository = component.iapValidationRepositoryProvider.get() as IapValidationRepository
        // IapValidationRepository is fetched twice: once for this SingleRepositoryUseCase filled
        // through apply, and once for IapUseCase below.
        val iapValidationUseCase = SingleRepositoryUseCase().apply {
            first = iapValidationRepository
        }
        val iapRepository = component.iapValidationRepositoryProvider.get() as IapValidationRepository
        val iapUseCase = IapUseCase(iapRepository)
        val loginModule = component.loginModuleProvider.get() as LoginModule
        val loginState = loginModule.observableUseCase
        Preconditions.requireProvided(loginState)
        val loginEntitlementRepository = component.entitlementRepositoryProvider.get() as EntitlementRepository
        val loginEventContext = component.eventContext()
        val loginAccountEventUseCase = AccountEventUseCase(loginEventContext)
        val loginFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val loginAccountState =
            AccountStateUseCase(loginEntitlementRepository, loginAccountEventUseCase, loginFeatureFlagUseCase)
        val loginAdsConfig = o90_2(loginState, loginAccountState)
        // loginAdsConfig and accountStateUseCase are built from the same ingredients through
        // separate fetches: the entitlement repository, an AccountEventUseCase over
        // component.eventContext(), and feature flags. The AccountStateUseCase inside
        // loginAdsConfig is therefore a different instance from the one passed on its own.
        val entitlementRepository = component.entitlementRepositoryProvider.get() as EntitlementRepository
        val eventContext = component.eventContext()
        val accountEventUseCase = AccountEventUseCase(eventContext)
        val accountFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val accountStateUseCase = AccountStateUseCase(entitlementRepository, accountEventUseCase, accountFeatureFlagUseCase)
        val entitlementSyncManager = component.entitlementSyncManagerProvider.get() as EntitlementSyncManager
        val bookmarkSyncRepository = component.bookmarkSyncRepositoryProvider.get() as BookmarkSyncRepository
        val syncFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val flagDispatcher = DispatcherModule.io()
        val featureFlagDispatchUseCase = FeatureFlagDispatchUseCase(syncFeatureFlagUseCase, flagDispatcher)
        val syncDispatcher = DispatcherModule.io()
        // bookmarkSyncState builds AccountStateUseCase from the bookmark-sync repository, a
        // FeatureFlagDispatchUseCase and an IO dispatcher. topicsState further down uses config,
        // DataStore and topics. Each construction is matched by its argument types.
        val bookmarkSyncState = AccountStateUseCase(bookmarkSyncRepository, featureFlagDispatchUseCase, syncDispatcher)
        val userStatusUseCase = component.userStatusUseCase()
        val giftingTooltip = component.tooltipManagerProvider.get() as TooltipManager
        val tooltipSharedPrefsHelper = component.sharedPrefsHelperProvider.get() as SharedPrefsHelper
        // The gifting tooltip check is a CheckGroup(0) filled with the tooltip manager and shared
        // prefs. The gifting flag and repository follow as separate arguments.
        val giftingTooltipCheck = CheckGroup(0).apply {
            first = giftingTooltip
            second = tooltipSharedPrefsHelper
        }
        val giftingFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val giftingRepository = component.giftingRepositoryProvider.get() as GiftingRepository
        val onboardingRepository = component.onboardingRepositoryProvider.get() as OnboardingRepository
        val onboardingFlagCheck = FlagCheckUseCase(onboardingRepository)
        val accessUserStatusUseCase = component.userStatusUseCase()
        val getEntitlementsUseCase = entitlementsUseCase()
        val solviRenAccessRepository =
            component.solviRenAccessRepositoryProvider.get() as FreeArticleAccessRepository
        val sessionUseCase = component.sessionUseCase()
        // accessComposite joins user status, a fresh entitlements use case, the free-article
        // repository and session into one CompositeUseCase.
        val accessComposite =
            CompositeUseCase(accessUserStatusUseCase, getEntitlementsUseCase, solviRenAccessRepository, sessionUseCase)
        val followRepositoryUseCase =
            RepositoryUseCase(component.followRepositoryProvider.get() as FollowRepository)
        val followRepository = component.followRepositoryProvider.get() as FollowRepository
        val followObserver = ObservingUseCase(followRepository)
        val syncPreferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
        val syncUserStatusUseCase = component.userStatusUseCase()
        val preferenceFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val preferenceRepository = component.preferenceRepositoryProvider.get() as PreferenceRepository
        // PreferenceSyncUseCase takes four inputs in order: preference store, user status, feature
        // flags and the preference repository.
        val preferenceSyncUseCase = PreferenceSyncUseCase(
            syncPreferenceStore, syncUserStatusUseCase, preferenceFeatureFlagUseCase, preferenceRepository
        )
        val topicsConfigRepository = component.appConfigRepositoryProvider.get() as ConfigRepository
        val topicsDataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        val forYouTopicsRepository = component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository
        val topicsState = AccountStateUseCase(topicsConfigRepository, topicsDataStoreRepository, forYouTopicsRepository)
        val dataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        val dataStoreWrapper = TypedWrapper(dataStoreRepository)
        val analyticEngagementProvider = component.engagementProviderProvider.get() as AnalyticEngagementProvider
        val wrappedPreferenceStore = component.preferenceStoreProvider.get() as PreferenceStore
        val preferenceWrapper = TypedWrapper(wrappedPreferenceStore)
        val progressSyncRepository = component.progressSyncRepositoryProvider.get() as ProgressSyncRepository
        // The DownloadStatusUseCase is filled with the progress-sync repository. The progress
        // tracker is passed as a separate final argument.
        val progressSyncUseCase = DownloadStatusUseCase().apply {
            first = progressSyncRepository
        }
        val syncProgressTracker = component.syncProgressTrackerProvider.get() as SyncProgressTracker
        return MainActivityUseCases(
            appConfigUseCase, configFlagUseCase, putDownloadRequestUseCase, billingDependency, observeUseCase,
            mediaEventContext, settingsAccessCheck, downloadLatestEditionUseCase, startupManager, eventAccessUseCase,
            scheduledTaskObserver, appDownloadLatestEditionUseCase, preferenceHelper, diagnosticsTaskHost,
            settingsFlagUseCase, reachabilityMonitor, purchaseObserver, iapValidationUseCase, iapUseCase,
            loginAdsConfig, accountStateUseCase, entitlementSyncManager, bookmarkSyncState, userStatusUseCase,
            giftingTooltipCheck, giftingFeatureFlagUseCase, giftingRepository, onboardingFlagCheck, accessComposite,
            followRepositoryUseCase, followObserver, preferenceSyncUseCase, topicsState, dataStoreWrapper,
            analyticEngagementProvider, preferenceWrapper, progressSyncUseCase, syncProgressTracker
        )
    }

    /**
     * The first argument is a GetHomeTabsTypeUseCase over analytics; the second pairs the IO
     * dispatcher with ConfigService in a CombinedHelper.
     */
    fun analyticsConfigUseCase(): AnalyticsConfigUseCase {
        return AnalyticsConfigUseCase(
            GetHomeTabsTypeUseCase(component.analyticsRepositoryProvider.get() as AnalyticsRepository),
            CombinedHelper(DispatcherModule.io(), component.configServiceProvider.get() as ConfigService)
        )
    }

    /**
     * DeviceStateRepository is fetched twice per call, once inside networkAvailabilityUseCase()
     * and once for the StateUseCase. eventContextUseCase, mainActivityUseCases and
     * downloadLatestEditionUseCase call this method.
     */
    fun networkUseCases(): NetworkUseCases {
        return NetworkUseCases(
            networkAvailabilityUseCase(),
            StateUseCase(component.deviceStateRepositoryProvider.get() as DeviceStateRepository)
        )
    }

    /**
     * Fills eight slots: the IO dispatcher, network use cases, feature flags, the new-edition
     * download setting from settings, the latest downloadable edition id from editions, single
     * download status, paywall type and the put-download request. Four of these come from sibling
     * factories, so each call builds new network, download-status, paywall and put-request graphs.
     * settingsUseCases and mainActivityUseCases are the callers here.
     */
    fun downloadLatestEditionUseCase(): DownloadLatestEditionUseCase {
        val ioDispatcher = DispatcherModule.io()
        val networkUseCases = networkUseCases()
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val settingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val getSettingDownloadNewEditionUseCase = DownloadStatusUseCase(settingsRepository)
        val editionRepository = component.editionRepositoryProvider.get() as EditionRepository
        val getDownloadableLatestEditionIdUseCase = GetDownloadableLatestEditionIdUseCase(editionRepository)
        val getSingleDownloadStatusUseCase = singleDownloadStatusUseCase()
        val getPaywallTypeUseCase = paywallTypeUseCase()
        val putDownloadRequestUseCase = putDownloadRequestUseCase()
        return DownloadLatestEditionUseCase().apply {
            first = ioDispatcher
            second = networkUseCases
            third = getFeatureFlagUseCase
            fourth = getSettingDownloadNewEditionUseCase
            fifth = getDownloadableLatestEditionIdUseCase
            sixth = getSingleDownloadStatusUseCase
            seventh = getPaywallTypeUseCase
            eighth = putDownloadRequestUseCase
        }
    }

    /**
     * This three-argument form takes the IO dispatcher, audio and media. The other
     * AccountStateUseCase constructions in this class pass entirely different inputs. Called by
     * downloadUseCases, readStatusUseCase and forYouDownloadsUseCases.
     */
    fun accountStateUseCase(): AccountStateUseCase {
        return AccountStateUseCase(
            DispatcherModule.io(),
            component.audioRepositoryProvider.get() as AudioRepository,
            component.mediaRepositoryProvider.get() as MediaRepository
        )
    }

    /**
     * Each of the four paging pieces gets its own DispatcherModule.io() call and its own
     * BookmarkRepository fetch. They fill slots first through fourth in this order: initial load,
     * next-page fetch, remaining items and reconciled flow.
     */
    fun bookmarkPagingUseCases(): BookmarkPagingUseCases {
        val loadDispatcher = DispatcherModule.io()
        val loadBookmarkRepository = component.bookmarkRepositoryProvider.get() as BookmarkRepository
        val loadBookmarksDataUseCase = LoadBookmarksDataUseCase(loadBookmarkRepository, loadDispatcher)
        val fetchDispatcher = DispatcherModule.io()
        val fetchBookmarkRepository = component.bookmarkRepositoryProvider.get() as BookmarkRepository
        val fetchNextPageUseCase = FetchNextPageUseCase(fetchBookmarkRepository, fetchDispatcher)
        val remainingDispatcher = DispatcherModule.io()
        val remainingBookmarkRepository = component.bookmarkRepositoryProvider.get() as BookmarkRepository
        val getRemainingBookmarksUseCase = RemainingItemsUseCase(remainingBookmarkRepository, remainingDispatcher)
        val reconciledDispatcher = DispatcherModule.io()
        val reconciledBookmarkRepository = component.bookmarkRepositoryProvider.get() as BookmarkRepository
        val getReconciledPagingFlow = ReconciledFlowUseCase(reconciledBookmarkRepository, reconciledDispatcher)
        return BookmarkPagingUseCases().apply {
            first = loadBookmarksDataUseCase
            second = fetchNextPageUseCase
            third = getRemainingBookmarksUseCase
            fourth = getReconciledPagingFlow
        }
    }

    /**
     * Called by the content bundles, navigation, article detail and For You downloads; each call
     * builds a new observer over the bookmark repository.
     */
    fun bookmarkObserver(): RepositoryObserver {
        return RepositoryObserver(component.bookmarkRepositoryProvider.get() as BookmarkRepository)
    }

    /**
     * Assembles the 22-argument ContentUseCases for bookmarks. The DataStore repository is fetched
     * five times: for the account flow, the flag (trailing 1), the observer, downloads and
     * download requests. dataStoreComposite joins the first three DataStore pieces with a
     * SessionUseCase over bookmark sync on its own IO dispatcher.
     */
    fun bookmarksContentUseCases(): ContentUseCases {
        val articleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val articleAdapter = RepositoryAdapter(articleRepository)
        val bookmarkObserver = bookmarkObserver()
        // Fetched but not handed to the use case below.
        val bookmarkRepository = component.bookmarkRepositoryProvider.get() as BookmarkRepository
        val dispatcher = DispatcherModule.io()
        val bookmarkFlowUseCase = BookmarkFlowUseCase()
        val pagingBookmarkRepository = component.bookmarkRepositoryProvider.get() as BookmarkRepository
        val pagingDispatcher = DispatcherModule.io()
        val pagingUseCase = PagingUseCase(pagingBookmarkRepository, pagingDispatcher)
        val bookmarkRepositoryUseCase = bookmarkRepositoryUseCase()
        val analyticsEventUseCase = analyticsEventUseCase()
        val networkAvailabilityUseCase = networkAvailabilityUseCase()
        val paywallFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val paywallFlag = GetPaywallTypeUseCase(paywallFeatureFlagUseCase)
        val contentAccessResolverUseCase = contentAccessResolverUseCase()
        val contentAccessUseCase = contentAccessUseCase()
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val observeFeatureFlagUseCase = component.observeFeatureFlagUseCase()
        val readStatusUseCase = readStatusUseCase()
        val eventDispatcher = DispatcherModule.io()
        val eventBookmarkRepository = component.bookmarkRepositoryProvider.get() as BookmarkRepository
        val bookmarkEventUseCase = BookmarkEventUseCase(eventBookmarkRepository, eventDispatcher)
        val flowDataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        val dataStoreAccountFlow = GetAccountFlowUseCase(flowDataStoreRepository)
        val flagDataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        val dataStoreFlag = DataStoreFlagUseCase(flagDataStoreRepository, 1)
        val observedDataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        val dataStoreObserver = ObservingUseCase(observedDataStoreRepository)
        val sessionDispatcher = DispatcherModule.io()
        val bookmarkSyncRepository = component.bookmarkSyncRepositoryProvider.get() as BookmarkSyncRepository
        val bookmarkSyncSession = SessionUseCase(sessionDispatcher, bookmarkSyncRepository)
        val dataStoreComposite =
            CompositeUseCase(dataStoreAccountFlow, dataStoreFlag, dataStoreObserver, bookmarkSyncSession)
        val downloadDataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        val downloadSharedPrefsHelper = component.sharedPrefsHelperProvider.get() as SharedPrefsHelper
        val downloadFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val downloadRemoteConfigService = component.remoteConfigServiceProvider.get() as RemoteConfigService
        val authRepository = component.authRepository()
        // DownloadUseCases here is built from DataStore, shared prefs, flags, remote config and
        // auth, unlike downloadUseCases(). putDownloadRequestUseCase likewise uses DataStore,
        // prefs and remote config instead of the DownloadManager-based
        // putDownloadRequestUseCase().
        val downloadUseCases = DownloadUseCases(
            downloadDataStoreRepository, downloadSharedPrefsHelper, downloadFeatureFlagUseCase,
            downloadRemoteConfigService, authRepository
        )
        val requestDataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        val requestSharedPrefsHelper = component.sharedPrefsHelperProvider.get() as SharedPrefsHelper
        val requestRemoteConfigService = component.remoteConfigServiceProvider.get() as RemoteConfigService
        val putDownloadRequestUseCase =
            PutDownloadRequestUseCase(requestDataStoreRepository, requestSharedPrefsHelper, requestRemoteConfigService)
        val userStatusUseCase = component.userStatusUseCase()
        val articleAccessState = articleAccessState()
        val getAccountFlowUseCase = component.getAccountFlowUseCase()
        val articleAccessResolverUseCase = articleAccessResolverUseCase()
        val articleAccessDependency = SingleDependencyUseCase(articleAccessResolverUseCase)
        val syncStateHolder = component.syncStateHolderProvider.get() as SyncStateHolder
        return ContentUseCases(
            articleAdapter, bookmarkObserver, bookmarkFlowUseCase, pagingUseCase, bookmarkRepositoryUseCase,
            analyticsEventUseCase, networkAvailabilityUseCase, paywallFlag, contentAccessResolverUseCase,
            contentAccessUseCase, getFeatureFlagUseCase, observeFeatureFlagUseCase, readStatusUseCase,
            bookmarkEventUseCase, dataStoreComposite, downloadUseCases, putDownloadRequestUseCase, userStatusUseCase,
            articleAccessState, getAccountFlowUseCase, articleAccessDependency, syncStateHolder
        )
    }

    /**
     * Calls DispatcherModule.io() twice and wraps the read and listened content repositories in an
     * o90_2. It also adds a fresh accountStateUseCase() and a RemainingItemsUseCase over media.
     * forYouContentUseCases, navigationUseCases, articleDetailDependencies,
     * bookmarksContentUseCases and feedContentUseCases each call it and get their own graph.
     */
    fun readStatusUseCase(): ReadStatusUseCase {
        return ReadStatusUseCase(
            DispatcherModule.io(),
            o90_2(
                component.readContentRepositoryProvider.get() as ReadContentRepository,
                component.listenedContentRepositoryProvider.get() as ListenedContentRepository
            ),
            accountStateUseCase(),
            RemainingItemsUseCase(DispatcherModule.io(), component.mediaRepositoryProvider.get() as MediaRepository)
        )
    }

    /**
     * Each call builds its own adsUseCases() graph. The four slots hold ads, ConfigService, the
     * primary remote config and the limited-ads provider, in that order.
     */
    fun adParamsBuilder(): AdParamsBuilder {
        val adsUseCases = adsUseCases()
        val configService = component.configServiceProvider.get() as ConfigService
        val remoteConfigService = component.remoteConfigServiceProvider.get() as RemoteConfigService
        val limitedAdsConfigProvider = component.limitedAdsConfigProvider()
        return AdParamsBuilder().apply {
            first = adsUseCases
            second = configService
            third = remoteConfigService
            fourth = limitedAdsConfigProvider
        }
    }

    /**
     * ContentStatusHelper is filled with the IO dispatcher, listened, read and episodes
     * repositories. adContextHelper fills the same type with ad inputs, so each slot's contents
     * depend on which method built it.
     */
    fun contentStatusHelper(): ContentStatusHelper {
        val ioDispatcher = DispatcherModule.io()
        val listenedContentRepository =
            component.listenedContentRepositoryProvider.get() as ListenedContentRepository
        val readContentRepository = component.readContentRepositoryProvider.get() as ReadContentRepository
        val episodesRepository = component.episodesRepositoryProvider.get() as EpisodesRepository
        return ContentStatusHelper().apply {
            first = ioDispatcher
            second = listenedContentRepository
            third = readContentRepository
            fourth = episodesRepository
        }
    }

    /**
     * Same four-slot ContentStatusHelper, holding the context from contextModule, a fresh
     * adsUseCases() graph, ConfigService and the limited-ads provider.
     */
    fun adContextHelper(): ContentStatusHelper {
        val context: Context = component.contextModule.applicationContext
        val adsUseCases = adsUseCases()
        val configService = component.configServiceProvider.get() as ConfigService
        val limitedAdsConfigProvider = component.limitedAdsConfigProvider()
        return ContentStatusHelper().apply {
            first = context
            second = adsUseCases
            third = configService
            fourth = limitedAdsConfigProvider
        }
    }

    fun configDataStoreSource(): CombinedSource {
        return CombinedSource(
            component.appConfigRepositoryProvider.get() as ConfigRepository,
            component.dataStoreRepositoryProvider.get() as DataStoreRepository
        )
    }

    /**
     * The argument order here is analytics then follow repository, the reverse of the
     * FollowUseCases built in forYouContentUseCases. The TripleComposer inputs are the same.
     */
    fun followUseCases(): FollowUseCases {
        return FollowUseCases(
            component.analyticsRepositoryProvider.get() as AnalyticsRepository,
            component.followRepositoryProvider.get() as FollowRepository,
            TripleComposer(
                component.forYouTopicsRepositoryProvider.get() as ForYouTopicsRepository,
                component.userStatusUseCase(),
                component.getFeatureFlagUseCase()
            )
        )
    }

    /**
     * The first element is a SessionUseCase over the observe-feature-flag use case and a fresh
     * userSubscriptionTypeUseCase(); the second is the component's account flow.
     */
    fun subscriptionDependencies(): DependencyPair {
        return DependencyPair(
            SessionUseCase(component.observeFeatureFlagUseCase(), userSubscriptionTypeUseCase()),
            component.getAccountFlowUseCase()
        )
    }

    /**
     * StatusUseCase over the event repository. navigationUseCases and cymeDexUseCases call it
     * twice each, so their instances are distinct.
     */
    fun calendarStatusUseCase(): StatusUseCase {
        return StatusUseCase(component.eventRepositoryProvider.get() as EventRepository)
    }

    /**
     * This four-argument q_2 takes subscription status, the account manager, session and billing.
     * adsUseCases builds q_2 from ten ad inputs, and each call is matched to a constructor by
     * argument count and types.
     */
    fun userSubscriptionTypeUseCase(): q_2 {
        return q_2(
            component.subscriptionStatusRepositoryProvider.get() as SubscriptionStatusRepository,
            component.accountManager(),
            component.sessionUseCase(),
            component.billingRepositoryProvider.get() as BillingRepository
        )
    }

    /**
     * DownloadManager and ScreenStateRepository are paired in a DependencyPair here and in a
     * CombinedSource in downloadStateSource().
     */
    fun downloadProgressDependencies(): DependencyPair {
        return DependencyPair(
            component.downloadManagerProvider.get() as DownloadManager,
            component.screenStateRepositoryProvider.get() as ScreenStateRepository
        )
    }

    /**
     * Builds a 14-argument PaywallUseCases. BillingRepository is fetched four times, for the
     * adapter, the wrapper, a status use case and a repository use case. It reads the secondary
     * remote config service and places an AdCache filled with the free-article repository and the
     * play-subscriber check in the last slot.
     */
    fun paywallUseCases(): PaywallUseCases {
        val userStatusUseCase = component.userStatusUseCase()
        val subscriptionTaskHost = subscriptionTaskHost()
        val adapterBillingRepository = component.billingRepositoryProvider.get() as BillingRepository
        val billingAdapter = RepositoryAdapter(0).apply {
            first = adapterBillingRepository
        }
        val wrappedBillingRepository = component.billingRepositoryProvider.get() as BillingRepository
        val billingWrapper = TypedWrapper(wrappedBillingRepository)
        val statusBillingRepository = component.billingRepositoryProvider.get() as BillingRepository
        val billingStatusUseCase = DownloadStatusUseCase().apply {
            first = statusBillingRepository
        }
        val billingRepository = component.billingRepositoryProvider.get() as BillingRepository
        val billingRepositoryUseCase = RepositoryUseCase(billingRepository)
        val downloadLatestEditionUseCase = component.downloadLatestEditionUseCase()
        val entitlementRefreshUseCase = component.entitlementRefreshUseCase()
        val onboardingRepository = component.onboardingRepositoryProvider.get() as OnboardingRepository
        val onboardingEventUseCase = AccountEventUseCase(onboardingRepository)
        val entitlementSyncManager = component.entitlementSyncManagerProvider.get() as EntitlementSyncManager
        val remoteConfigService = component.secondaryRemoteConfigServiceProvider.get() as RemoteConfigService
        val paywallConfigUseCase = PaywallConfigUseCase(remoteConfigService)
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val observeFeatureFlagUseCase = component.observeFeatureFlagUseCase()
        val solviRenAccessRepository =
            component.solviRenAccessRepositoryProvider.get() as FreeArticleAccessRepository
        val checkIsPlaySubscriberUseCase = playSubscriberCheckUseCase()
        val freeAccessCache = AdCache().apply {
            first = solviRenAccessRepository
            second = checkIsPlaySubscriberUseCase
        }
        return PaywallUseCases(
            userStatusUseCase, subscriptionTaskHost, billingAdapter, billingWrapper, billingStatusUseCase,
            billingRepositoryUseCase, downloadLatestEditionUseCase, entitlementRefreshUseCase, onboardingEventUseCase,
            entitlementSyncManager, paywallConfigUseCase, getFeatureFlagUseCase, observeFeatureFlagUseCase,
            freeAccessCache
        )
    }

    /**
     * Called from most bundles and from networkUseCases; each call wraps the device-state
     * repository anew.
     */
    fun networkAvailabilityUseCase(): NetworkAvailabilityUseCase {
        return NetworkAvailabilityUseCase(component.deviceStateRepositoryProvider.get() as DeviceStateRepository)
    }

    /**
     * The returned use case keeps a reference to the handle given to this component's constructor,
     * in its first slot.
     */
    fun savedStateUseCase(): DownloadStatusUseCase {
        val savedStateHandle = savedStateHandle
        return DownloadStatusUseCase().apply {
            first = savedStateHandle
        }
    }

    /**
     * CheckUseCase over session and the observe-feature-flag use case. settingsUseCases,
     * remainingEntitlementsUseCase and paywallUseCases each call it.
     */
    fun playSubscriberCheckUseCase(): CheckUseCase {
        return CheckUseCase(component.sessionUseCase(), component.observeFeatureFlagUseCase())
    }

    fun articleDependencies(): DependencyPair {
        return DependencyPair(
            component.articleRepositoryProvider.get() as ArticleRepository,
            component.articleStoreProvider.get() as ArticleStore
        )
    }

    /**
     * Combines articles, the component's article access source, device state and config.
     * navigationUseCases, articleDetailDependencies and bookmarksContentUseCases call it.
     */
    fun articleAccessState(): ArticleAccessState {
        return ArticleAccessState(
            component.articleRepositoryProvider.get() as ArticleRepository,
            component.articleAccessSource(),
            component.deviceStateRepositoryProvider.get() as DeviceStateRepository,
            component.configRepositoryProvider.get() as ConfigRepository
        )
    }

    /**
     * This variant takes DownloadManager, network availability and screen state.
     * bookmarksContentUseCases and forYouDownloadsUseCases construct PutDownloadRequestUseCase
     * from other inputs.
     */
    fun putDownloadRequestUseCase(): PutDownloadRequestUseCase {
        return PutDownloadRequestUseCase(
            component.downloadManagerProvider.get() as DownloadManager,
            networkAvailabilityUseCase(),
            component.screenStateRepositoryProvider.get() as ScreenStateRepository
        )
    }

    fun adsConfigProvider(): o90_2 {
        return o90_2(
            component.appConfigRepositoryProvider.get() as ConfigRepository,
            component.dataStoreRepositoryProvider.get() as DataStoreRepository
        )
    }

    /**
     * Each call creates a new ClockProvider alongside the event source.
     */
    fun eventDataSources(): EventDataSources {
        return EventDataSources(component.eventSourceProvider.get() as EventSource, ClockProvider())
    }

    /**
     * Built over HomeTabsConfig. navigationUseCases and cymeDexUseCases use
     * component.downloadDialogUiStateProvider() instead, while downloadDialogUseCases uses this
     * one.
     */
    fun downloadDialogUiStateProvider(): DownloadDialogUiStateProvider {
        return DownloadDialogUiStateProvider(component.homeTabsConfigProvider.get() as HomeTabsConfig)
    }

    fun downloadStateSource(): CombinedSource {
        return CombinedSource(
            component.downloadManagerProvider.get() as DownloadManager,
            component.screenStateRepositoryProvider.get() as ScreenStateRepository
        )
    }

    /**
     * Reuses the HomeUseCases container with seven slots: download use cases, podcast download
     * checks, the content resolver, the unified-access flag, the raw resolver, the alert dialog
     * manager and the dialog state. The DownloadUseCases in first is built from five sibling
     * factory results, including eventContextUseCase() and a second downloadStateSource-style pair
     * held in downloadProgressDependencies.
     */
    fun downloadDialogUseCases(): HomeUseCases {
        val downloadProgressDependencies = downloadProgressDependencies()
        val eventContext = eventContextUseCase()
        val singleDownloadStatusUseCase = singleDownloadStatusUseCase()
        val downloadStateSource = downloadStateSource()
        val settingsAccountFlowUseCase = settingsAccountFlowUseCase()
        val downloadUseCases = DownloadUseCases(
            downloadProgressDependencies, eventContext, singleDownloadStatusUseCase, downloadStateSource,
            settingsAccountFlowUseCase
        )
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadManagerUseCase = SingleRepositoryUseCase(downloadManager)
        val episodeStore = component.episodeStoreProvider.get() as EpisodeStore
        val putDownloadRequestUseCase = putDownloadRequestUseCase()
        val episodeDownloadCheck = CompositeCheckUseCase(episodeStore, putDownloadRequestUseCase)
        val podcastDownloadUseCases = CheckGroup(downloadManagerUseCase, episodeDownloadCheck)
        val getContentAccessResolverUseCase = contentAccessResolverUseCase()
        val isUnifiedAccessResolverEnabled = unifiedAccessFlagUseCase()
        val contentAccessResolver = component.contentAccessResolverProvider.get() as ContentAccessResolver
        val alertDialogManager = component.alertDialogManagerProvider.get() as AlertDialogManager
        val downloadDialogUiStateProvider = downloadDialogUiStateProvider()
        return HomeUseCases(0).apply {
            first = downloadUseCases
            second = podcastDownloadUseCases
            third = getContentAccessResolverUseCase
            fourth = isUnifiedAccessResolverEnabled
            fifth = contentAccessResolver
            sixth = alertDialogManager
            seventh = downloadDialogUiStateProvider
        }
    }

    fun tooltipUseCase(): DownloadStatusUseCase {
        val tooltipController = component.tooltipControllerProvider.get() as TooltipController
        return DownloadStatusUseCase().apply {
            first = tooltipController
        }
    }

    /**
     * Builds the 19-argument ContentUseCases for the feed. FeedRepository is fetched three times,
     * for the session, the dependency and the observer. DataStoreFlagUseCase gets trailing 0 here
     * versus 1 in bookmarksContentUseCases, and AnalyticsTrackingUseCase gets 0 here versus 1 in
     * forYouDownloadsUseCases.
     */
    fun feedContentUseCases(): ContentUseCases {
        val feedRepository = component.feedRepositoryProvider.get() as FeedRepository
        val sessionUseCase = component.sessionUseCase()
        val feedSession = SessionUseCase(feedRepository, sessionUseCase)
        val dependencyFeedRepository = component.feedRepositoryProvider.get() as FeedRepository
        val feedDependency = SingleDependencyUseCase(dependencyFeedRepository)
        val bookmarkObserver = bookmarkObserver()
        val bookmarkTabsType = bookmarkTabsTypeUseCase()
        val bookmarkRepositoryUseCase = bookmarkRepositoryUseCase()
        val analyticsEventUseCase = analyticsEventUseCase()
        val getAccountFlowUseCase = component.getAccountFlowUseCase()
        val contentAccessResolverUseCase = contentAccessResolverUseCase()
        val contentAccessUseCase = contentAccessUseCase()
        val articleAccessResolverUseCase = articleAccessResolverUseCase()
        val observedFeedRepository = component.feedRepositoryProvider.get() as FeedRepository
        val feedObserver = RepositoryObserver().apply {
            first = observedFeedRepository
        }
        val ioDispatcher = DispatcherModule.io()
        // NetworkUseCases is used here to hold the feed observer and the IO dispatcher, not
        // network state.
        val feedNetworkUseCases = NetworkUseCases(feedObserver, ioDispatcher)
        val upgradeDataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        val authRepository = component.authRepository()
        val upgradeVisibility = au_2(upgradeDataStoreRepository, authRepository)
        val readStatusUseCase = readStatusUseCase()
        val flagDataStoreRepository = component.dataStoreRepositoryProvider.get() as DataStoreRepository
        val dataStoreFlag = DataStoreFlagUseCase(flagDataStoreRepository, 0)
        val trackingAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsTracking = AnalyticsTrackingUseCase(trackingAnalyticsRepository, 0)
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsRepositoryUseCase = RepositoryUseCase(analyticsRepository)
        val observeFeatureFlagUseCase = component.observeFeatureFlagUseCase()
        val getFeatureFlagUseCase = component.getFeatureFlagUseCase()
        val syncStateHolder = component.syncStateHolderProvider.get() as SyncStateHolder
        return ContentUseCases(
            feedSession, feedDependency, bookmarkObserver, bookmarkTabsType, bookmarkRepositoryUseCase,
            analyticsEventUseCase, getAccountFlowUseCase, contentAccessResolverUseCase, contentAccessUseCase,
            articleAccessResolverUseCase, feedNetworkUseCases, upgradeVisibility, readStatusUseCase, dataStoreFlag,
            analyticsTracking, analyticsRepositoryUseCase, observeFeatureFlagUseCase, getFeatureFlagUseCase,
            syncStateHolder
        )
    }

    /**
     * An EventContext built from content status, article lists, editions, campaigns and follows,
     * unlike eventContextUseCase() and component.eventContext().
     */
    fun contentEventContext(): EventContext {
        return EventContext(
            component.contentStatusRepositoryProvider.get() as ContentStatusRepository,
            component.articleListRepositoryProvider.get() as ArticleListRepository,
            component.editionRepositoryProvider.get() as EditionRepository,
            component.campaignRepositoryProvider.get() as CampaignRepository,
            component.followRepositoryProvider.get() as FollowRepository
        )
    }

    fun bookmarkTabsTypeUseCase(): GetHomeTabsTypeUseCase {
        return GetHomeTabsTypeUseCase(component.bookmarkRepositoryProvider.get() as BookmarkRepository)
    }

    /**
     * Worked count for one call: contentAccessResolverUseCase() brings four GetPaywallTypeUseCase,
     * two AccessCheck and one article resolver. unifiedAccessFlagUseCase() adds one
     * FlagCheckUseCase, and the ContentAccessResolver comes from its provider.
     */
    fun contentAccessUseCase(): ContentAccessUseCase {
        return ContentAccessUseCase(
            component.contentAccessResolverProvider.get() as ContentAccessResolver,
            unifiedAccessFlagUseCase(),
            contentAccessResolverUseCase()
        )
    }

    /**
     * Holds the raw ContentAccessResolver, one fresh paywall use case and one fresh unified-access
     * flag. eventAccessUseCase, cymeDexUseCases and navigationUseCases call it.
     */
    fun contentAccessResolverState(): AccessResolverState {
        return AccessResolverState(
            component.contentAccessResolverProvider.get() as ContentAccessResolver,
            paywallTypeUseCase(),
            unifiedAccessFlagUseCase()
        )
    }

    /**
     * A DownloadStatusUseCase holding the component's account use case in first.
     */
    fun accountStatusUseCase(): DownloadStatusUseCase {
        val getAccountUseCase = component.getAccountUseCase()
        return DownloadStatusUseCase().apply {
            first = getAccountUseCase
        }
    }

    /**
     * Builds an 18-argument ForYouDownloadsUseCases. downloadStateSource() is called three times
     * and DownloadManager is fetched four times, each result going to a different wrapper.
     * AnalyticsEventUseCase is built with 0 here, while the analyticsEventUseCase() call near the
     * end uses 1, so the bundle holds both variants.
     */
    fun forYouDownloadsUseCases(): ForYouDownloadsUseCases {
        val downloadManager = component.downloadManagerProvider.get() as DownloadManager
        val forYouDownloadsRepository =
            component.forYouDownloadsRepositoryProvider.get() as ForYouDownloadsRepository
        val appConfigService = component.appConfigServiceProvider.get() as ConfigService
        val downloadsState = AccountStateUseCase(downloadManager, forYouDownloadsRepository, appConfigService)
        val requestDownloadsRepository =
            component.forYouDownloadsRepositoryProvider.get() as ForYouDownloadsRepository
        val requestDownloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadManagerUseCase = SingleRepositoryUseCase(requestDownloadManager)
        val accountStateUseCase = accountStateUseCase()
        val putDownloadRequestUseCase =
            PutDownloadRequestUseCase(requestDownloadsRepository, downloadManagerUseCase, accountStateUseCase)
        val backedDownloadsRepository =
            component.forYouDownloadsRepositoryProvider.get() as ForYouDownloadsRepository
        val downloadsBackedUseCase = RepositoryBackedUseCase().apply {
            first = backedDownloadsRepository
        }
        val downloadStateSource = downloadStateSource()
        val observedDownloadManager = component.downloadManagerProvider.get() as DownloadManager
        val downloadObserver = ObserveUseCase(observedDownloadManager)
        val composedStateSource = downloadStateSource()
        val downloadCache = component.downloadCacheProvider.get() as DownloadCache
        val downloadCacheSource = SingleSourceUseCase(downloadCache)
        // downloadComposer combines a DownloadManager observer, a second download state source and
        // a SingleSourceUseCase over the download cache.
        val downloadComposer = TripleComposer(downloadObserver, composedStateSource, downloadCacheSource)
        val checkDownloadManager = component.downloadManagerProvider.get() as DownloadManager
        val checkDownloadManagerUseCase = SingleRepositoryUseCase(checkDownloadManager)
        val checkStateSource = downloadStateSource()
        val downloadCheck = CheckUseCase(checkDownloadManagerUseCase, checkStateSource)
        val trackingAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsTracking = AnalyticsTrackingUseCase(trackingAnalyticsRepository, 1)
        val eventAnalyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val analyticsEventUseCase = AnalyticsEventUseCase(eventAnalyticsRepository, 0)
        val analyticsRepository = component.analyticsRepositoryProvider.get() as AnalyticsRepository
        val trackingUseCase = TrackingUseCase(analyticsRepository, 1)
        val userStatusUseCase = component.userStatusUseCase()
        val userSubscriptionTypeUseCase = userSubscriptionTypeUseCase()
        val contentAccessResolverUseCase = contentAccessResolverUseCase()
        val contentAccessUseCase = contentAccessUseCase()
        val articleRepository = component.articleRepositoryProvider.get() as ArticleRepository
        val episodeStore = component.episodeStoreProvider.get() as EpisodeStore
        val articleEpisodeUseCase = ArticleEpisodeUseCase(articleRepository, episodeStore)
        val onboardingDownloadCache = component.downloadCacheProvider.get() as DownloadCache
        val downloadCacheState = OnboardingStateUseCase(onboardingDownloadCache)
        val bookmarkObserver = bookmarkObserver()
        val bookmarkRepositoryUseCase = bookmarkRepositoryUseCase()
        val bookmarkAnalyticsEventUseCase = analyticsEventUseCase()
        return ForYouDownloadsUseCases(
            downloadsState, putDownloadRequestUseCase, downloadsBackedUseCase, downloadStateSource,
            downloadComposer, downloadCheck, analyticsTracking, analyticsEventUseCase, trackingUseCase,
            userStatusUseCase, userSubscriptionTypeUseCase, contentAccessResolverUseCase, contentAccessUseCase,
            articleEpisodeUseCase, downloadCacheState, bookmarkObserver, bookmarkRepositoryUseCase,
            bookmarkAnalyticsEventUseCase
        )
    }

    /**
     * Pairs the IO dispatcher with NetworkMonitor. Each call builds a new ConnectionState.
     */
    fun connectionState(): ConnectionState {
        return ConnectionState(DispatcherModule.io(), component.networkMonitorProvider.get() as NetworkMonitor)
    }
}
