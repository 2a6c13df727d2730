/*
 * Listens to activity lifecycle events and, on post-pause, queues an ActivityCallbackTask on the
 * injected executor so the caller's thread does none of the work. The tracker passes itself to
 * that task, which is why the executor, logger and configuration are public properties.
 */
package app.screenloading

import android.app.Activity
import app.cache.CacheHandler
import app.config.ApmConfig
import app.config.ConfigurationProvider
import app.context.ContextProvider
import app.core.ActivityCallbackTask
import app.device.DeviceStateProvider
import app.lifecycle.ActivityLifecycleCallbacks
import app.logging.Logger
import app.timing.TimeCapture
import app.uitraces.UiTracesRepository
import java.util.concurrent.Executor

class ActivityLifecycleTracker(
    configurationProvider: ConfigurationProvider,
    cacheHandler: CacheHandler,
    val executor: Executor,
    val logger: Logger,
    uiTracesRepo: UiTracesRepository,
    deviceStateProvider: DeviceStateProvider,
    contextProvider: ContextProvider,
) : ActivityLifecycleCallbacks {

    /**
     * Kept under the ApmConfig type; the assignment compiles because a ConfigurationProvider is an
     * ApmConfig.
     */
    val configurationProvider: ApmConfig = configurationProvider

    override fun onActivityPostPaused(activity: Activity, timeMetric: TimeCapture) {
        executor.execute(ActivityCallbackTask(24, this, this))
    }
}
