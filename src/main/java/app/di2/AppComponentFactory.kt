package app.di2

import ads.AdConfigProvider
import analytics4.TrackedEventsRepository
import analyticsupload.QueuedAnalyticsUploader
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.os.Build
import app.campaign.CampaignChecker
import app.campaign.CampaignContext
import app.content.SharedPreferencesStore
import app.coroutines11.OfflineRewriteInterceptor
import app.coroutines11.UserAgentInterceptor
import app.device.AppStateMonitor
import app.download6.DirectoryDownloadManager
import app.download6.UriResolver
import app.logging3.BelmetorLogger
import app.logging3.NewRelicLogger
import app.remoteconfig3.DefaultsConfigService
import billing.PlayBillingService
import blueconicconfig.ElriFenConfigProvider
import com.amplitude.android.engagement.AmplitudeEngagement
import com.elrifen.ElriFenClient
import com.priraro.liskov.core.network.restapi.WelsaNixApiService
import com.priraro.liskov.feature.notifications.airship.AirshipAutopilot
import consent.ConsentPrefs
import consent.VendorConsentChecker
import deeplink.AppsFlyerDeepLinkSource
import elrifen.ElriFenLifecycleCallbacks
import engagement.DefaultAnalyticEngagementProvider
import environment.SettingsServicesEnvironment
import iap.CachedIapFcxTokenPrefetcher
import java.io.File
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import lifecycle.AppLifecycleDispatcherHolder
import logging.BelmetorConfig
import logging.BelmetorSessionTracker
import logging.TimberReleaseTree
import mode.ApplicationMode
import offline.DefaultOfflineSyncManager
import offline.OfflineSyncTaskCollection
import purchases.PlayPurchaseAcknowledgementService
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import session.ElriFenSessionHelper
import tracking.ConvivaAnalyticsSession
import tracking.ConvivaAudioAgent
import tracking.ConvivaVideoAgent
import welsanix.ApiWelsaNixPrewarmer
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
}

private class ProcessComponent(private val application: Application) : AppComponent {
    private fun <T> scoped(make: () -> T): Provider<T> {
        val value by lazy(make)
        return Provider { value }
    }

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
    private val config = scoped { DefaultsConfigService() }
    private val campaignChecker by lazy { CampaignChecker(application) }
    private val consent = scoped {
        VendorConsentChecker(campaignChecker, CampaignContext(application, campaignChecker), ConsentPrefs(preferences))
    }
    private val analytics = scoped { TrackedEventsRepository() }
    private val billing = scoped { PlayBillingService(application) }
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

    override fun applicationModeProvider() = scoped {
        // Robolectric's device reports this fingerprint; there the app runs as under instrumentation.
        if (Build.FINGERPRINT == "robolectric") ApplicationMode.INSTRUMENTED else ApplicationMode.DEFAULT
    }
    override fun adConfigProvider() = scoped { AdConfigProvider(config.get()) }
    override fun consentRepository() = consent
    override fun appsFlyerDeepLinkSourceProvider() = scoped { AppsFlyerDeepLinkSource() }
    override fun twibWidgetConfigRepositoryProvider() = scoped { TwibWidgetConfigRepository(config.get()) }
    override fun offlineSyncManagerProvider() = scoped<app.stream.OfflineSyncManager> { DefaultOfflineSyncManager() }
    // No module of the built app contributes an offline sync task yet.
    override fun offlineSyncTaskCollectionProvider() = scoped { OfflineSyncTaskCollection(emptyList()) }
    override fun analyticEngagementProvider() = scoped<engagement.AnalyticEngagementProvider> {
        DefaultAnalyticEngagementProvider(application, deviceId, AmplitudeEngagement())
    }
    override fun prewarmWelsaNixUseCaseProvider() = scoped {
        PrewarmWelsaNixUseCase(ApiWelsaNixPrewarmer(retrofit.create(WelsaNixApiService::class.java), appScope))
    }
    override fun appLifecycleDispatcherHolderProvider() = scoped { AppLifecycleDispatcherHolder() }
    override fun configServiceProvider() = scoped<app.remoteconfig3.RemoteConfigService> { config.get() }
    override fun ioDispatcherProvider() = scoped<kotlinx.coroutines.CoroutineDispatcher> { Dispatchers.IO }
    override fun analyticsUploaderProvider() = scoped<analyticsupload.AnalyticsUploader> { QueuedAnalyticsUploader(analytics.get()) }
    override fun convivaAudioAgentProvider() = scoped { ConvivaAudioAgent(conviva.get()) }
    override fun convivaVideoAgentProvider() = scoped { ConvivaVideoAgent(conviva.get()) }
    override fun analyticsRepositoryImplProvider() = scoped<analytics4.AnalyticsRepository> { analytics.get() }
    override fun belmetorSessionTrackerProvider() = scoped { BelmetorSessionTracker() }
    override fun newRelicLoggerProvider() = scoped { NewRelicLogger() }
    override fun belmetorConfigProvider() = scoped { BelmetorConfig(application, environment.get()) }
    override fun belmetorLoggerProvider() = scoped { BelmetorLogger(1) }
    override fun timberReleaseTreeProvider() = scoped { TimberReleaseTree() }
    override fun servicesEnvironmentProvider() = scoped<environment.ServicesEnvironmentProvider> { environment.get() }
    override fun airshipAutopilotProvider() = scoped { AirshipAutopilot(environment.get()) }
    override fun offlineRewriteInterceptorProvider() = scoped {
        OfflineRewriteInterceptor(UriResolver(DirectoryDownloadManager(File(application.filesDir, "downloads"))))
    }
    override fun userAgentInterceptorProvider() = scoped { UserAgentInterceptor() }
    override fun billingServiceProvider() = scoped<billing.BillingService> { billing.get() }
    override fun purchaseAcknowledgementServiceProvider() = scoped<purchases.PurchaseAcknowledgementService> {
        PlayPurchaseAcknowledgementService(billing.get(), appScope)
    }
    // No account is wired into the graph yet, so there is no signed-in user and no token to fetch.
    override fun iapFcxTokenPrefetcherProvider() = scoped<iap.IapFcxTokenPrefetcher> { CachedIapFcxTokenPrefetcher { null } }
    override fun appStateRepositoryImplProvider() = scoped<app.device.AppStateRepository> {
        AppStateMonitor(application, null, application.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
    }
    override fun elriFenLifecycleCallbacksProvider() = scoped { ElriFenLifecycleCallbacks(elriFen.get()) }
    override fun elriFenConfigProvider() = scoped { ElriFenConfigProvider(config.get(), consent.get()) }
    override fun elriFenClientProvider() = elriFen
    override fun appSessionHelperProvider() = scoped<session.AppSessionHelper> { ElriFenSessionHelper() }
}
