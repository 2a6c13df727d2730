/*
 * Starts the app process: it records the startup timeline's first timestamp, then runs the base
 * start-up and sets up each SDK and service in a fixed order. Everything after the startup marker
 * reads injected fields, so that work comes after super.onCreate. Several steps are gated by
 * remote-config switches, consent checks or the application mode. Background work is launched on
 * ioDispatcher, on GlobalScope or on a service's own scope, and onCreate does not wait for any of
 * it. The class also gives out the current activity and builds the image loader in b, where the
 * same ioDispatcher is used.
 */
package com.priraro.liskov

import ai.belmetor.library.Belmetor

import activity.CurrentActivityProvider
import activitytracking.CurrentActivityCallbacks
import app.navigation.NavigationController
import welsanix.PrewarmWelsaNixUseCase
import ads.AdConfigProvider
import analytics.AnalyticsRepository
import analyticsupload.AnalyticsUploader

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.SystemClock

import androidx.lifecycle.ProcessLifecycleOwner

import application.AirshipReadyCallback
import app.di2.BaseApplication

import appscope.AppScopeProvider
import app.device.AppStateMonitor
import app.device.AppStateRepository

import billing.BillingService
import elrifen.ElriFenLifecycleCallbacks
import blueconicconfig.ElriFenConfigProvider
import callbacks.ConfigurationCallbacks
import callbacks.LogWriter

import com.amplitude.android.engagement.AmplitudeBootOptions
import com.amplitude.android.engagement.AmplitudeEndUser
import com.appsflyer.AppsFlyerLib
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.elrifen.ElriFenClient
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.notifications.airship.AirshipAutopilot
import com.airbnb.mvrx.DefaultViewModelDelegateFactory
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.google.android.gms.ads.MobileAds
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UAirship

import app.remoteconfig3.ConfigService
import consent.VendorConsentChecker
import deeplink.AppsFlyerDeepLinkSource
import engagement.AnalyticEngagementProvider
import engagementhooks.EngagementIntegration
import entrypoint.AppEntryPoint
import environment.ServicesEnvironmentProvider
import featureflags.LuciqFeatureFlag
import iap.IapFcxTokenPrefetcher
import app.coroutines11.OfflineRewriteInterceptor as CoilCacheInterceptor
import app.coroutines11.UserAgentInterceptor as CoilUserAgentInterceptor
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.Napier

import javax.inject.Inject

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import lifecycle.AppLifecycleDispatcherHolder

import logfilters.LogFilter
import logging.BelmetorConfig
import logging.BelmetorSessionTracker
import app.logging3.NewRelicLogger
import logging.TimberReleaseTree
import app.logging3.BelmetorLogger

import mode.ApplicationMode

import napier.CallbackAntilog
import app.logging3.LoggerTree as ForwardingAntilog

import offline.DefaultOfflineSyncManager
import offline.OfflineSyncTaskCollection
import app.stream.OfflineSyncManager

import purchases.PurchaseAcknowledgementService
import session.AppSessionHelper
import sessions.SessionReadyHandler
import startup.StartupMarker
import startup.StartupTracker

import timber.log.Timber

import tracking.AppsFlyerConsent
import app.analytics2.AppsFlyerTracker as AppsFlyerIntegration
import tracking.ConvivaAudioAgent
import tracking.ConvivaVideoAgent

import twib.TwibWidgetComponent

import widget.TwibWidgetConfigRepository
import widgets.TwibWidgetUpdater

/**
 * Application entry point that the platform creates before any activity, so everything in onCreate
 * runs once per process start.
 */
@SuppressLint("LogNotTimber")
@Instrumented
class MainApplication : BaseApplication(), CurrentActivityProvider, ImageLoaderFactory, AppScopeProvider, AppEntryPoint {
    companion object {
        /**
         * Nullable because simpleName is nullable, and it is passed as is to the log calls below.
         */
        val TAG: String? = MainApplication::class.simpleName

        val UTM_PARAMETER_NAMES: Set<String> =
            setOf(
                "utm_source",
                "utm_medium",
                "utm_campaign",
            )

        /** What the entitlement checks answer for an account that holds no entitlements; null: no. */
        var defaultEntitlement: Boolean? = null
    }

    @Inject
    lateinit var applicationMode: ApplicationMode

    @Inject
    lateinit var adConfigProvider: AdConfigProvider

    @Inject
    lateinit var consentRepository: VendorConsentChecker

    @Inject
    lateinit var appsFlyerDeepLinkSource: AppsFlyerDeepLinkSource

    @Inject
    lateinit var twibWidgetConfigRepository: TwibWidgetConfigRepository

    @Inject
    lateinit var offlineSyncManager: OfflineSyncManager

    /**
     * Only its task list is read, and it is copied into the offline sync manager at the end of
     * onCreate.
     */
    @Inject
    lateinit var offlineSyncTaskCollection: OfflineSyncTaskCollection

    @Inject
    lateinit var analyticEngagementProvider: AnalyticEngagementProvider

    @Inject
    lateinit var prewarmWelsaNixUseCase: PrewarmWelsaNixUseCase

    @Inject
    lateinit var appLifecycleDispatcherHolder: AppLifecycleDispatcherHolder

    @Inject
    lateinit var configService: ConfigService

    /**
     * Shared by the fire-and-forget launches in onCreate and by the image loader built in b, so
     * switching it moves all of that work.
     */
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Public mutable field exposed to Java as a plain field; it stays null until something assigns
     * it, and getCurrentActivity returns it unchanged.
     */
    @JvmField
    var currentActivity: (Activity)? = null

    override fun getCurrentActivity(): Activity? = this.currentActivity

    @Inject
    lateinit var analyticsUploader: AnalyticsUploader

    @Inject
    lateinit var convivaAudioAgent: ConvivaAudioAgent

    @Inject
    lateinit var convivaVideoAgent: ConvivaVideoAgent

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var belmetorSessionTracker: BelmetorSessionTracker

    @Inject
    lateinit var newRelicLogger: NewRelicLogger

    @Inject
    lateinit var belmetorConfig: BelmetorConfig

    @Inject
    lateinit var belmetorLogger: BelmetorLogger

    @Inject
    lateinit var timberReleaseTree: TimberReleaseTree

    @Inject
    lateinit var servicesEnvironmentProvider: ServicesEnvironmentProvider

    @Inject
    lateinit var airshipAutopilot: AirshipAutopilot

    @Inject
    lateinit var coilCacheInterceptor: CoilCacheInterceptor

    @Inject
    lateinit var coilUserAgentInterceptor: CoilUserAgentInterceptor

    @Inject
    lateinit var billingService: BillingService

    @Inject
    lateinit var purchaseAcknowledgementService: PurchaseAcknowledgementService

    @Inject
    lateinit var iapFcxTokenPrefetcher: IapFcxTokenPrefetcher

    @Inject
    lateinit var appStateRepository: AppStateRepository

    @Inject
    lateinit var elriFenPluginLifecycleCallbacks: ElriFenLifecycleCallbacks

    @Inject
    lateinit var elriFenConfigProvider: ElriFenConfigProvider

    @Inject
    lateinit var elriFenClient: ElriFenClient

    @Inject
    lateinit var appSessionHelper: AppSessionHelper

    override fun onCreate() {
        // The ProcessPhoenix restart process must not run the app's startup.
        val myPid = android.os.Process.myPid()
        // The service is looked up by its string name, and the list may be null; in that case the
        // loop is skipped and the full startup runs.
        val runningAppProcesses = (getSystemService("activity") as ActivityManager).runningAppProcesses
        if (runningAppProcesses != null) {
            for (info in runningAppProcesses) {
                // Only the entry whose pid matches this process counts, so other processes of the
                // app never cause an early return.
                if (info.pid == myPid && info.processName.endsWith(":phoenix")) {
                    return
                }
            }
        }

        // Records the process start (T0) of the startup timeline once.
        val uptimeMillis = SystemClock.uptimeMillis()
        // The readers are held as function references so that each call below can be wrapped in
        // its own try/catch.
        val readImportance: () -> Int = StartupTracker::readMyProcessImportance
        val readOsProcessStartUptimeMs: () -> Long = StartupTracker::readOsProcessStartUptime
        // The outer catch keeps any tracker failure from stopping application startup; failures
        // are only reported.
        try {
            val recorded =
                synchronized(StartupTracker.lock) {
                    // The check and the writes share one lock, so T0 is recorded at most once even
                    // if this runs again or concurrently; a disabled tracker records nothing.
                    if (StartupTracker.processStartUptimeMs != null || StartupTracker.isDisabled) {
                        return@synchronized false
                    }
                    StartupTracker.processStartUptimeMs = uptimeMillis
                    StartupTracker.markers[StartupMarker.PROCESS_START] = uptimeMillis
                    val importance =
                        try {
                            readImportance()
                        } catch (e: Throwable) {
                            StartupTracker.reportFailure(e)
                            null
                        }
                    // An importance of zero or below is stored as null, so only positive readings
                    // are kept.
                    StartupTracker.processImportance = importance?.takeIf { it > 0 }
                    val attributes = StartupTracker.attributes
                    attributes["t0_anchor"] = "process"
                    val osProcessStartUptimeMs =
                        try {
                            readOsProcessStartUptimeMs()
                        } catch (e: Throwable) {
                            StartupTracker.reportFailure(e)
                            null
                        }
                    // For example, uptimeMillis 5000 and an OS start of 4200 give a
                    // pre-application phase of 800 ms; a missing or non-positive start, or a
                    // negative difference, leaves the attribute unset.
                    if (osProcessStartUptimeMs != null && osProcessStartUptimeMs > 0L) {
                        val preApplicationMs = uptimeMillis - osProcessStartUptimeMs
                        if (preApplicationMs >= 0L) {
                            attributes["phase_pre_application_ms"] = preApplicationMs
                        }
                    }
                    true
                }
            if (recorded) {
                LogInstrumentation.d("startup_performance", "process_start T0")
            }
        } catch (e: Throwable) {
            StartupTracker.reportFailure(e)
        }

        // T0 is taken before this call so that time spent in the base class's onCreate falls after
        // the recorded process start.
        super.onCreate()

        LogInstrumentation.i(
            TAG,
            "Application mode: $applicationMode",
        )

        val repository = appStateRepository
        val appLifecycleOwner = ProcessLifecycleOwner.get()
        // The cast requires the injected repository to be an AppStateMonitor; any other
        // implementation throws ClassCastException here and aborts startup.
        appLifecycleOwner.lifecycle.addObserver((repository as AppStateMonitor).lifecycleObserver)

        // The coroutine scope is created inline and never kept, so the upload is not cancelled by
        // anything in this class.
        CoroutineScope(ioDispatcher).launch {
            analyticsUploader.upload()
        }

        registerActivityLifecycleCallbacks(CurrentActivityCallbacks(this))
        NavigationController.activityProvider = this
        registerActivityLifecycleCallbacks(elriFenPluginLifecycleCallbacks)

        // AdMob SDK initialization:
        // Controlled by kill switch (ADS_GAM_INIT_ENABLED)
        val adModuleEnabled =
            configService.getBoolean(
                RemoteConfigKey.ADS_GAM_INIT_ENABLED,
                true,
            )

        // The default is true, so a missing remote-config value still initialises the ads SDK.
        if (!adModuleEnabled) {
            Timber.tag("LISKOV_AD_MODULE").i("GAM SDK initialisation skipped \u2014 kill switch is active")
        } else {
            // Any Exception during ads initialisation is logged and swallowed, so the remaining
            // setup still runs.
            try {
                Timber.tag("LISKOV_AD_MODULE").i("Initializing Google Mobile Ads SDK")
                MobileAds.initialize(this)
            } catch (e: Exception) {
                Timber.tag("LISKOV_AD_MODULE").e(e, "Failed to initialize Google Ads SDK")
            }
        }

        UAirship.takeOff(
            this,
            airshipAutopilot.createAirshipConfigOptions(this),
            AirshipReadyCallback(this),
        )

        // This single consent check decides below whether the attribution consent is granted and
        // whether purchase transactions are observed.
        val pianoConsentModeEnabled = consentRepository.isVendorConsented("5e716f1d9a0b5040d575080e")

        val apiKey = servicesEnvironmentProvider.appsFlyerDevKey()
        val deepLinkSource = appsFlyerDeepLinkSource
        // The purchase client is stored on AppsFlyerIntegration before the SDK is initialised,
        // because the consent branch below starts or stops observing transactions on that same
        // stored instance.
        AppsFlyerIntegration.afPurchaseClient =
            PurchaseClient.Builder(this, Store.GOOGLE)
                .logSubscriptions(true)
                .autoLogInApps(true)
                .setSandbox(false)
                .build()

        AppsFlyerLib.getInstance().init(apiKey, null, this)
        AppsFlyerLib.getInstance().subscribeForDeepLink(deepLinkSource.deepLinkListener)

        AppsFlyerLib.getInstance().start(this, apiKey, SessionReadyHandler())

        // Both branches act, so each launch applies the current consent state explicitly rather
        // than keeping the previous one.
        if (pianoConsentModeEnabled) {
            AppsFlyerConsent.grant(this)
            AppsFlyerIntegration.afPurchaseClient.startObservingTransactions()
        } else {
            AppsFlyerConsent.revoke(this)
            AppsFlyerIntegration.afPurchaseClient.stopObservingTransactions()
        }

        convivaAudioAgent.analytics.initialize()
        convivaVideoAgent.analytics.initialize()

        // Starts the analytics with the consent that the user has given.
        analyticsRepository.refreshConsent()

        // In instrumented mode New Relic is never started, but the enableFeature calls are skipped
        // as well.
        if (applicationMode == ApplicationMode.INSTRUMENTED) {
            LogInstrumentation.i(
                TAG,
                "New Relic initialization skipped on instrumentation tests",
            )
        } else {
            LogInstrumentation.d(TAG, "Initializing New Relic")
            // Only the text before the first hyphen is kept, so a name like 1.2.3-rc becomes
            // 1.2.3, and a name without a hyphen is used whole.
            val nrVersionName = "4.116.0".split("-")[0]

            // The features are enabled before start so that they apply to the agent when it
            // starts.
            NewRelic.enableFeature(FeatureFlag.AppStartMetrics)
            NewRelic.enableFeature(FeatureFlag.DistributedTracing)
            NewRelic.enableFeature(FeatureFlag.InteractionTracing)
            NewRelic.enableFeature(FeatureFlag.NetworkRequests)
            NewRelic.enableFeature(FeatureFlag.NetworkErrorRequests)
            NewRelic.enableFeature(FeatureFlag.HandledExceptions)
            NewRelic.enableFeature(FeatureFlag.OfflineStorage)
            NewRelic.enableFeature(FeatureFlag.BackgroundReporting)
            NewRelic
                .withApplicationToken(servicesEnvironmentProvider.newRelicApplicationToken())
                .withApplicationVersion(nrVersionName)
                .start(this)
        }

        val belmetor = belmetorConfig
        if (!LuciqFeatureFlag.isEnabled()) {
            LogInstrumentation.i(
                BelmetorConfig.TAG,
                "Belmetor is disabled: initialization skipped",
            )
        } else {
            LogInstrumentation.d(
                BelmetorConfig.TAG,
                "Initializing Belmetor",
            )
            // The reporter opens only from the app (no gesture); the welcome message is off.
            Belmetor.Builder(belmetor.application, belmetor.environmentProvider.belmetorToken())
                .setInvocationEvents(Belmetor.InvocationEvent.NONE)
                .build()
            Belmetor.setWelcomeMessageState(Belmetor.WelcomeMessageState.DISABLED)
            // The attribute sync runs on GlobalScope, detached from any lifecycle, and onCreate
            // continues without waiting.
            GlobalScope.launch { belmetor.syncUserAttributes() }
        }

        LogInstrumentation.d(TAG, "Initializing Timber")
        // Timber calls made earlier in onCreate reach only trees that were already planted, so
        // this tree does not see them.
        Timber.plant(timberReleaseTree)

        LogInstrumentation.d(TAG, "Initializing Napier")
        val napierLogger =
            CallbackAntilog(
                LogFilter(this),
                LogWriter(this),
            )
        val belmetorAntilog = ForwardingAntilog(belmetorLogger)
        // Every Napier log is forwarded to all three antilogs in this list order: the filtered
        // callback logger, the Belmetor logger and the New Relic logger.
        val externalAntilogs =
            listOf<Antilog>(napierLogger, belmetorAntilog, newRelicLogger)
        val allLogs = externalAntilogs + emptyList()
        val napierAntilog = ForwardingAntilog(allLogs)
        Napier.base(napierAntilog)

        val elriFenConfig = elriFenConfigProvider

        // ElriFen is activated only when the remote flag, which defaults to false, is on and the
        // consent check also passes; either one failing takes the log branch.
        if (
            elriFenConfig.configService.getBoolean(
                RemoteConfigKey.ELRIFEN_ENABLED,
                false,
            ) &&
            elriFenConfig.consentRepository.isVendorConsented(
                "5eb32dea09c3f947e75e6f02",
            )
        ) {
            CoroutineScope(ioDispatcher).launch {
                appSessionHelper.activateElriFen(elriFenClient)
            }
        } else {
            Timber.i("ElriFen is not enabled")
        }

        val engagementProvider = analyticEngagementProvider
        // The engagement user carries only the provider's device id; the first argument is left
        // null.
        val user = AmplitudeEndUser(null, engagementProvider.deviceId)
        val options = AmplitudeBootOptions(user, arrayOf(EngagementIntegration(engagementProvider)))
        engagementProvider.engagement.boot(options)
        val engagementContext = engagementProvider.context
        val configuration = engagementContext.resources.configuration
        // The current configuration is applied once here, and the callbacks are registered on the
        // same context so that later configuration changes can reach the provider.
        engagementProvider.applyConfiguration(configuration)
        engagementContext.registerComponentCallbacks(ConfigurationCallbacks(engagementProvider))
        GlobalScope.launch { engagementProvider.observeEngagement() }

        LogInstrumentation.d(TAG, "Initializing Mavericks")
        // Debug mode follows the installed package's debuggable flag, not a build constant.
        val debugMode = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // EmptyCoroutineContext adds nothing to the contexts it is combined with, so all three
        // overrides leave the defaults as they are.
        val coroutineContextOverride = EmptyCoroutineContext
        Mavericks.viewModelConfigFactory =
            MavericksViewModelConfigFactory(
                debugMode,
                coroutineContextOverride,
                coroutineContextOverride,
                coroutineContextOverride,
            )
        Mavericks.viewModelDelegateFactory = DefaultViewModelDelegateFactory()

        // Start billing and acknowledge the in-app purchases.
        billingService.startConnection()
        val acknowledgementService = purchaseAcknowledgementService
        // Acknowledgement runs in the service's own scope, so its lifetime is tied to that service
        // and not to this Application.
        acknowledgementService.scope.launch {
            acknowledgementService.acknowledgePendingPurchases()
        }

        val tokenPrefetcher = iapFcxTokenPrefetcher
        // The token prefetch runs detached on GlobalScope; onCreate does not wait for it or
        // observe its result.
        GlobalScope.launch { tokenPrefetcher.prefetch() }

        CoroutineScope(ioDispatcher).launch {
            adConfigProvider.refresh()
        }

        // The flag defaults to false, so the widget is set to the disabled state unless remote
        // config turns it on; only the enabled branch also asks for a widget update.
        if (twibWidgetConfigRepository.configService.getBoolean(
                RemoteConfigKey.TWIB_WIDGET_ENABLED,
                false,
            )
        ) {
            TwibWidgetComponent.setState(this, 1)
            TwibWidgetUpdater.update(this)
        } else {
            TwibWidgetComponent.setState(this, 2)
        }

        val syncManager = offlineSyncManager
        // The tasks are copied into a new ArrayList, so later changes to the injected collection's
        // list do not reach the manager; the cast below requires the injected manager to be a
        // DefaultOfflineSyncManager.
        val tasks = offlineSyncTaskCollection.tasks
        (syncManager as DefaultOfflineSyncManager).tasks = ArrayList(tasks)

        // This is the last step of onCreate, so prewarming starts only after every other service
        // has been set up.
        prewarmWelsaNixUseCase.repository.prewarm("https://www.news.example/")
    }

    /**
     * Builds the image loader for Coil's ImageLoaderFactory. The memory cache and the disk cache
     * are made when first used, the two interceptors come first in the components, ioDispatcher
     * runs the interceptors, and the response's cache headers are not followed.
     */
    override fun newImageLoader(): ImageLoader {
        LogInstrumentation.d(TAG, "Initializing Coil")
        val context = this
        // The list keeps this order, user-agent interceptor first and cache interceptor second.
        val interceptors = arrayListOf(coilUserAgentInterceptor, coilCacheInterceptor)
        return ImageLoader.Builder(context)
            .memoryCache { MemoryCache.Builder(context).build() }
            .diskCache { DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build() }
            .components { interceptors.forEach { add(it) } }
            .interceptorDispatcher(ioDispatcher)
            .respectCacheHeaders(false)
            .build()
    }
}
