/*
 * Turns activity lifecycle callbacks into tasks handed to the executor, so the screen-loading
 * bookkeeping runs wherever that executor runs it. Most callbacks wrap the activity and time
 * metric in a ScreenLifecycleRunnable with a mode number per event: created 0, started 1, resumed
 * 2, paused 3, pre-destroyed 4, load-timed 5, stopped 6. The two timed creation callbacks use
 * ScreenLoadingRunnable instead (created 0, pre-created 1), and destroy uses DispatchTask. Those
 * tasks reach back into this listener for its repository, configuration and logger, and
 * isScreenLoadingEnabled is the gate they check.
 */
package app.dispatch4

import android.app.Activity
import android.os.Bundle
import app.dispatch2.InternalActivity
import app.prefs2.ApmConfig
import app.prefs2.FeatureConfigBase
import app.lifecycle5.ActivityCallback
import app.screenloading.SharedHelper
import app.screenloading3.ScreenLoadingMetrics
import apm.network.Timestamp
import logging.Logger2
import java.util.concurrent.Executor

class NativeScreenLoadingListener(
    val executor: Executor,
    mainThreadHandlerProvider: SharedHelper,
    val configurationProvider: FeatureConfigBase,
    val nativeScreenLoadingRepo: ScreenLoadingMetrics,
    val logger: Logger2
) : ActivityCallback {
    override fun onActivityCreated(
        activity: Activity,
        state: Bundle?,
        timeMetric: Timestamp
    ) {
        // The listener and the activity are each passed twice, filling both the owner and target
        // slots of the task.
        val conn = ScreenLifecycleRunnable(this,activity, this, activity, timeMetric, 0)
        executor.execute(conn)
    }

    override fun onActivityPaused(
        activity: Activity,
        timeMetric: Timestamp
    ) {
        val conn = ScreenLifecycleRunnable(this,activity, this, activity, timeMetric, 3)
        executor.execute(conn)
    }

    override fun onActivityLoadTimed(
        activity: Activity,
        timeMetric: Timestamp,
        time: Long
    ) {
        val conn = ScreenLifecycleRunnable(this,activity, this, activity, timeMetric, 5)
        executor.execute(conn)
    }

    override fun onActivityResumed(
        activity: Activity,
        timeMetric: Timestamp
    ) {
        val conn = ScreenLifecycleRunnable(this,activity, this, activity, timeMetric, 2)
        executor.execute(conn)
    }

    override fun onActivityCreatedWithTime(
        activity: Activity,
        state: Bundle?,
        timeMetric: Timestamp,
        time: Long
    ) {
        // Mode 0 adds a wrapper for the screen only when none exists, so a wrapper from a
        // pre-created callback keeps its earlier time.
        val conn = ScreenLoadingRunnable(
            this,
            activity,
            this,
            activity,
            time,
            timeMetric,
            0
        )
        executor.execute(conn)
    }

    override fun onActivityStopped(
        activity: Activity,
        timeMetric: Timestamp
    ) {
        val conn = ScreenLifecycleRunnable(this,activity, this, activity, timeMetric, 6)
        executor.execute(conn)
    }

    override fun onActivityPreCreatedWithTime(
        activity: Activity,
        state: Bundle?,
        timeMetric: Timestamp,
        time: Long
    ) {
        // Mode 1 always replaces the screen's wrapper with one stamped with this callback's time.
        val conn = ScreenLoadingRunnable(
            this,
            activity,
            this,
            activity,
            time,
            timeMetric,
            1
        )
        executor.execute(conn)
    }

    override fun onActivityStarted(
        activity: Activity,
        timeMetric: Timestamp
    ) {
        val conn = ScreenLifecycleRunnable(this,activity, this, activity, timeMetric, 1)
        executor.execute(conn)
    }

    override fun onActivityPreDestroyed(
        activity: Activity,
        timeMetric: Timestamp
    ) {
        val conn = ScreenLifecycleRunnable(this,activity, this, activity, timeMetric, 4)
        executor.execute(conn)
    }

    override fun onActivityDestroyed(
        activity: Activity,
        timeMetric: Timestamp
    ) {
        val conn = DispatchTask(this,activity, this, activity)
        executor.execute(conn)
    }

    companion object {
        /**
         * Activities of type InternalActivity are never measured. Any other activity, including
         * null, follows ApmConfig.isEnabled(), and a configuration of another type fails the cast.
         */
        fun isScreenLoadingEnabled(
            listener: NativeScreenLoadingListener,
            activity: Activity?
        ): Boolean {
            if (activity is InternalActivity) {
                return false
            }
            return (listener.configurationProvider as ApmConfig).isEnabled()
        }
    }
}
