package app.di2

import account2.AccountManagerImpl
import app.articles.BookmarkSyncManager
import app.flow.collect.DataStoreHelper
import app.network5.BearerAuthInterceptor
import app.storage.DefaultListIdStorage
import app.stories.StoryItemBuilder
import com.priraro.liskov.core.network.restapi.StoriesApiService
import ads.AdConfigProvider
import app.salesforce.SFLoginInfo
import auth.repository.AuthRepositoryImpl
import auth.repository.RefreshResult
import auth.repository.refreshToken
import fcx.FcxTokenApiService
import kotlinx.serialization.json.Json
import oauth.OAuthHelper
import salesforce.AuthenticationService
import securestore.SecureStorage
import androidx.appcompat.app.AppCompatDelegate
import app.ads.AdConfigReader
import app.ads.AdInspectorFeature
import app.ads.AdUrlProvider
import app.auth.AuthStatus
import app.startdestination.StartDestination
import app.startdestination.InsiderOnboardingStage
import app.billing.SubscriptionStatusMapper
import app.billing.TopicGroups
import app.coroutine12.EntitlementSyncManager
import app.coroutines4.EntitlementsIapCache
import app.coroutines4.ProductsIapCache
import app.entitlement.iap.EntitlementsFetcher
import app.entitlement2.DebugOverride
import app.entitlement2.EntitlementsRepository
import app.holder.AccountProvider
import app.solviren.SolviRenRepositoryImpl
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import app.flags.SetFlagUseCase
import app.flagstore.FlagRepository
import app.newsletter.CheckIsNewsletterPageRequiredUseCase
import app.onboarding.CheckIsLanneRixRequiredUseCase
import app.onboarding.CheckIsPaywallOfferRequiredUseCase
import app.onboarding.CheckIsSolvetiaOfferRequiredUseCase
import app.onboarding.OnboardingChecker
import app.onboarding.model.FixedOnboardingStep
import app.onboarding.model.InsiderAcquisitionStep
import app.onboarding.model.InsiderUpgradeStep
import app.usecase.FetchUserUpdateUseCase
import insider.acquisition.SetInsiderUpgradeStateUseCase
import insider.onboarding.InsiderUpgradeOnboardingState
import app.article.ui.ResourceStringFormatter
import app.article.ui.StringResourceProvider
import app.benchmark.ApplicationModeBenchmark
import app.benchmark.BenchmarkModeProvider
import app.devicestate.ConnectivityStateRepository
import app.devicestate.DeviceStateRepository
import app.dialog.AlertDialogManager
import app.config4.EnvironmentProvider
import app.config4.LocalhostEndpoints
import app.config4.ProductionEndpoints
import app.config4.StagingEndpoints
import app.coroutine9.AuthQueryRunner
import app.environment.AppEnvironment
import app.flow.collect.SharedPrefsHelper
import app.main.MainActivityUseCases
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.logging.BelmetorBugReporter
import app.logging.BugReporter
import app.session.SessionManager
import app.settings.AccountCheckUseCase
import app.deeplink.DeepLinkRouter
import app.deeplink.DeeplinkResolver
import app.deeplinks.DeepLinkKeys
import expander.UrlExpander
import okhttp3.OkHttpClient
import app.settings.AccountSource
import app.settings.BillingSource
import app.settings.ChapterLoader
import app.settings.DeviceGeoSource
import app.settings.GeoSource
import app.settings.IapBillingHolder
import app.settings.LoadChaptersRequest
import app.tags.WeeklyDownloadCoroutine
import app.coroutine4.ForegroundDownloadParam
import app.settings.SessionAccountSource
import app.settings.SettingsPreferences
import app.settings.SettingsUseCases
import app.settings.StoreBillingSource
import app.settings.StoredSettingUseCase
import app.settings.UseCaseRepository
import app.settings.UseCaseTarget
import app.subscription2.MainPaywallTypeRepository
import app.entitlement2.PaywallTypeResolver
import app.subscription.EntitlementsCheckService
import app.subscription.GracePeriodFeature
import app.subscription.GracePeriodStore
import app.subscription2.GracePeriodMonitor
import app.subscription.StoreEntitlementsCheckService
import app.time.NtpTimeProvider
import app.tooltips.SeenTooltipsManager
import app.tooltips.TooltipManager
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.http.HttpMethod
import com.apollographql.apollo.cache.normalized.normalizedCache
import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.sql.internal.json.JsonDatabase
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.squareup.moshi.Moshi
import homedata.HomeRefreshSignals
import ntp.time.NtpTimeClient
import ntp.time.SystemTimeProvider
import analytics4.AnalyticsTracker
import app.analytics2.AmplitudeAnalyticsTracker
import app.analytics2.NewRelicTracker
import app.analytics2.FirebaseTracker
import app.analytics2.TealiumTracker
import app.analytics2.ElriFenTracker
import app.analytics2.AirshipAnalyticsTracker
import app.analytics2.AppsFlyerTracker
import app.factory.TealiumFactory
import com.tealium.core.Tealium
import activity.CurrentActivityProvider
import app.device.info.AppContextHolder
import app.device.info.PackageInfoProvider
import app.factory.FirebaseAnalyticsFactory
import app.factory.FirebasePerformanceFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.analytics3.ChannelHolder
import app.billing2.PurchaseGateway
import app.billing2.ReceiptValidatorImpl
import app.billing4.ProductIdService
import app.device.NetworkMonitor
import app.entitlement2.SettingsApi
import app.misc.ReadingStateStore
import app.network10.DeviceNetworkState
import app.navigation.state.SessionManager2
import session.store.SessionStore
import analyticsupload.QueuedAnalyticsUploader
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import app.campaign.CampaignChecker
import app.campaign.CampaignContext
import app.content.SharedPreferencesStore
import app.coroutines11.OfflineRewriteInterceptor
import app.coroutines11.UserAgentInterceptor
import app.device.AppStateMonitor
import app.di.viewmodel.ApplicationEntryPoint
import app.di.viewmodel.MavericksViewModelComponent
import app.di.viewmodel.ViewModelEntryPoint
import app.download6.DirectoryDownloadManager
import app.download6.UriResolver
import app.logging3.BelmetorLogger
import app.logging3.NewRelicLogger
import app.config.types.UnsupportedFailure
import app.remoteconfig3.AmplitudeRemoteConfigService
import app.remoteconfig3.AmplitudeRemoteConfigService.Companion.loadAssetDefaults
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.LocalOverrideConfigService
import app.remoteconfig3.RemoteConfigRepositoryImpl
import app.remoteconfig3.RemoteConfigService
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import media.JsonDecoder
import app.flags2.FeatureFlagSource
import app.flags2.FeatureFlagStore
import billing.PlayBillingService
import blueconicconfig.ElriFenConfigProvider
import com.amplitude.android.engagement.AmplitudeEngagement
import com.elrifen.ElriFenClient
import com.priraro.liskov.core.network.restapi.WelsaNixApiService
import com.priraro.liskov.feature.notifications.airship.AirshipAutopilot
import consent.ConsentPrefs
import consent.VendorConsentChecker
import dagger.hilt.internal.GeneratedComponent
import deeplink.AppsFlyerDeepLinkSource
import elrifen.ElriFenLifecycleCallbacks
import engagement.DefaultAnalyticEngagementProvider
import environment.SettingsServicesEnvironment
import app.fcx.session.FcxSessionManager
import java.io.File
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.mapNotNull
import lifecycle.AppLifecycleDispatcherHolder
import logging.BelmetorConfig
import logging.BelmetorSessionTracker
import logging.TimberReleaseTree
import mode.ApplicationMode
import offline.DefaultOfflineSyncManager
import offline.OfflineSyncTaskCollection
import offline.OfflineSyncTask
import domain.NotificationPreferencesRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import session.ElriFenSessionHelper
import tracking.ConvivaAnalyticsSession
import tracking.ConvivaAudioAgent
import tracking.ConvivaVideoAgent
import welsanix.ApiWelsaNixPrewarmer
import app.logging3.UserAttributes
import app.purchases.AcknowledgingBillingService
import app.purchases.PurchasesService
import com.priraro.liskov.core.network.restapi.XEApiService
import welsanix.PrewarmWelsaNixUseCase
import widget.TwibWidgetConfigRepository

/**
 * Makes the application's object graph: the objects that MainApplication receives, each made
 * once (the graph's scope is the process), from the program's own classes. The servers it talks
 * to come from [SettingsServicesEnvironment]'s settings.
 */
object AppComponentFactory {
    @JvmStatic
    fun create(application: Application): AppComponent = ProcessComponent(application)

    /**
     * Binds in the view models' graph the objects that the component makes for them but hands
     * out through no provider of its own.
     */
    internal fun bindCollaborators(graph: ViewModelGraph) {
        val component = graph.component as? ProcessComponent ?: return
        component.bind(graph)
    }
}

/**
 * Also the component that Mavericks' view model factory reads through Hilt's EntryPoints (the
 * application is its GeneratedComponentManager): each view model component it asks for hands out
 * the view model graph's creators.
 */
private class ProcessComponent(private val application: Application) : AppComponent, GeneratedComponent, ApplicationEntryPoint {
    override fun createViewModelComponent(): MavericksViewModelComponent = MavericksComponent(ViewModelGraph.of(application)!!)

    private class MavericksComponent(private val graph: ViewModelGraph) :
        MavericksViewModelComponent, ViewModelEntryPoint, GeneratedComponent {
        override fun provideViewModelProviders() = graph.mavericksCreators()
    }

    /**
     * The objects that the screens' view models receive and that no provider of the component
     * hands out (MainActivityViewModel's collaborators among them), bound in their graph.
     */
    fun bind(graph: ViewModelGraph) = with(graph) {
        single<SharedPrefsHelper> { preferences }
        single { Moshi.Builder().build() }
        single { retrofit }
        single { purchases.get() }
        single<StringResourceProvider> { ResourceStringFormatter(application) }
        single { AlertDialogManager(Dispatchers.Main) }
        single<RemoteConfigSource> { RemoteConfigRepository(Dispatchers.IO, config.get(), config.get(), get()) }
        single<FeatureFlagSource> { featureFlags.get() }
        single { GetFlagUseCase(get()) }
        single { GetStickyFlagUseCase(get()) }
        single { appEnvironment.get() }
        single<EnvironmentProvider> { endpoints.get() }
        // The repositories' GraphQL client, on the environment's GraphQL endpoint; queries go as GET.
        // Its normalized cache (mobile-liskov-apollo.db) keeps what is fetched for the cache policies.
        single {
            AuthQueryRunner(
                ApolloClient.Builder().serverUrl(get<EnvironmentProvider>().graphqlUrl).httpMethod(HttpMethod.Get)
                    .normalizedCache(SqlNormalizedCacheFactory(AndroidSqliteDriver(JsonDatabase.Schema, application, "mobile-liskov-apollo.db")))
                    .build()
            )
        }
        single { AdInspectorFeature(AdUrlProvider(get()), AdConfigReader(config.get(), get())) }
        single<TooltipManager> { SeenTooltipsManager(get()) }
        single { GracePeriodStore(get(), config.get()) }
        // The tree holds no remote config key for the grace period feature: it stays off.
        single<EntitlementsCheckService> {
            StoreEntitlementsCheckService(billing.get(), get(), GracePeriodFeature { false })
        }
        single { GracePeriodMonitor(Dispatchers.IO, get(), get(), get()) }
        single<DeviceStateRepository> { ConnectivityStateRepository(application) }
        single<NtpTimeProvider> { NtpTimeClient(SystemTimeProvider()) }
        single { SessionManager(get(), get()) }
        // The reader's entitlements: the signed-in account's products, else the store's validated purchases.
        single {
            val mapper = SubscriptionStatusMapper(get())
            val validation = purchases.get().iapValidationRepository
            val cached = MapSerializer(String.serializer(), ListSerializer(String.serializer()))
            val allowance = SolviRenRepositoryImpl(get(), Clock.System, AccountProvider(get()), get(), UserAttributes(1))
            EntitlementsRepository(
                get(), mapper, get(), validation, get(), DebugOverride(), EntitlementsIapCache(preferences, Json, cached),
                ProductsIapCache(DataStoreHelper(preferences), Json, cached), Dispatchers.IO,
                EntitlementSyncManager(Dispatchers.IO, allowance, TopicGroups(), get(), validation, get(), mapper, UserAttributes(1)),
            )
        }
        single {
            val flags = FlagRepository(get())
            val setFlag = SetFlagUseCase(flags)
            val accountCheck = AccountCheckUseCase(get())
            OnboardingChecker(
                FetchUserUpdateUseCase(get()), setFlag, CheckIsPaywallOfferRequiredUseCase(flags, accountCheck), get(),
                CheckIsSolvetiaOfferRequiredUseCase(flags, accountCheck), setFlag, CheckIsLanneRixRequiredUseCase(flags), setFlag,
                CheckIsNewsletterPageRequiredUseCase(get(), flags), setFlag,
                // The entitlements (directCore: the newsletter page), from the account's and the store's.
                { EntitlementsFetcher(get<EntitlementsRepository>()).loadEntitlements() },
                get(), get(),
            )
        }
        // The link resolver of the deep links and the menu's pages; the flags are the remote config's.
        single {
            DeeplinkResolver(
                DeepLinkRouter(
                    get(), get(), get(), get(), UrlExpander(OkHttpClient()), get(), get(), get(),
                    AccountCheckUseCase(get()), DeepLinkKeys,
                )
            )
        }
        single<BenchmarkModeProvider> { ApplicationModeBenchmark(applicationModeProvider().get()) }
        single {
            MainActivityUseCases(
                getFeatureFlagUseCase = get(),
                // The stored session's token refresh (auth.repository's RefreshTokenCoroutine): an
                // expired session that it ended tells the reader they were logged out.
                refreshTokenUseCase = {
                    when (get<AuthRepositoryImpl>().refreshToken()) {
                        RefreshResult.REFRESHED -> AuthStatus.TOKEN_REFRESHED
                        RefreshResult.EXPIRED_LOGGED_OUT -> AuthStatus.USER_LOGGED_OUT
                        else -> AuthStatus.NO_ACTION
                    }
                },
                resolveDeepLinkUseCase = { request -> get<DeeplinkResolver>().resolveSponsorship(request) },
                // The start's checks, one checker for the process: each call answers the next
                // pending step (the first ones: an update prompt, then the privacy consent).
                getStartDestinationUseCase = {
                    when (val step = get<OnboardingChecker>().runChecks()) {
                        FixedOnboardingStep.USER_UPDATE -> StartDestination.VersionUpdate
                        FixedOnboardingStep.INITIAL -> StartDestination.PrivacyConsent
                        FixedOnboardingStep.PAYWALL_OFFER -> StartDestination.Paywall
                        FixedOnboardingStep.SOLVETIA_OFFER -> StartDestination.Solvetia
                        FixedOnboardingStep.CROSS_ENTITLEMENT -> StartDestination.LanneRix
                        FixedOnboardingStep.NOTIFICATION_CONSENT -> StartDestination.NotificationConsentProvision
                        FixedOnboardingStep.NEWSLETTER_PAGE -> StartDestination.Newsletter
                        is InsiderAcquisitionStep -> StartDestination.InsiderAcquisition(step.state)
                        is InsiderUpgradeStep -> StartDestination.InsiderOnboarding(InsiderOnboardingStage.UPGRADE)
                        else -> if (preferences.getString("insider_onboarding_stage", null) == InsiderOnboardingStage.WATCH_SHORTS.name) {
                            StartDestination.InsiderOnboarding(InsiderOnboardingStage.WATCH_SHORTS)
                        } else StartDestination.Main
                    }
                },
                updateInsiderOnboardingStage = { stage ->
                    preferences.putString("insider_onboarding_stage", stage.name)
                    // The checks read the upgrade flow's own store: a stage past the upgrade ends it.
                    if (stage >= InsiderOnboardingStage.WATCH_SHORTS) get<SetInsiderUpgradeStateUseCase>()(InsiderUpgradeOnboardingState.COMPLETE)
                },
                // The first commit's automatic weekly download (its AutomaticWeeklyDownloadUseCase, app.tags.WeeklyDownloadCoroutine).
                checkEditionRefreshUseCase = { get<WeeklyDownloadCoroutine>().downloadLatestWeekly(ForegroundDownloadParam()) },
                // The stored display setting applies at the start, as the first commit's start
                // reads it (app/main/StartupContinuation.kt's theme mode, turned into a night mode by
                // app/main/MainActivityCallback.kt's ThemeModeChanged): 1 light, 2 dark, else the device's.
                checkCurrentThemeUseCase = {
                    val nightMode = when (get<SettingsPreferences>().getDisplaySettingId()) {
                        1 -> AppCompatDelegate.MODE_NIGHT_NO
                        2 -> AppCompatDelegate.MODE_NIGHT_YES
                        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }
                    AppCompatDelegate.setDefaultNightMode(nightMode)
                },
                // No class in the tree migrates the newsletter preferences.
                runNewsletterPreferencesMigrationUseCase = {},
                // No built class checks for a resync (the R8 merge app.bridge.ContentSyncManager's purchase resend is out).
                checkEntitlementsResyncUseCase = {},
                // The home is the one feed in the build: it reloads on this signal.
                refreshContentUseCase = { HomeRefreshSignals.requestRefresh() },
                // No class in the tree migrates the bookmarks' DAO (MigrateBookmarkRepository stands nowhere).
                ensureBookmarkDaoMigrationUseCase = {},
                launchEntitlementRefreshWorkerUseCase = { get<EntitlementsCheckService>().refreshEntitlements() },
                observeAttributedDeepLinksUseCase = {
                    appsFlyerDeepLinkSourceProvider().get().deepLinks.mapNotNull { DeepLinkKeys.normalize(it.value) }
                },
                observeGracePeriodEventsUseCase = { get<GracePeriodMonitor>().gracePeriodEventFlow },
            )
        }
        // The settings screen's sources and use cases.
        // The account: the secure store, the account manager, the sign-in on the account server.
        single { SecureStorage(application.getSharedPreferences("liskov_secure", Context.MODE_PRIVATE)) }
        single { OAuthHelper(get(), environment.get()) }
        single { AccountManagerImpl(Dispatchers.IO, Json { ignoreUnknownKeys = true }, get(), get(), newRelicLoggerProvider().get(), config.get()) }
        single {
            val host = environment.get().hostName()
            val service = AuthenticationService(environment.get(), get(), Json { ignoreUnknownKeys = true })
            AuthRepositoryImpl(
                SFLoginInfo(host, environment.get().apiKey(), host, host), service, FcxTokenApiService(service, get()), get(), get(),
                get(), newRelicLoggerProvider().get(), Dispatchers.IO, config.get(),
            )
        }
        single<AccountSource> { SessionAccountSource(get()) }
        // The saved articles' sync, for the signed-in reader (the FCX token) on the stories API.
        single {
            val stories = retrofit.newBuilder().client(OkHttpClient.Builder().addInterceptor(BearerAuthInterceptor(get())).build())
                .build().create(StoriesApiService::class.java)
            BookmarkSyncManager(
                Dispatchers.IO, get(), stories, DataStoreHelper(get()), DefaultListIdStorage(stories), analytics.get(), get(), get(), StoryItemBuilder(get()),
            )
        }
        single<BillingSource> { StoreBillingSource(get<EntitlementsCheckService>() as StoreEntitlementsCheckService) }
        single<GeoSource> { DeviceGeoSource(application) }
        // Turning the setting on downloads the latest edition: the automatic weekly download, as at the start.
        single<ChapterLoader> {
            object : ChapterLoader {
                override suspend fun loadChapters(request: LoadChaptersRequest) =
                    get<WeeklyDownloadCoroutine>().downloadLatestWeekly(ForegroundDownloadParam())
            }
        }
        // The paywall before content, from the reader's entitlements (the account's products, else the store's validated purchases).
        single<MainPaywallTypeRepository> {
            PaywallTypeResolver(get<EntitlementsRepository>(), get(), get())
        }
        single<BugReporter> { BelmetorBugReporter(application) }
        single { SettingsPreferences(preferences) }
        single {
            val settings = get<SettingsPreferences>()
            SettingsUseCases(
                accountProvider = get(),
                taggedDelegate = UseCaseTarget(get()),
                typedDelegate = UseCaseTarget(settings),
                iapBillingHolder = IapBillingHolder(get()),
                giftingUseCase = get(),
                geoWrapper = UseCaseTarget(get()),
                paywallDelegate = UseCaseTarget(get()),
                multiDelegate = StoredSettingUseCase(settings, SettingsPreferences.KEY_EDITION_BG_DOWNLOAD),
                chapterDelegate = get(),
                actionHandler = StoredSettingUseCase(settings, SettingsPreferences.KEY_AUDIO_QUEUE),
                bridgeDelegate = StoredSettingUseCase(settings, SettingsPreferences.KEY_BRIRARIX),
                authDelegate = UseCaseTarget(get()),
                editionDownloadSetting = UseCaseRepository(settings),
                dataSourceDelegate = UseCaseRepository(settings),
                displaySettings = settings,
                audioQueueSetting = UseCaseRepository(settings),
                brirarixProvider = settings,
                accountCheckUseCase = AccountCheckUseCase(get()),
            )
        }
    }

    private fun <T> scoped(make: () -> T): Provider<T> {
        val value by lazy(make)
        return Provider { value }
    }

    private val providers = HashMap<String, Provider<*>>()

    /** The provider named [key], made on the first call: every call of a component method hands out the same object. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> once(key: String, make: () -> T): Provider<T> =
        synchronized(providers) { providers.getOrPut(key) { scoped(make) } } as Provider<T>

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val preferences by lazy {
        SharedPreferencesStore(application.getSharedPreferences("liskov_app", Context.MODE_PRIVATE))
    }

    /** The install's own id, made on first use and kept in the app's preferences. */
    private val deviceId by lazy {
        preferences.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { preferences.putString("device_id", it) }
    }

    private val environment = scoped { SettingsServicesEnvironment() }
    // The environment that the debug menu's environment page chose, and its servers: the choice
    // of app.di.AppModule (provideEnvironment, provideEnvironmentConfig; that module is out).
    // Its localhost sets stand nowhere: the localhost switch and the LOCALHOST environment take
    // production's servers. The `liskov.host` setting points the chosen servers at this machine.
    private val appEnvironment = scoped {
        val id = preferences.getInt("active_environment_id", 1)
        AppEnvironment.entries.first { it.id == id }
    }
    private val endpoints = scoped {
        val isDebugEnabled = preferences.getBoolean("debug_localhost_enabled", false)
        val chosen = when {
            isDebugEnabled -> ProductionEndpoints.INSTANCE
            else -> when (appEnvironment.get()) {
                AppEnvironment.STAGING -> StagingEndpoints.INSTANCE
                else -> ProductionEndpoints.INSTANCE
            }
        }
        LocalhostEndpoints(chosen, environment.get())
    }
    /** The local feature flags, which the debug menu's feature-flag tab sets. */
    private val featureFlags = scoped { FeatureFlagStore(preferences) }
    // The remote config's values, with the local overrides answering first where they hold one:
    // Firebase's (the default app's, from the app's resources, as Firebase's start makes it), and
    // where Firebase holds none the Amplitude service's (its asset defaults), but for the settings'
    // account pages, which are the environment's (the defaults').
    private val config = scoped {
        FirebaseApp.initializeApp(application)
        val firebase = FirebaseRemoteConfig.getInstance()
        val fetched = RemoteConfigRepositoryImpl(firebase, JsonDecoder(Moshi.Builder().build()))
        val defaults = DefaultsConfigService(endpoints.get())
        val local = { key: RemoteConfigKey -> (if (key == RemoteConfigKey.SETTINGS_CONFIG) defaults else amplitude.get()).getValue(key) }
        // A key that Firebase holds no value for reads as its static value (false), which is none.
        LocalOverrideConfigService(object : RemoteConfigService by fetched {
            override fun getValue(key: RemoteConfigKey) =
                if (firebase.getValue(key.id).source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) local(key)
                else fetched.getValue(key).takeUnless { it == UnsupportedFailure.UNSUPPORTED } ?: local(key)
        }, featureFlags.get())
    }
    /**
     * The first commit's remote config over Amplitude Experiment (the SDK's stand-in, which fetches
     * no variant), made on the first key that Firebase holds no value for: it answers from its
     * asset defaults (amplitude-defaults.json and the wallConfig folder), loaded as it is made.
     */
    private val amplitude = scoped {
        val graph = ViewModelGraph.of(application)!!
        AmplitudeRemoteConfigService(graph.get(), graph.get(), deviceId, JsonDecoder(Moshi.Builder().build()), application, exposures.get())
            .apply { loadAssetDefaults() }
    }
    /** The remote config's experiment exposures, the channel that the analytics tracker is given too (it reads none of it). */
    private val exposures = scoped { ChannelHolder() }
    private val campaignChecker by lazy { CampaignChecker(application) }
    private val consent = scoped {
        VendorConsentChecker(campaignChecker, CampaignContext(application, campaignChecker), ConsentPrefs(preferences))
    }
    /** Amplitude's engagement SDK (the stand-in): the engagement provider's and its tracker's. */
    private val engagement = scoped { AmplitudeEngagement() }
    // The app's analytics: the first commit's tracker hands each event, with the screen's, the
    // settings', the reader's, the device's and the session's attributes, to its trackers: New
    // Relic's, Amplitude's and AppsFlyer's (always on), and Firebase's, Tealium's, ElriFen's and
    // Airship's (when the remote config turns each on); Firebase's on the default Firebase app,
    // which the remote config's start makes.
    private val analytics = scoped {
        val graph = ViewModelGraph.of(application)!!
        val remoteConfig = config.get()
        AnalyticsTracker(
            application, Dispatchers.Default.limitedParallelism(1), deviceId,
            setOf(
                NewRelicTracker(), AmplitudeAnalyticsTracker(engagement.get()),
                FirebaseTracker(
                    consent.get(), FirebaseAnalyticsFactory(application), FirebaseCrashlytics.getInstance(), FirebasePerformanceFactory(),
                    AppContextHolder(application), PackageInfoProvider(application), AppContextHolder(application), graph.get<AccountManagerImpl>(),
                ),
                TealiumTracker(TealiumFactory(lazy { Tealium() })),
                ElriFenTracker(application as CurrentActivityProvider, remoteConfig to consent.get(), elriFen.get()),
                AirshipAnalyticsTracker(consent.get()),
                AppsFlyerTracker(application, consent.get()),
            ),
            graph.get<app.navigation.state.ScreenManager>(), graph.get<AccountManagerImpl>(), SessionStore(application, graph.get()),
            ReadingStateStore(preferences), remoteConfig, remoteConfig, NetworkMonitor(application, DeviceNetworkState(graph.get())),
            consent.get(),
            // The reader's subscription source: the entitlements repository, which the first commit
            // passes as this interface (made on first use), answers its checks: the account's
            // products are a direct subscription, the store's validated purchases Google Play's.
            object : SettingsApi {
                private val repository by lazy { graph.get<EntitlementsRepository>() }
                // The account's app subscription (TE.APP, TE.WEB).
                override suspend fun isDirectSubscriber() = repository.handleResult()
                // Any of the account's app, podcast, Insider and Espresso products.
                override suspend fun hasDirectAccess() = with(repository) { hasDigitalAccess() }
                // The account's newsletter product.
                override suspend fun hasDirectEntitlement() = repository.fetchRemote()
                // A validated store purchase of the app's subscription.
                override suspend fun hasGooglePlaySubscription() = repository.cancelRequests()
                // Any validated store purchase of the app, a podcast or Insider.
                override suspend fun hasGooglePlayPurchase() = with(repository) { hasValidatedAccess() }
            },
            graph.get<PurchaseGateway>(), exposures.get(), graph.get<NotificationPreferencesRepository>(), DataStoreHelper(preferences),
            SessionManager2(preferences),
        )
    }
    private val billing = scoped { PlayBillingService(application) { purchases.get() } }

    /**
     * The billing client's purchases listener: it keeps the store's valid purchases, has the
     * backend validate a new one (the receipt validator keeps each kind's result) and keeps the
     * entitlements check's grace period in step.
     */
    private val purchases = scoped {
        PurchasesService(
            Dispatchers.IO,
            ViewModelGraph.of(application)!!.get(),
            ReceiptValidatorImpl(preferences, ViewModelGraph.of(application)!!.get<ProductIdService>(), retrofit.create(XEApiService::class.java)),
            UserAttributes(1),
        )
    }
    private val elriFen = scoped { ElriFenClient() }
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(environment.get().hostName().trimEnd('/') + "/")
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
    }
    private val conviva = scoped {
        ConvivaAnalyticsSession(application, environment.get().apiKey(), environment.get().hostName())
    }

    override fun applicationModeProvider() = once("applicationModeProvider") {
        // Espresso on the class path means the app runs under an instrumented test.
        val espressoPresent = try {
            Class.forName("androidx.test.espresso.Espresso")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
        if (espressoPresent) ApplicationMode.INSTRUMENTED else ApplicationMode.DEFAULT
    }
    override fun adConfigProvider() = once("adConfigProvider") { AdConfigProvider(config.get()) }
    override fun consentRepository() = consent
    override fun appsFlyerDeepLinkSourceProvider() = once("appsFlyerDeepLinkSourceProvider") { AppsFlyerDeepLinkSource() }
    override fun twibWidgetConfigRepositoryProvider() = once("twibWidgetConfigRepositoryProvider") { TwibWidgetConfigRepository(config.get()) }
    override fun offlineSyncManagerProvider() = once<app.stream.OfflineSyncManager>("offlineSyncManagerProvider") { DefaultOfflineSyncManager(application) }
    // The preference centre's switches that its service could not take yet (the first commit's
    // offline sync is the preference centre's: its worker runs only with that flag on).
    override fun offlineSyncTaskCollectionProvider() = once("offlineSyncTaskCollectionProvider") {
        OfflineSyncTaskCollection(listOf(OfflineSyncTask { ViewModelGraph.of(application)!!.get<NotificationPreferencesRepository>().sendPendingChanges() }))
    }
    override fun analyticEngagementProvider() = once<engagement.AnalyticEngagementProvider>("analyticEngagementProvider") {
        DefaultAnalyticEngagementProvider(application, deviceId, engagement.get())
    }
    override fun prewarmWelsaNixUseCaseProvider() = once("prewarmWelsaNixUseCaseProvider") {
        PrewarmWelsaNixUseCase(ApiWelsaNixPrewarmer(retrofit.create(WelsaNixApiService::class.java), appScope))
    }
    override fun appLifecycleDispatcherHolderProvider() = once("appLifecycleDispatcherHolderProvider") { AppLifecycleDispatcherHolder() }
    override fun configServiceProvider() = once<app.remoteconfig3.RemoteConfigService>("configServiceProvider") { config.get() }
    override fun ioDispatcherProvider() = once<kotlinx.coroutines.CoroutineDispatcher>("ioDispatcherProvider") { Dispatchers.IO }
    override fun analyticsUploaderProvider() = once<analyticsupload.AnalyticsUploader>("analyticsUploaderProvider") { QueuedAnalyticsUploader(analytics.get()) }
    override fun convivaAudioAgentProvider() = once("convivaAudioAgentProvider") { ConvivaAudioAgent(conviva.get()) }
    override fun convivaVideoAgentProvider() = once("convivaVideoAgentProvider") { ConvivaVideoAgent(conviva.get()) }
    override fun analyticsRepositoryImplProvider() = once<analytics4.AnalyticsRepository>("analyticsRepositoryImplProvider") { analytics.get() }
    override fun belmetorSessionTrackerProvider() = once("belmetorSessionTrackerProvider") { BelmetorSessionTracker() }
    override fun newRelicLoggerProvider() = once("newRelicLoggerProvider") { NewRelicLogger() }
    override fun belmetorConfigProvider() = once("belmetorConfigProvider") { BelmetorConfig(application, environment.get()) }
    override fun belmetorLoggerProvider() = once("belmetorLoggerProvider") { BelmetorLogger(1) }
    override fun timberReleaseTreeProvider() = once("timberReleaseTreeProvider") { TimberReleaseTree() }
    override fun servicesEnvironmentProvider() = once<environment.ServicesEnvironmentProvider>("servicesEnvironmentProvider") { environment.get() }
    override fun airshipAutopilotProvider() = once("airshipAutopilotProvider") { AirshipAutopilot(environment.get()) }
    override fun offlineRewriteInterceptorProvider() = once("offlineRewriteInterceptorProvider") {
        OfflineRewriteInterceptor(UriResolver(DirectoryDownloadManager(File(application.filesDir, "downloads"))))
    }
    override fun userAgentInterceptorProvider() = once("userAgentInterceptorProvider") { UserAgentInterceptor() }
    override fun billingServiceProvider() = once<billing.BillingService>("billingServiceProvider") { billing.get() }
    override fun purchaseAcknowledgementServiceProvider() = once<purchases.PurchaseAcknowledgementService>("purchaseAcknowledgementServiceProvider") {
        AcknowledgingBillingService(appScope, billing.get(), purchases.get())
    }
    // The start's prefetch of an in-app purchase's FCX token (one about to expire is refreshed), by
    // the FCX session manager.
    override fun iapFcxTokenPrefetcherProvider() = once<iap.IapFcxTokenPrefetcher>("iapFcxTokenPrefetcherProvider") {
        object : iap.IapFcxTokenPrefetcher {
            override suspend fun prefetch() = ViewModelGraph.of(application)!!.get<FcxSessionManager>().prefetchIapToken()
        }
    }
    override fun appStateRepositoryImplProvider() = once<app.device.AppStateRepository>("appStateRepositoryImplProvider") {
        AppStateMonitor(application, null, application.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
    }
    override fun elriFenLifecycleCallbacksProvider() = once("elriFenLifecycleCallbacksProvider") { ElriFenLifecycleCallbacks(elriFen.get()) }
    override fun elriFenConfigProvider() = once("elriFenConfigProvider") { ElriFenConfigProvider(config.get(), consent.get()) }
    override fun elriFenClientProvider() = elriFen
    override fun appSessionHelperProvider() = once<session.AppSessionHelper>("appSessionHelperProvider") { ElriFenSessionHelper() }
}
