/*
 * Turns early crash capture on or off from two conditions: a consent preference and a feature
 * check. When it is attached, a task posted under TAG works out the gate and stores it in
 * crashEarlyCaptureEnabled. If the gate is on, the task enables early capture on the main executor
 * and queues a BackgroundTask on the "CRASH" single-thread executor; if it is off, it clears the
 * module key. Later, a NetworkActivatedEvent queues another BackgroundTask while the gate holds,
 * and foreground or features-fetched events work out the gate again through syncEarlyCaptureState.
 */
package app.crash3

import android.content.Context
import app.background2.BackgroundTask
import app.core.AppCompatDelegateBase
import app.di6.ServiceLocator
import app.dispatch11.ComponentHost
import app.welvovio.ExecMode
import app.executor2.AppComponent
import app.network.apm.PayloadMapper
import app.process.ComponentLifecycle
import app.services.SdkServices
import core.events.CoreEvent
import core.events.FeaturesFetchedEvent
import core.events.ForegroundEvent
import core.events.NetworkActivatedEvent

class RallaTorPlugin : ComponentLifecycle {

    /**
     * Holds the last computed gate value, which starts false. A NetworkActivatedEvent handled
     * before onAttach's posted task has run therefore queues no BackgroundTask.
     */
    private var crashEarlyCaptureEnabled = false

    override fun onInitialize() {}

    override fun onShutdown() {}

    override fun onAttach(context: Context) {
        AppComponent.postToExecutor(TAG) {
            val prefs = ServiceLocator.getNetworkService().consentData.preferences
            // Null preferences count as disabled, because null == true is false, so both the
            // stored preference and the feature check must be true.
            val enabled = prefs?.getBoolean("an_crash_early_capture", false) == true
                                && AppCompatDelegateBase.isFeatureEnabled()
            crashEarlyCaptureEnabled = enabled
            if (enabled) {
                val handler = ServiceLocator.getCacheHandler()
                ServiceLocator.getNetworkService()
                // Enabling runs on the main executor, while host construction carries on in this
                // posted task without waiting for it.
                ExecMode.main().execute(Runnable { handler.enableEarlyCapture() })
                val localCache = ServiceLocator.getCacheHandler()
                val requestGraph = ServiceLocator.createRequestGraph()
                // The executor lookup is guarded by the AppComponent class lock
                val exec = synchronized(AppComponent::class.java) {
                    AppComponent.getSingleThreadExecutor("CRASH", false)
                }
                val host = ComponentHost(
                    localCache,
                    requestGraph,
                    exec,
                    PayloadMapper(),
                    SdkServices.crashReporter
                )
                exec.execute(BackgroundTask(host))
            } else {
                val handler = ServiceLocator.getCacheHandler()
                ExecMode.main().execute(Runnable { handler.setModuleKey(null) })
            }
        }
    }

    override fun onDetach(context: Context) {}

    override fun onConfigure(event: CoreEvent) {
        when (event) {
            // Uses the gate as stored at the time the task runs and does not read the preference
            // again.
            NetworkActivatedEvent -> AppComponent.postToExecutor(TAG) {
                if (crashEarlyCaptureEnabled) {
                    val localCache = ServiceLocator.getCacheHandler()
                    val requestGraph = ServiceLocator.createRequestGraph()
                    // The executor lookup is guarded by the AppComponent class lock
                    val exec = synchronized(AppComponent::class.java) {
                        AppComponent.getSingleThreadExecutor("CRASH", false)
                    }
                    val host = ComponentHost(
                        localCache,
                        requestGraph,
                        exec,
                        PayloadMapper(),
                        SdkServices.crashReporter
                    )
                    exec.execute(BackgroundTask(host))
                }
            }
            is ForegroundEvent -> AppComponent.postToExecutor(TAG) {
                syncEarlyCaptureState()
            }
            is FeaturesFetchedEvent -> AppComponent.postToExecutor(TAG) {
                syncEarlyCaptureState()
            }
        }
    }

    override fun onReset() {}

    private fun syncEarlyCaptureState() {
        val prefs = ServiceLocator.getNetworkService().consentData.preferences
        val enabled = prefs?.getBoolean("an_crash_early_capture", false) == true && AppCompatDelegateBase.isFeatureEnabled()
        // Acts only when the gate changes. Going from true to false clears the module key; going
        // from false to true only stores the flag and neither enables capture nor queues a
        // BackgroundTask.
        if (enabled != crashEarlyCaptureEnabled) {
            crashEarlyCaptureEnabled = enabled
            if (!enabled) {
                val handler = ServiceLocator.getCacheHandler()
                ExecMode.main().execute(Runnable { handler.setModuleKey(null) })
            }
        }
    }

    companion object {
        private const val TAG = "early-crashes-lifecycle-op-exec"
    }
}
