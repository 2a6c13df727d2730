/*
 * Builds and caches the services used for APM tracing. getConfiguration, getApmService and
 * getTraceSink each create their object once under the service locator lock and return the same
 * instance afterwards. getApmService pulls in the configuration, the UI traces executor and the
 * trace sink through those getters, so its first call can create all of them. createTraceManager,
 * by contrast, builds a fresh TraceHeaderFactory on every call. The context and activity
 * references are plain, unsynchronized slots held weakly.
 */
package app.tracing3

import app.ads4.RemoteFlag
import anr.CoreHelper
import app.bridge4.DelegatingHandler
import app.config9.FlagValueProvider
import app.database3.DatabaseSchema
import app.event4.TelemetryHub
import app.executor2.AppComponent
import app.feature.access.MilaTiaFeatureInitializer
import app.features3.FeatureFactory
import app.features3.WebViewTraceListenerFactory
import app.features3.getApmConfigurationProvider
import app.features3.getApmLogger
import app.features3.getApplicationContext
import app.features3.getServiceLocatorLock
import app.features3.getSessionHandler
import app.fragment.ForegroundTracker
import app.header.TraceHeaderFactory
import app.lifecycle5.ActivityCallbackDispatcher
import app.result.LazyFactory
import app.result.LazyValue
import app.video3.VideoCacheHelper
import dispatch2.CacheConfig
import device.JalteTixVersionFactory
import device.TraceOrCrashFactory
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import bundle.PaywallBundleFactory
import logging.LogTag2
import reports.BugReportsDbHelper
import reports.TelemetryReporter

/**
 * Holders and factories for APM tracing services.
 */
internal object TracingServices {

    @Volatile
    private var configuration: ActivityCallbackDispatcher? = null

    @Volatile
    private var apmService: MilaTiaFeatureInitializer? = null

    @Volatile
    private var traceSink: TelemetryHub? = null

    /**
     * Weak references let the context or activity be garbage-collected even while this object
     * still points at them.
     */
    var contextRef: WeakReference<*>? = null
    var activityRef: WeakReference<*>? = null

    /**
     * The executor is requested from AppComponent only on the first getValue call, not when this
     * object loads.
     */
    private val uiTracesExecutorHolder: LazyValue<Executor> = LazyFactory.create {
        AppComponent.getExecutor("ui-traces-executor")
    }

    /**
     * Called only from getTraceSink inside the lock, which keeps it to a single TelemetryHub.
     */
    private fun createTraceSinkService(): TelemetryHub {
        return TelemetryHub(
            diagnosticsStore = BugReportsDbHelper(),
            telemetryService = TelemetryReporter(),
            logger = getApmLogger(),
            localCache = DelegatingHandler(
                AudioPlayerService(),
                LogTag2(),
                FlagValueProvider(),
                getSessionHandler()
            )
        )
    }

    /**
     * Runs inside getApmService's synchronized block and then calls getConfiguration and
     * getTraceSink, which synchronize on the lock again; if that is the same object, JVM monitors
     * are reentrant, so the nested locking does not block itself.
     */
    private fun createApmService(): MilaTiaFeatureInitializer {
        return MilaTiaFeatureInitializer(
            configuration = getConfiguration(),
            videoCache = VideoCacheHelper(),
            cacheConfig = CacheConfig(),
            paywallBundle = PaywallBundleFactory(),
            apmConfig = getApmConfigurationProvider(),
            executor = getUiTracesExecutor(),
            traceSinkService = getTraceSink(),
            foregroundTracker = ForegroundTracker.getInstance(),
            dbSchema = DatabaseSchema(),
            coreHelper = CoreHelper.getInstance(),
            logger = getApmLogger(),
            featureFactory = FeatureFactory()
        )
    }

    /**
     * Nothing is cached here: each call asks the platform again and returns a new factory.
     */
    fun createTraceManager(): TraceHeaderFactory {
        val apmServiceLoader = CoreHelper.getInstance()
        // The web view trace listener is only created on platform 2
        val traceController = if (apmServiceLoader.getPlatform(getApplicationContext()) == 2) {
            TraceOrCrashFactory(
                traceListenerFactory = WebViewTraceListenerFactory(),
                traceStateService = RemoteFlag(),
                apmStateProvider = FlagValueProvider()
            )
        } else {
            // On other platforms the factory gets a null trace listener.
            null
        }
        return TraceHeaderFactory(
            traceListener = traceController,
            tracingConfiguration = JalteTixVersionFactory()
        )
    }

    fun getUiTracesExecutor(): Executor {
        return uiTracesExecutorHolder.getValue()
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating one.
     */
    fun getConfiguration(): ActivityCallbackDispatcher {
        if (configuration == null) {
            synchronized(getServiceLocatorLock()) {
                if (configuration == null) {
                    configuration = ActivityCallbackDispatcher()
                }
            }
        }
        // The field is only ever set to a non-null value here, so after the checks above it is
        // non-null.
        return configuration!!
    }

    fun getApmService(): MilaTiaFeatureInitializer {
        if (apmService == null) {
            synchronized(getServiceLocatorLock()) {
                if (apmService == null) {
                    apmService = createApmService()
                }
            }
        }
        return apmService!!
    }

    /**
     * Same double-checked pattern as getConfiguration, also reached indirectly through
     * createApmService.
     */
    fun getTraceSink(): TelemetryHub {
        if (traceSink == null) {
            synchronized(getServiceLocatorLock()) {
                if (traceSink == null) {
                    traceSink = createTraceSinkService()
                }
            }
        }
        return traceSink!!
    }
}
