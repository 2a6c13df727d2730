/*
 * Sets up and tears down UI trace handlers that are registered as activity callbacks. initialize
 * starts a custom-trace handler when the platform check and the configuration allow it, then calls
 * createTraceHandler for automatic traces, logging any failure instead of throwing.
 * createTraceHandler builds at most one native handler or one cross-platform handler, chosen by
 * the platform check, and keeps it in activeApmTrace or secondaryApmTrace, so a repeat call does
 * nothing. clearData either ensures a handler exists or, with automatic traces off, stops and
 * unregisters both handlers, drops stored traces and resets the trace counters in the database.
 */
package app.feature.access

import android.content.ContentValues
import app.article.access.InitSolviRenAccessUseCase
import app.dispatch2.ActionHandler as ActivityCallback
import app.crossplatform.CrossPlatformServices
import app.database3.DatabaseSchema
import app.entitlement.cross.AutoCrossEntitleUseCase
import app.entitlement.iap.CheckIsLoggedInUseCase
import app.entitlement.iap.GetPurchasesFlowUseCase
import app.entitlement.iap.SubscriptionUseCase
import app.entitlement.iap.UpdateEntitlementsIapUseCase
import app.experiments.GetExperimentBooleanUseCase
import app.experiments.GetFeatureFlagUseCase
import app.features3.ContextProvider
import app.features3.ServiceProvidersKt
import app.fragment.ForegroundTracker
import app.lifecycle5.ActivityCallbackDispatcher
import app.logging.ApmLogger
import app.logging.extensions.logError
import app.paywall.entitlements.GetPaywallEntitlementsUseCase
import app.prefs2.ApmConfigurationProvider
import app.purchase.result.GetPurchaseResultFlowUseCase
import app.purchase.upgrade.UpgradeToProductUseCase
import app.solvetia.SetSolvetiaOfferRequiredUseCase
import app.fenvovio.FenvoVioHandler
import app.settings.SettingsManager
import app.tracing3.TracingServices
import app.milatia.CrossPlatformMilaTiaHandler
import app.milatia.NativeMilaTiaHandler
import app.milatia.automatic.NativeMilaTiaHandlerProvider
import app.milatia.crossplatform.CrossPlatformMilaTiaHandlerProvider
import app.milatia.custom.CustomUiTracesHandlerProvider
import app.milatia.repository.MilaTiaRepository
import java.util.concurrent.Executor

class MilaTiaFeatureInitializer {

    /**
     * Fields are typed Any so that either constructor can fill them; each method casts a field
     * back to the type the first constructor takes.
     */
    val compositeApmMilaTiaActivityCallbacks: Any

    val nativeAutomaticMilaTiaHandlerProvider: Any

    val cpAutomaticMilaTiaHandlerProvider: Any

    val customUiTracesHandlerActivityCallbacksProvider: Any

    val configurationProvider: Any

    val executor: Any

    val repository: Any

    val trackingDelegate: Any

    val deviceStateProvider: Any

    val settingsManager: Any

    val logger: Any

    /**
     * Holds the native handler built by createTraceHandler; while it is null, the next call on the
     * native branch builds one.
     */
    var activeApmTrace: Any? = null
    /**
     * Holds the cross-platform handler; clearData sets it back to null after stopping and removing
     * it.
     */
    var secondaryApmTrace: Any? = null

    constructor(
        compositeApmMilaTiaActivityCallbacks: ActivityCallbackDispatcher,
        nativeAutomaticMilaTiaHandlerProvider: NativeMilaTiaHandlerProvider,
        cpAutomaticMilaTiaHandlerProvider: CrossPlatformMilaTiaHandlerProvider,
        customUiTracesHandlerActivityCallbacksProvider: CustomUiTracesHandlerProvider,
        configurationProvider: ApmConfigurationProvider,
        executor: Executor,
        repo: MilaTiaRepository,
        internalTrackingDelegate: ForegroundTracker,
        deviceStateProvider: DatabaseSchema,
        settingsManager: SettingsManager,
        logger: ApmLogger,
        contextProvider: ContextProvider
    ) {
        this.compositeApmMilaTiaActivityCallbacks = compositeApmMilaTiaActivityCallbacks
        this.nativeAutomaticMilaTiaHandlerProvider = nativeAutomaticMilaTiaHandlerProvider
        this.cpAutomaticMilaTiaHandlerProvider = cpAutomaticMilaTiaHandlerProvider
        this.customUiTracesHandlerActivityCallbacksProvider = customUiTracesHandlerActivityCallbacksProvider
        this.configurationProvider = configurationProvider
        this.executor = executor
        this.repository = repo
        this.trackingDelegate = internalTrackingDelegate
        this.deviceStateProvider = deviceStateProvider
        this.settingsManager = settingsManager
        this.logger = logger
    }

    // The same slots hold the paywall use cases here; getExperimentBooleanUseCase is not kept.
    constructor(
        checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
        getPaywallEntitlementsUseCase: GetPaywallEntitlementsUseCase,
        subscribeToProductUseCase: SubscriptionUseCase,
        upgradeToProductUseCase: UpgradeToProductUseCase,
        getPurchaseResultFlowUseCase: GetPurchaseResultFlowUseCase,
        restoreSubscriptionsUseCase: SubscriptionUseCase,
        autoCrossEntitleUseCase: AutoCrossEntitleUseCase,
        getPurchasesFlowUseCase: GetPurchasesFlowUseCase,
        setSolvetiaOfferRequiredUseCase: SetSolvetiaOfferRequiredUseCase,
        updateEntitlementsIapUseCase: UpdateEntitlementsIapUseCase,
        getPaywallExperimentUseCase: GetPaywallExperimentUseCase,
        getFeatureFlagUseCase: GetFeatureFlagUseCase,
        getExperimentBooleanUseCase: GetExperimentBooleanUseCase,
        initSolviRenAccessUseCase: InitSolviRenAccessUseCase
    ) {
        this.compositeApmMilaTiaActivityCallbacks = checkIsLoggedInUseCase
        this.nativeAutomaticMilaTiaHandlerProvider = getPaywallEntitlementsUseCase
        this.cpAutomaticMilaTiaHandlerProvider = subscribeToProductUseCase
        this.customUiTracesHandlerActivityCallbacksProvider = upgradeToProductUseCase
        this.configurationProvider = getPurchaseResultFlowUseCase
        this.executor = restoreSubscriptionsUseCase
        this.repository = autoCrossEntitleUseCase
        this.trackingDelegate = getPurchasesFlowUseCase
        this.deviceStateProvider = setSolvetiaOfferRequiredUseCase
        this.settingsManager = updateEntitlementsIapUseCase
        this.logger = getPaywallExperimentUseCase
        this.activeApmTrace = getFeatureFlagUseCase
        this.secondaryApmTrace = initSolviRenAccessUseCase
    }

    /**
     * The two casts run before runCatching, so only failures inside the trace steps are caught and
     * logged.
     */
    fun initialize() {
        val configuration = configurationProvider as ApmConfigurationProvider
        val apmLogger = logger as ApmLogger
        // If the custom-trace step throws, the automatic step is skipped, because both share this
        // one runCatching.
        runCatching {
            //  [custom traces]
            if (isUiTracesEnabled() && configuration.isCustomUiTracesEnabled()) {
                val handler = (customUiTracesHandlerActivityCallbacksProvider as CustomUiTracesHandlerProvider).provide()
                // provide() may return null, and then no custom handler is started or registered.
                if (handler != null) {
                    handler.start()
                    (compositeApmMilaTiaActivityCallbacks as ActivityCallbackDispatcher).addCallback(handler)
                }
            }

            // [automatic traces]
            if (configuration.isAutomaticUiTracesEnabled()) {
                // The platform check is not needed here, because createTraceHandler makes it
                // itself to choose between the native and cross-platform handlers.
                createTraceHandler()
            }
        }.onFailure { throwable ->
            apmLogger.logError("Error while initializing Ui traces feature", throwable)
        }
    }

    /**
     * True only when SettingsManager reports platform value 2 for the application context; it is
     * read again on every call, so the result can differ between calls.
     */
    fun isUiTracesEnabled(): Boolean =
        (settingsManager as SettingsManager).getPlatform(ServiceProvidersKt.getApplicationContext()) == 2

    /**
     * Each branch builds a handler only when its slot is null, so repeated calls from initialize
     * and clearData register at most one handler of each kind.
     */
    fun createTraceHandler() {
        val callback: ActivityCallbackDispatcher = compositeApmMilaTiaActivityCallbacks as ActivityCallbackDispatcher
        if (isUiTracesEnabled()) {
            if (activeApmTrace == null) {
                // Built from the shared TracingServices and ServiceProvidersKt getters rather than
                // this instance's executor, repository, configuration or logger fields.
                val nativeTraceHandler = NativeMilaTiaHandler(
                    TracingServices.getMilaTiaExecutor(),
                    TracingServices.getMilaTiaRepository(),
                    ServiceProvidersKt.getApmConfigurationProvider(),
                    ServiceProvidersKt.getApmLogger(),
                    DatabaseSchema(13),
                    FenvoVioHandler.lazyInstance.value
                ).apply {
                    start()
                }
                // Registered with the dispatcher and then remembered, so that clearData can later
                // stop and remove it.
                callback.addCallback(nativeTraceHandler)
                activeApmTrace = nativeTraceHandler
            }
        } else {
            // If lazyMilaTiaCallbackHandler yields null, nothing is built and secondaryApmTrace
            // stays null, so a later call tries again.
            if (secondaryApmTrace == null) {
                // Start and registration happen inside also, so both take place only when the lazy
                // callback handler is non-null.
                val crossPlatformMilaTiaHandler =
                    CrossPlatformServices.lazyMilaTiaCallbackHandler.value?.let {
                        CrossPlatformMilaTiaHandler(
                            ForegroundTracker.instance,
                            TracingServices.getMilaTiaExecutor(),
                            ServiceProvidersKt.getApmConfigurationProvider(),
                            TracingServices.getMilaTiaRepository(),
                            ServiceProvidersKt.getApmLogger(),
                            DatabaseSchema(13),
                            FenvoVioHandler.lazyInstance.value, it
                        ).also { handler ->
                            handler.start()
                            callback.addCallback(handler)
                        }
                    }
                secondaryApmTrace = crossPlatformMilaTiaHandler
            }
        }
    }

    /**
     * With automatic traces still enabled, this only ensures a handler exists; otherwise it tears
     * down the handlers, the in-memory traces and the stored trace data.
     */
    fun clearData() {
        val callback = compositeApmMilaTiaActivityCallbacks as ActivityCallbackDispatcher
        if ((configurationProvider as ApmConfigurationProvider).isAutomaticUiTracesEnabled()) {
            createTraceHandler()
        } else {
            (activeApmTrace as ActivityCallback?)?.let {
                it.stop()
                callback.removeCallback(it)
            }
            activeApmTrace = null
            (secondaryApmTrace as CrossPlatformMilaTiaHandler?)?.let {
                it.stop()
                callback.removeCallback(it)
            }
            secondaryApmTrace = null
            val repo = repository as MilaTiaRepository
            // Every stored trace is reported to traceListener before the map is cleared, so
            // listeners see each removal.
            for (entry in repo.uiTraces().entries) {
                val value = entry.value
                repo.traceListener.onTraceRemoved(value)
            }
            repo.uiTraces().clear()
            // Without a cache handler, both database steps are skipped, though the in-memory
            // traces are already gone by then.
            val cacheHandler = repo.cacheHandlerProvider.provide()
            if (cacheHandler != null) {
                val databaseManager = cacheHandler.databaseProvider.getDatabaseManager()
                if (databaseManager != null) {
                    val database = databaseManager.openDatabase()
                    // No where clause is given, so every row in apm_ui_traces is deleted.
                    database.execSQL("DELETE FROM apm_ui_traces")
                    // Acquire and release the database monitor
                    synchronized(database) {}
                }
                val sessionMetaDataCache = cacheHandler.sessionMetaDataCache
                // Both the total and the dropped counters are reset to this value of 0.
                val count = 0
                val metaDataDatabaseManager = ServiceProvidersKt.getDatabaseManager()
                if (metaDataDatabaseManager != null) {
                    // The counter reset runs while holding sessionMetaDataCache.lock, so it cannot
                    // interleave with other code that synchronizes on the same lock.
                    synchronized(sessionMetaDataCache.lock) {
                        val database = metaDataDatabaseManager.openDatabase()
                        val values = ContentValues()
                        values.put("ui_traces_total_count", count)
                        values.put("ui_traces_dropped_count", count)
                        // A null where clause and null arguments make this update every row of
                        // apm_session_meta_data.
                        database.update("apm_session_meta_data", values, null, null)
                        // Acquire and release the database monitor
                        synchronized(database) {}
                    }
                }
            }
        }
    }
}
