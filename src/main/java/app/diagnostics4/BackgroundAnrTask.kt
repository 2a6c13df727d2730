/*
 * Carries one deferred background-ANR step for BackgroundAnrPlugin as a () -> Unit, chosen by an
 * action code. Code 0 syncs repro data while the plugin is enabled, code 1 sets the plugin's
 * initial enabled flag and applies saved repro modes, and any other code repeats the enable-time
 * setup and migration. The task reads and writes the plugin's shared enabled flag, so its outcome
 * depends on which actions ran before it.
 */
package app.diagnostics4

import callback.AppContext
import app.feedback.DiagnosticsStore
import app.events2.EventsTask
import app.factory2.ServiceLocator
import app.metrics.BatteryMetric
import app.repro.ReproTask
import anr.CoreHelper
import app.sync.ReproManager
import app.util.SessionUtils
import com.google.android.gms.internal.measurement.c4_2

internal class BackgroundAnrTask(val plugin: BackgroundAnrPlugin, val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                if (plugin.enabled) {
                    ReproManager.getInstance().sync()
                }
            }
            1 -> {
                plugin.enabled = BackgroundAnrPlugin.isBgAnrEnabled()
                c4_2.z("ANRs-V2 -> Initial state = " + plugin.enabled)
                // When the plugin starts out disabled, the watcher is removed and the helper tasks
                // get the same arguments as on the plugin's disable path.
                if (!plugin.enabled) {
                    ServiceLocator.sessionDirectory.removeWatcher(3)
                    val reproScreenshotsHandler = AppContext.getReproScreenshotsHandler()
                    reproScreenshotsHandler.executor.execute("repro-screenshots-dir-op-exec", ReproTask(reproScreenshotsHandler, 3, 2))
                    val eventsController = AppContext.getEventsController()
                    eventsController.executor.execute("dh-controller-exec", EventsTask(eventsController, 3, 1))
                }
                // Stored repro modes are applied only when CoreHelper has an instance and returns
                // settings; if either is null, this step is skipped.
                if (CoreHelper.instance != null) {
                    val lastDetectedReproModes = CoreHelper.getSdkSettings()
                    if (lastDetectedReproModes != null) {
                        val map = lastDetectedReproModes.reproModes.toMap()
                        BatteryMetric.reproConfigurations.updateReproModes(map)
                        AppContext.getReproConfigurationsHandler().onConfigurationsChanged(BatteryMetric.getConfigurationsProvider())
                    }
                }
                if (!AuthDebugIapsViewModel.configurationsProvider.isBackgroundAnrAvailable) {
                    c4_2.A("Background ANR wasn't enabled as the feature seems to be disabled for your Belmetor company account. Please contact support for more information.")
                }
            }
            else -> {
                // Nothing runs while disabled, and when enabled, migration still needs a
                // DiagnosticsStore instance.
                if (plugin.enabled) {
                    BackgroundAnrPlugin.notifySessionStates()
                    ServiceLocator.cacheComponent.register(3, SessionUtils.buildSessionCacheManager())
                    BackgroundAnrPlugin.createSessionBaseline()
                    val context = DiagnosticsStore.instance
                    if (context != null) {
                        plugin.migrateAndCaptureEarlyAnrs(context)
                    }
                }
            }
        }
    }
}
