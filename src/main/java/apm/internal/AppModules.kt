/*
 * Holds the APM objects. Two trackers are built lazily from the provider objects' factories. A
 * crash report hub is created once under the service locator's lock, and a new frame tracker is
 * assembled on every createFrameTracker call. The config tracker's factory reads coreTracker, so
 * the first access to configuredTracker can also build coreTracker.
 */
package apm.internal

import android.view.Choreographer
import app.executor2.AppComponent
import app.features3.ServiceLocator
import app.rendering.cache.FrameTrimmingHandler
import app.rendering.cache.JankFrameCacheHandler
import app.fenvovio.FenvoVioHandlerProvider
import app.tasks2.ActionRunnable
import app.tracing3.TracingServices
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.ra
import com.google.firebase.messaging.r_2
import crashreporting.CrashReportHub
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

internal object AppModules {

    /**
     * Volatile, so the unlocked first read in getServiceLocator sees a hub that another thread has
     * published.
     */
    @Volatile
    private var serviceLocator: CrashReportHub? = null

    /**
     * Kotlin's lazy caches a null result too, so a database manager that is missing on first
     * access is not retried later.
     */
    val coreTracker: Lazy<JankFrameCacheHandler?> =
        lazy(ApmTrackerProvider.instance)

    val configuredTracker: Lazy<FrameTrimmingHandler?> =
        lazy(ApmConfigTrackerProvider.instance)

    fun getServiceLocator(): CrashReportHub {
        // The second null check inside the lock stops two threads that both missed the fast path
        // from building two hubs.
        return serviceLocator ?: synchronized(ServiceLocator.getServiceLocatorLock()) {
            serviceLocator ?: CrashReportHub(
                apmConfig = ServiceLocator.getApmConfigurationProvider(),
                fenvoVioHandler = FenvoVioHandlerProvider.instance.value,
                reportRegistry = ReportRegistry(),
                uiHierarchyExecutor = TracingServices.getUiTracesExecutor(),
                activityCallbacks = TracingServices.getConfiguration(),
                apmLogger = ServiceLocator.getApmLogger(),
            ).also { serviceLocator = it }
        }
    }

    fun createFrameTracker(): du_2 {
        val logger = ServiceLocator.getApmLogger()
        val apmConfig = ServiceLocator.getApmConfigurationProvider()

        val syntheticInterval = ra(0)
        syntheticInterval.c = apmConfig
        // One second in microseconds, which is 1,000,000.
        syntheticInterval.b = TimeUnit.SECONDS.toMicros(1L)

        AppComponent.execute(ActionRunnable(runnable = syntheticInterval))

        // Makes the choreographer's last frame timestamp readable via reflection.
        try {
            Choreographer::class.java
                .getDeclaredField("mLastFrameTimeNanos")
                .apply { isAccessible = true }
        } catch (noSuchFieldException: NoSuchFieldException) {
            // Only NoSuchFieldException is caught; it is logged rather than rethrown, so the frame
            // tracker is still built.
            ServiceLocator.getApmLogger().logException(
                "Unable to get the frame timestamp from the choreographer",
                noSuchFieldException,
            )
        }

        val frameTracker = r_2()
        frameTracker.a_3 = logger
        frameTracker.b = syntheticInterval
        // Weak hash maps do not keep their keys alive.
        frameTracker.c_3 = WeakHashMap()
        frameTracker.d = WeakHashMap()

        return du_2(
            frameTracker,
            ServiceLocator.getApmLogger(),
        )
    }
}
