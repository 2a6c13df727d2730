/*
 * Handles only the destroy event: it hands the executor a TaskRunnable2 built around this
 * listener, which is passed twice, and does nothing else.
 */
package app.dispatch4

import android.app.Activity
import app.dispatch2.TaskRunnable2
import app.prefs2.ApmConfig
import app.prefs2.FeatureConfigBase
import app.lifecycle5.ActivityCallback
import app.maintenance.TaskHolder
import app.event4.TelemetryHub
import app.database3.DatabaseSchema
import app.features3.FeatureFactory
import apm.network.Timestamp
import logging.Logger2
import java.util.concurrent.Executor

class ScreenTraceListener(
    configurationProvider: ApmConfig,
    cacheHandler: TaskHolder,
    val executor: Executor,
    val logger: Logger2,
    uiTracesRepo: TelemetryHub,
    deviceStateProvider: DatabaseSchema,
    contextProvider: FeatureFactory
) : ActivityCallback {
    /**
     * The ApmConfig is exposed under its base type for code that reads it from this listener.
     */
    val configurationProvider: FeatureConfigBase = configurationProvider

    override fun onActivityDestroyed(
        activity: Activity,
        timeMetric: Timestamp
    ) {
        val conn = TaskRunnable2(this, this)
        executor.execute(conn)
    }
}
