/*
 * Lazily creates and caches process-wide tracing objects in companion fields: a service locator, a
 * tracer and a session controller, each built once through double-checked locking on the
 * AppDependencies class. The first getTracer call also creates the locator, the UI-traces executor
 * and the session controller, because createTracer asks for all three while already holding the
 * lock. These nested locks succeed because JVM monitors are reentrant. createTracingListener, by
 * contrast, builds a new TraceProvider on every call.
 */
package app.tracing2

import app.apm.network.SdkTheme
import app.article2.ArticleHelper
import app.bugs.BugStore
import app.bugs2.AppSupport
import app.bugs2.BugReportStore
import app.bundler.SdkCore
import app.delegates.AdapterHolder
import app.device.DeviceStateProvider
import app.di7.AppDependencies
import app.di7.ModuleSupplier
import app.di7.WebViewTraceListenerFactory
import app.engine.DeviceBroadcastProvider
import app.engine.EngineCallbacks
import app.handlers.MultiRouteHub
import app.lazyvalue.LazyFactory
import app.lifecycle5.ActivityTracker
import app.locator.ServiceLocator
import app.paywall.PaywallUseCase
import app.segments.ActivationSegmentsMapper
import app.tracing.TraceProvider
import app.webview.TraceSink
import app.webview.WebViewTracer
import java.lang.ref.WeakReference
import java.util.concurrent.Executor

abstract class TracingServices {
    companion object {
        /**
         * Volatile so that a thread reading outside the lock sees a fully built instance that
         * another thread published.
         */
        @Volatile
        @JvmField
        var serviceLocator: ServiceLocator? = null

        @Volatile
        @JvmField
        var tracer: PaywallUseCase? = null

        @JvmField
        val uiTracesExecutorLazy = LazyFactory.create(ExecutionContext)

        @Volatile
        @JvmField
        var sessionController: MultiRouteHub? = null

        /**
         * Weak references let their targets be garbage collected while still referenced here,
         * after which get() returns null.
         */
        @JvmField
        var activityRef: WeakReference<Any>? = null

        @JvmField
        var contextRef: WeakReference<Any>? = null

        /**
         * The unlocked first check avoids locking once the field is set. The second check inside
         * the lock stops two threads that both saw null from creating two locators.
         */
        @JvmStatic
        fun getServiceLocator(): ServiceLocator = serviceLocator ?: synchronized(
            AppDependencies::class.java
        ) { serviceLocator ?: ServiceLocator().also { serviceLocator = it } }

        @JvmStatic
        fun createTracingListener(): TraceProvider {
            // Only network type 2 gets a WebViewTracer; any other type passes null into the
            // TraceProvider.
            val adManager: WebViewTracer? = if (SdkTheme.getInstance()
                    .getNetworkType(AppDependencies.getAppContext()) == 2
            ) {
                WebViewTracer(
                    WebViewTraceListenerFactory(),
                    BugStore(19),
                    DeviceBroadcastProvider()
                )
            } else null
            return TraceProvider(adManager, TraceSink(0))
        }

        @JvmStatic
        fun getTracer(): PaywallUseCase = tracer ?: synchronized(AppDependencies::class.java) {
            tracer ?: createTracer().also { tracer = it }
        }

        /**
         * Always builds a new instance, so calling it directly neither uses nor updates the cached
         * tracer.
         */
        @JvmStatic
        fun createTracer(): PaywallUseCase = PaywallUseCase(
            getServiceLocator(),
            ArticleHelper(),
            EngineCallbacks(18),
            SdkCore(18),
            AppDependencies.getApmConfigurationProvider(),

            getUiTracesExecutor(),
            getSessionController(),
            ActivityTracker.getInstance(),
            DeviceStateProvider(25),
            SdkTheme.getInstance(),
            AppDependencies.getApmLogger(),

            ModuleSupplier(2)
        )

        @JvmStatic
        fun getSessionController(): MultiRouteHub =
            sessionController ?: synchronized(AppDependencies::class.java) {
                sessionController ?: createSessionController()
                    .also { sessionController = it }
            }


        @JvmStatic
        fun getUiTracesExecutor(): Executor {
            // The lazy holder builds its value on first access; the cast throws ClassCastException
            // if that value is not an Executor.
            val uiTracesExecutor = uiTracesExecutorLazy.getValue() as Executor
            return uiTracesExecutor
        }


        @JvmStatic
        fun createSessionController(): MultiRouteHub {
            val appSupport = AppSupport()
            val bugReportStore = BugReportStore(18)
            val logger = AppDependencies.getApmLogger()
            // The providers are created but only the session handler is kept
            val batteryLevelChangeBroadcastProvider = DeviceBroadcastProvider()
            val powerSaveModeBroadcastProvider = ActivationSegmentsMapper(18)
            val webViewTraceManagerProvider = DeviceBroadcastProvider()
            // The session handler reaches the hub only through the AdapterHolder it is set on
            // here, before the holder is passed to MultiRouteHub.
            val sessionHandler = AppDependencies.getSessionHandler()
            val adapterHolder = AdapterHolder()
            adapterHolder.sessionHandler = sessionHandler
            return MultiRouteHub(appSupport, bugReportStore, logger, adapterHolder)
        }
    }
}
